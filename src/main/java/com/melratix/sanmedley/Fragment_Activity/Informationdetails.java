/*
 * Shows a pre-call analysis for the doctor id held in Dcrdatas.docid. onCreateView binds text
 * views and five RecyclerViews to list fields, then calls precallanalysisAPI. That method builds a
 * request from the stored login record and sends it when a network is connected, and it at once
 * renders any response already cached in SQLite for that id. When the server answers,
 * parseJsonprecallanalysis fills the views and lists from the new body, and insertTable replaces
 * the cached copy, so later offline views show the last response received. The SQLite helper is
 * created in precallanalysisAPI and shared by the callback and getvalues.
 */
package com.melratix.sanmedley.Fragment_Activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.melratix.sanmedley.R;
import com.melratix.sanmedley.User_login.CustomerMe;
import com.melratix.sanmedley.activity.FragmentSwitcherActivity;
import com.melratix.sanmedley.adapter.Rackstockadapter;
import com.melratix.sanmedley.adapter.inputdetailsadapter;
import com.melratix.sanmedley.adapter.productdetailsadapter;
import com.melratix.sanmedley.adapter.productmappedadapter;
import com.melratix.sanmedley.adapter.salesdetailsadapter;
import com.melratix.sanmedley.common.Dcrdatas;
import com.melratix.sanmedley.common.Shared_Preference_Common;
import com.melratix.sanmedley.fragment.dcr.DoctorFragment;
import com.melratix.sanmedley.fragment.input.model.DCR_InputModel;
import com.melratix.sanmedley.fragment.product.model.DCR_ProductListModel;
import com.melratix.sanmedley.modelclass.Productmapclass;
import com.melratix.sanmedley.retrofit.APIClient;
import com.melratix.sanmedley.retrofit.APIInterface;
import com.melratix.sanmedley.retrofit.AppConfig;
import com.melratix.sanmedley.storage.SQLite;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Informationdetails extends Fragment {

    ImageView ivback;

    TextView tv_lastvistdate, tv_svlno, tv_speciality, tv_cat, tv_campignmapped, tv_productmapped, tv_callreport, tv_feedback,
            tv_promotion,tv_campign;

    RecyclerView rv_product, rv_input,rv_promap,rv_rackstock,rv_drsale;

    /**
     * Created at the start of precallanalysisAPI. The response callback and getvalues both use it,
     * so they can only run after that call.
     */
    SQLite Sqlitedb;

    /**
     * Read once from Dcrdatas when the view is created; the back button tests it.
     */
    int missedcall;

    /**
     * Each list is handed to its adapter in onCreateView and is later cleared and refilled in
     * place, never replaced, so notifyDataSetChanged is enough to refresh the adapter. Each
     * section clears its list before adding rows, so parsing the cached data and then the fresh
     * response does not duplicate rows. productlist holds samples, promaplist DrPMap rows,
     * rackstockplist DrRKStok rows and productsalelist DrSale rows.
     */
    private ArrayList<DCR_ProductListModel> productlist = new ArrayList<>();
    private ArrayList<Productmapclass> promaplist = new ArrayList<>();
    private ArrayList<Productmapclass> rackstockplist = new ArrayList<>();
    private ArrayList<DCR_ProductListModel> productsalelist = new ArrayList<>();

    /**
     * Filled from the DrGft string of the response.
     */
    private ArrayList<DCR_InputModel> inputlist = new ArrayList<>();
    productdetailsadapter productadap;
    inputdetailsadapter inputadap;
    productmappedadapter promap;
    Rackstockadapter rackstockadap;
    salesdetailsadapter salesadap;


    String strval = "";


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.activity_informationdetails, container, false);

        ivback = view.findViewById(R.id.back_btndcrinfo);
        // Dcrdatas carries values shared between the DCR screens: the missed-call flag read here
        // and the doctor id used for the request and the cache.
        Dcrdatas.getInstance();
        missedcall=Dcrdatas.getMissed_intent_id();

        // The host activity's static toolbar is hidden while this screen is shown.
        FragmentSwitcherActivity.toolbar111.setVisibility(View.GONE);

        // Back puts a new DoctorFragment into DCRMain_Frame for either value of missedcall.
        ivback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (missedcall == 1) {


                    getFragmentManager().beginTransaction().replace(R.id.DCRMain_Frame, new DoctorFragment()).commit();

                } else {

                    getFragmentManager().beginTransaction().replace(R.id.DCRMain_Frame, new DoctorFragment()).commit();

                }
            }
        });

        rv_product = view.findViewById(R.id.rv_productinfo);
        rv_input = view.findViewById(R.id.rv_inputinfo);
        rv_promap = view.findViewById(R.id.rv_productmap);
        rv_rackstock = view.findViewById(R.id.rv_rack_stock);
        rv_drsale = view.findViewById(R.id.rv_drsale);

        tv_lastvistdate = view.findViewById(R.id.tv_lastdate_info);
        tv_svlno = view.findViewById(R.id.tv_svlno_info);
        tv_speciality = view.findViewById(R.id.tv_speciality_info);
        tv_cat = view.findViewById(R.id.tv_category_info);
        tv_campignmapped = view.findViewById(R.id.tv_compaginmapped_info);
        tv_productmapped = view.findViewById(R.id.tv_productmapped_info);
        tv_callreport = view.findViewById(R.id.tv_callreport_info);
        tv_feedback = view.findViewById(R.id.tv_feedback_info);
        tv_promotion = view.findViewById(R.id.tv_promotioninput);
        tv_campign = view.findViewById(R.id.tv_campaign_planned);


        // Each RecyclerView gets its own LinearLayoutManager, because one layout manager cannot be
        // attached to two RecyclerViews. The adapters start on empty lists and fill when data is
        // parsed.
        productadap = new productdetailsadapter(productlist, getActivity());
        LinearLayoutManager linmanager = new LinearLayoutManager(getActivity());
        rv_product.setLayoutManager(linmanager);
        rv_product.setItemAnimator(new DefaultItemAnimator());
        rv_product.setAdapter(productadap);


        inputadap = new inputdetailsadapter(inputlist, getActivity());
        LinearLayoutManager linmanager1 = new LinearLayoutManager(getActivity());
        rv_input.setLayoutManager(linmanager1);
        rv_input.setItemAnimator(new DefaultItemAnimator());
        rv_input.setAdapter(inputadap);

        promap = new productmappedadapter(promaplist, getActivity());
        LinearLayoutManager linmanager2 = new LinearLayoutManager(getActivity());
        rv_promap.setLayoutManager(linmanager2);
        rv_promap.setItemAnimator(new DefaultItemAnimator());
        rv_promap.setAdapter(promap);

        salesadap = new salesdetailsadapter(productsalelist, getActivity());
        LinearLayoutManager linmanager3 = new LinearLayoutManager(getActivity());
        rv_drsale.setLayoutManager(linmanager3);
        rv_drsale.setItemAnimator(new DefaultItemAnimator());
        rv_drsale.setAdapter(salesadap);

        rackstockadap = new Rackstockadapter(rackstockplist, getActivity());
        LinearLayoutManager linmanager4 = new LinearLayoutManager(getActivity());
        rv_rackstock.setLayoutManager(linmanager4);
        rv_rackstock.setItemAnimator(new DefaultItemAnimator());
        rv_rackstock.setAdapter(rackstockadap);

        // Called last, after every adapter and text view is bound, because parsing (including the
        // synchronous cache read) writes to all of them.
        precallanalysisAPI();

        return view;
    }

    private void precallanalysisAPI() {

        Sqlitedb = new SQLite(getActivity());

        String username1 = Shared_Preference_Common.getusernameFromSP(getActivity());
        Cursor cursor = null;


        // The login record is a JSON array of CustomerMe stored in the Log_Values column, and only
        // the first row and the first list entry are used. With no row, strval stays null, Gson
        // returns null for null input and userlist.get(0) throws, so a stored login is a
        // precondition.
        cursor = Sqlitedb.FetchLoginDetails();
        String strval = null;
        if (cursor.moveToFirst()) {
            strval = cursor.getString(cursor.getColumnIndex("Log_Values"));
        }

        cursor.close();

        Type listType = new TypeToken<List<CustomerMe>>() {
        }.getType();
        List<CustomerMe> userlist = new Gson().fromJson(strval, listType);
        Log.d("CustomerMeListDataSF", userlist.get(0).getSFCode() + " " + userlist.get(0).getDivisionCode());


        // Non-cancelable spinner; the response, failure and no-network paths each dismiss it.
        ProgressDialog mProgressDialog = new ProgressDialog(getActivity());
        mProgressDialog.setIndeterminate(true);
        mProgressDialog.setMessage(getResources().getString(R.string.loading));
        mProgressDialog.setCancelable(false);
        mProgressDialog.show();

        APIInterface apiService = APIClient.getClient(getActivity()).create(APIInterface.class);
        // Request parameters: action get/precall, the user's division and SF codes, and the doctor
        // id as Msl_No.
        Map<String, String> data = new HashMap<String, String>();
        data.put("axn", "get/precall");
        data.put("divisionCode", userlist.get(0).getDivisionCode());
        data.put("sfCode", userlist.get(0).getSFCode());
        data.put("Msl_No", Dcrdatas.docid);

        // With no connected network no request is made, and only the cached response, if there is
        // one, is shown.
        boolean isNetwork = isNetworkAvailable();

        if (isNetwork) {

            AppConfig.getInstance(getActivity());
            String baseurl = AppConfig.getBaseurl();

            // enqueue returns at once, so the cache read after this if/else runs before either
            // callback.
            Call<JsonObject> getLogin = apiService.getDataAsJObj(baseurl, data);

            getLogin.enqueue(new Callback<JsonObject>() {
                @Override
                public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                    if (mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }

                    Log.d("callList:Code", response.code() + " - " + response.toString());
                    // This status check only gates logging. The body, when present, is parsed and
                    // cached for any status code.
                    if (response.code() == 200 || response.code() == 201) {

                        Log.d("callList:Res", response.body().toString());
                    }

                    // The body is parsed first and then stored, so any body that arrives, even one
                    // whose success flag is false, replaces the cache.
                    if (response.body() != null) {
                        parseJsonprecallanalysis(response.body().toString());
                        insertTable(Dcrdatas.docid, response.body().toString());
                    }


                }

                // Keeps the cache for this doctor current: getDelPrecallanlysisData removes the
                // stored rows for docid before insertPrecallanlysisvalues adds the new body.
                // DatabaseUtils.dumpCursorToString always writes header text, so values is never
                // empty and the delete runs each time.
                private void insertTable(String docid, String s) {

                    Cursor c1 = Sqlitedb.getAllPrecallanlysisData(docid);
                    String values = DatabaseUtils.dumpCursorToString(c1);
                    c1.close();

                    if (values.length() > 0) {

                        Sqlitedb.getDelPrecallanlysisData(docid);

                    }
                    Sqlitedb.getAllPrecallanlysisData(docid);

                    System.out.println(docid + ":" + s);
                    Sqlitedb.insertPrecallanlysisvalues(docid, s);

                }


                // Only logs the error and closes the spinner; the screen keeps whatever the cached
                // response rendered.
                @Override
                public void onFailure(Call<JsonObject> call, Throwable t) {

                    if (mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }

                    Log.d("callList:Failure", t.toString());

                }
            });


        } else {

            if (mProgressDialog.isShowing()) {
                mProgressDialog.dismiss();
            }

        }

        // Runs right after enqueue and before the network reply, so cached data appears first and
        // a later response overwrites it. getvalues returns an empty string when no row exists,
        // and a stored literal "null" is treated as missing too.
        if ((getvalues(Dcrdatas.docid) == null) || (getvalues(Dcrdatas.docid).isEmpty()) || (getvalues(Dcrdatas.docid).equals("null"))) {
            Log.d("precallanalysis", "Values not found");
        } else {
            parseJsonprecallanalysis(getvalues(Dcrdatas.docid));
        }
    }

    /**
     * Returns true as soon as any network listed by getAllNetworkInfo is in the CONNECTED state.
     * Returns false when the service or its array is null.
     */
    public boolean isNetworkAvailable() {

        ConnectivityManager manager
                = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager != null) {
            NetworkInfo[] netInfo = manager.getAllNetworkInfo();
            if (netInfo != null) {
                for (NetworkInfo ni : netInfo)
                    if (ni.getState() == NetworkInfo.State.CONNECTED)
                        return true;
            }
        }
        return false;
    }

    /**
     * Expects a JSON object with a boolean success. On success, every scalar field plus the sample
     * and gift lists are shown; otherwise only the identity fields are shown. The DrPMap,
     * DrRKStok, DrSale and Camp/MapGift sections then follow in that order in both cases. A
     * missing scalar key or malformed text throws into the catches at the end, leaving any views
     * already set as they are.
     */
    private void parseJsonprecallanalysis(String plandetails) {

        try {

            JSONObject jsonObj1 = new JSONObject(plandetails);

            if (jsonObj1.getBoolean("success")) {

                String SVL = jsonObj1.getString("SVL");
                String DrCat = jsonObj1.getString("DrCat");
                String DrSpl = jsonObj1.getString("DrSpl");
                String DrCamp = jsonObj1.getString("DrCamp");
                String DrProd = jsonObj1.getString("DrProd");
                String CallFd = jsonObj1.getString("CallFd");
                String Rmks = jsonObj1.getString("Rmks");
                String ProdSmp = jsonObj1.getString("ProdSmp");
                String LVDt = jsonObj1.getString("LVDt");

                tv_lastvistdate.setText(LVDt);
                tv_svlno.setText(SVL);
                tv_speciality.setText(DrSpl);
                tv_cat.setText(DrCat);
                tv_campignmapped.setText(DrCamp);
                tv_productmapped.setText(DrProd);
                tv_callreport.setText(CallFd);
                tv_feedback.setText(Rmks);

                // The sample list joins ProdSmp and Prodgvn with a comma: ProdSmp "A(1)" and
                // Prodgvn "B(2)" give "A(1),B(2)". When one of them is empty, the other is used as
                // is.
                String samp = "";
                if (!jsonObj1.getString("Prodgvn").equals("")) {

                    samp = ProdSmp.equals("") ? jsonObj1.getString("Prodgvn") : ProdSmp + "," + jsonObj1.getString("Prodgvn");
                } else {
                    samp = jsonObj1.getString("ProdSmp");
                }


                if (!samp.equals("")) {


                    // Items look like Name(n) or Name(n)(m). For "Alpha(2),Beta(1)", dropping the
                    // last character and every ')' gives "Alpha(2,Beta(1". Splitting on ',' gives
                    // "Alpha(2" and "Beta(1", and splitting each on '(' gives a name and a number.
                    if (samp.contains("(")) {

                        jsonObj1.getString("ProdSmp");
                        // drop the last character, then every closing bracket
                        String item = samp.substring(0, samp.length() - 1).replace(")", "");

                        if (item.contains(",")) {
                            String a[] = item.split(",");
                            productlist.clear();
                            for (int i = 0; i < a.length; i++) {
                                String Itemname[] = a[i].split("[(]");

                                // Three parts, as "Alpha(2)(5)" gives Alpha, 2, 5, fill the third
                                // and fourth constructor arguments. Two parts put the single
                                // number in the fourth. A piece with no '(' has one part, so
                                // Itemname[1] throws and the outer catch ends parsing.
                                if (Itemname.length > 2) {
                                    DCR_ProductListModel productlm = new DCR_ProductListModel("", Itemname[0], Itemname[1], Itemname[2], "", false, false);
                                    productlist.add(productlm);
                                } else {
                                    DCR_ProductListModel productlm = new DCR_ProductListModel("", Itemname[0], "", Itemname[1], "", false, false);
                                    productlist.add(productlm);
                                }
                            }
                        } else {
                            // A single item "Alpha(2)" becomes "Alpha(2", split into Alpha and 2,
                            // with the number in the third argument rather than the fourth used in
                            // the comma case.
                            productlist.clear();
                            String Itemname[] = item.split("[(]");
                            DCR_ProductListModel Productlm = new DCR_ProductListModel("", Itemname[0], Itemname[1], "", "", false, false);
                            productlist.add(Productlm);
                        }

                        productadap.notifyDataSetChanged();
                        Log.d("prolist", String.valueOf(productlist.size()));

                        for (int i = 0; i < productlist.size(); i++) {
                            Log.d("TEst Details", "parseJsonDatatodaycallsdoc: " + productlist.get(i).getProductname() + "  " + productlist.get(i).getProductid() + "  " + productlist.get(i).getProductrxqty() + "  " + productlist.get(i).getProductsamle());
                        }

                    } else {
                        // This branch splits ProdSmp alone, so names appended from Prodgvn are not
                        // listed here. The list is cleared before the items are added.
                        String items[] = jsonObj1.getString("ProdSmp").split(",");
                        productlist.clear();
                        for (int k = 0; k < items.length; k++) {
                            DCR_ProductListModel productlm = new DCR_ProductListModel("", items[k], "", "", "", false, false);
                            productlist.add(productlm);
                        }
                        productadap.notifyDataSetChanged();
                    }

                } else {
                    // Empty samples show one placeholder row so the list is not blank.
                    productlist.clear();
                    DCR_ProductListModel productlm = new DCR_ProductListModel("", "No values found", "", "", "", false, false);
                    productlist.add(productlm);
                    productadap.notifyDataSetChanged();

                }


                // Gifts use the same Name(n) pattern. The comma case only strips ')' and does not
                // drop the last character: "Pen(2),Pad(3)" becomes "Pen(2,Pad(3", giving Pen with
                // 2 and Pad with 3 as name and quantity arguments.
                if (!jsonObj1.getString("DrGft").equals("")) {

                    if (jsonObj1.getString("DrGft").contains("(")) {

                        if (jsonObj1.getString("DrGft").contains(",")) {
                            String strval = jsonObj1.getString("DrGft");
                            String input = strval.substring(0, strval.length() - 3);
                            System.out.println(input);

                            String inputs = strval.substring(0, strval.length() - 3);
                            String item = strval.replace(")", "");
                            Log.d("strin", item + "  ");

                            String a[] = item.split(",");
                            Log.d("input", String.valueOf(a.length));
                            inputlist.clear();
                            for (int i = 0; i < a.length; i++) {
                                // Every piece must contain '(', or Itemname[1] throws and the
                                // outer catch ends parsing.
                                String Itemname[] = a[i].split("[(]");
                                Log.d("itemin", Itemname[0] + "123444");
                                Log.d("itemin111", Itemname[1] + " 123 ");
                                DCR_InputModel inputlm = new DCR_InputModel("", Itemname[0], Itemname[1], "", false);
                                inputlist.add(inputlm);
                            }

                            inputadap.notifyDataSetChanged();
                            Log.d("inputlist", String.valueOf(inputlist.size()));

                            for (int i = 0; i < inputlist.size(); i++) {
                                Log.d("TEst Details", "parseJsonDatatodaycallsdoc: " + inputlist.get(i).getinputname() + "  " + inputlist.get(i).getinputid() + "  " + inputlist.get(i).getinputrxqty() + "  " + inputlist.get(i).getinputsamle());
                            }

                        } else {
                            // One gift "Pen(2)" becomes "Pen(2", split into Pen and 2.
                            String inputs = jsonObj1.getString("DrGft");
                            String input = inputs.replace(")", "");
                            Log.d("strin", input + "  ");

                            String a[] = input.split("[(]");

                            Log.d("input", String.valueOf(a.length));
                            inputlist.clear();
                            Log.d("itemin", a[0] + "123444");
                            Log.d("itemin111", a[1] + " 123 ");
                            DCR_InputModel inputlm = new DCR_InputModel("", a[0], a[1], "", false);
                            inputlist.add(inputlm);

                            inputadap.notifyDataSetChanged();
                            Log.d("inputlist", String.valueOf(inputlist.size()));

                            for (int i = 0; i < inputlist.size(); i++) {
                                Log.d("TEst Details", "parseJsonDatatodaycallsdoc: " + inputlist.get(i).getinputname() + "  " + inputlist.get(i).getinputid() + "  " + inputlist.get(i).getinputrxqty() + "  " + inputlist.get(i).getinputsamle());
                            }


                        }

                    } else {
                        // Without brackets, each comma-separated name becomes a row with an empty
                        // quantity.
                        String items[] = jsonObj1.getString("DrGft").split(",");
                        inputlist.clear();
                        for (int k = 0; k < items.length; k++) {
                            DCR_InputModel inputlm = new DCR_InputModel("", items[k], "", "", false);
                            inputlist.add(inputlm);
                        }
                        inputadap.notifyDataSetChanged();

                    }
                } else {
                    // A placeholder row marks that no gifts were recorded.
                    inputlist.clear();
                    DCR_InputModel inputlm = new DCR_InputModel("1", "No values found", "", "", false);
                    inputlist.add(inputlm);

                }
            } else {
                // When success is false, only the identity fields are shown and the last-visit
                // date is cleared. A missing key here is swallowed, so parsing still goes on to
                // the map sections.
                try {

                    String SVL = jsonObj1.getString("SVL");
                    String DrCat = jsonObj1.getString("DrCat");
                    String DrSpl = jsonObj1.getString("DrSpl");
                    String DrCamp = jsonObj1.getString("DrCamp");
                    String DrProd = jsonObj1.getString("DrProd");


                    Toast.makeText(getActivity(), "Last visit not available", Toast.LENGTH_SHORT).show();
                    tv_lastvistdate.setText("");
                    tv_svlno.setText(SVL);
                    tv_speciality.setText(DrSpl);
                    tv_cat.setText(DrCat);
                    tv_campignmapped.setText(DrCamp);
                    tv_productmapped.setText(DrProd);



                } catch (Exception e1) {

                }


            }

            // getJSONArray throws rather than returning null when the key is absent or is not an
            // array, so the catch below is what handles a missing DrPMap.
            JSONArray jsonarray;
            try {
                jsonObj1.getString("DrPMap");
                jsonarray = jsonObj1.getJSONArray("DrPMap");
            } catch (Exception e) {
                // without a product map nothing further is shown
                return;
            }

            try {

                if(jsonarray!=null) {
                    if (jsonarray.length() > 0) {
                        promaplist.clear();
                        // CatSln and Prods fill the two Productmapclass fields, and the adapter is
                        // notified after each row is added.
                        for (int i = 0; i < jsonarray.length(); i++) {
                            JSONObject jsonobject = jsonarray.getJSONObject(i);

                            String rcode = jsonobject.getString("CatSln");
                            String rname = jsonobject.getString("Prods");
                            Productmapclass rack = new Productmapclass(rcode, rname);
                            promaplist.add(rack);
                            promap.notifyDataSetChanged();
                        }
                    }
                }else {
                    promaplist.clear();
                    Productmapclass rack = new Productmapclass( "No values found", "");
                    promaplist.add(rack);
                }


                // A missing or non-array DrRKStok throws into the catch below, which also skips
                // DrSale and the Camp/MapGift texts.
                jsonObj1.getString("DrRKStok");
                JSONArray rackarray  = jsonObj1.getJSONArray("DrRKStok");

                if(rackarray!=null) {
                    if (rackarray.length() > 0) {
                        rackstockplist.clear();
                        for (int i = 0; i < rackarray.length(); i++) {
                            JSONObject jsonobject = rackarray.getJSONObject(i);

                            // Product_Name and Qty fill the two Productmapclass fields, in the
                            // same positions CatSln and Prods use for the map.
                            String rcode = jsonobject.getString("Product_Name");
                            String rname = jsonobject.getString("Qty");
                            Productmapclass rack = new Productmapclass(rcode, rname);
                            rackstockplist.add(rack);
                        }
                        rackstockadap.notifyDataSetChanged();
                    }
                }else {

                    rackstockplist.clear();
                    Productmapclass rack = new Productmapclass( "No values found", "");
                    rackstockplist.add(rack);
                    rackstockadap.notifyDataSetChanged();
                }


                // Each sale row becomes a DCR_ProductListModel with PCode, Qty and val in the
                // second to fourth arguments.
                JSONArray salearray = jsonObj1.getJSONArray("DrSale");

                if(salearray!=null) {
                    if (salearray.length() > 0) {
                        productsalelist.clear();
                        for (int i = 0; i < salearray.length(); i++) {

                            JSONObject jsonobject = salearray.getJSONObject(i);

                            String pcode = jsonobject.getString("PCode");
                            String qty = jsonobject.getString("Qty");
                            String val = jsonobject.getString("val");

                            DCR_ProductListModel productlm = new DCR_ProductListModel("", pcode, qty, val, "", false, false);
                            productsalelist.add(productlm);
                        }
                        salesadap.notifyDataSetChanged();
                    }

                }else {

                    productsalelist.clear();
                    Productmapclass rack = new Productmapclass( "No values found", "");
                    promaplist.add(rack);
                    salesadap.notifyDataSetChanged();
                }


                // Read last, so these two texts update only when every earlier section parsed.
                String Campg = jsonObj1.getString("Camp");
                String camp = jsonObj1.getString("MapGift");

                tv_promotion.setText(camp);
                tv_campign.setText(Campg);

            } catch (Exception e) {
            }

        } catch (JSONException e) {
            // Malformed text, or a missing success or scalar key, ends up here.
            e.printStackTrace();
        }
        catch (Exception e) {
            // Other runtime errors are logged here, such as an index out of range from an item
            // without '('.
            Log.d("Exception", "Something went wrong  " + e.getMessage());

        }
    }

    /**
     * Returns the Precallanlysis_Values column of the first cached row for docid, or an empty
     * string when there is none. Sqlitedb must already have been set by precallanalysisAPI.
     */
    public String getvalues(String docid) {
        Cursor sequence_cursor = Sqlitedb.getAllPrecallanlysisData(docid);
        String planvalues = "";

        if (sequence_cursor.moveToFirst()) {
            planvalues = sequence_cursor.getString(sequence_cursor.getColumnIndex("Precallanlysis_Values"));
            Log.d("mas_worktype", docid);
        }
        sequence_cursor.close();
        return planvalues;
    }
}
