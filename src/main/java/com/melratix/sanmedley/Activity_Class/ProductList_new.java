/*
 * Shows a searchable list of orders fetched from the server inside a fragment. On view creation it
 * connects a RecyclerView to an OrderAdapter over the details list. Orderlistreport_detail then
 * reads the saved login JSON from SQLite, builds the request fields and sends them asynchronously
 * through Retrofit while a blocking progress dialog is shown. A successful reply is passed as text
 * to parseJsonDatadcrDetail, which refills details with one OrderDetails per array element. filter
 * rebuilds the same details list from the arrayLists snapshot by stockist name, and both it and
 * the parser change details in place before notifying the adapter.
 */
package com.melratix.sanmedley.Activity_Class;

import android.app.ProgressDialog;
import android.database.Cursor;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.reflect.TypeToken;
import com.melratix.sanmedley.R;
import com.melratix.sanmedley.User_login.CustomerMe;
import com.melratix.sanmedley.adapter.OrderAdapter;
import com.melratix.sanmedley.common.Shared_Preference_Common;
import com.melratix.sanmedley.modelclass.OrderDetails;
import com.melratix.sanmedley.retrofit.APIClient;
import com.melratix.sanmedley.retrofit.APIInterface;
import com.melratix.sanmedley.retrofit.AppConfig;
import com.melratix.sanmedley.storage.SQLite;

import java.lang.reflect.Type;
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

public class ProductList_new extends Fragment {

    RecyclerView recyclerView;
    public static final int ID = 0;
    OrderAdapter order;
    /**
     * Rows handed to the adapter; filter and the parser clear and refill this same list object
     * rather than assigning a new one.
     */
    public ArrayList<OrderDetails> details;
    EditText et_search;
    /**
     * Division code sent with the request, derived from the stored login data in
     * Orderlistreport_detail.
     */
    String div_code = "";
    /**
     * Full unfiltered rows that filter searches; details is rebuilt from this list on each call.
     */
    ArrayList<OrderDetails> arrayLists;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }
    @Override
    public void onSaveInstanceState(Bundle outState) {
        // keeps the saved state bundle non-empty
        outState.putString("WORKAROUND_FOR_BUG_19917_KEY", "WORKAROUND_FOR_BUG_19917_VALUE");
        super.onSaveInstanceState(outState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_product_list_new, container, false);


        recyclerView = (RecyclerView) view.findViewById(R.id.rv_product);
        et_search = (EditText) view.findViewById(R.id.et_productsearch);


        details = new ArrayList<>();
        //order list
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        order = new OrderAdapter(getActivity(), details);
        recyclerView.setAdapter(order);

        // The request is sent every time the view is created, so coming back to the fragment
        // fetches the orders again.
        Orderlistreport_detail();
        return view;
    }

    /**
     * Case-insensitive substring match on stockist name, lower-casing both sides with the default
     * locale; an empty query restores every row of arrayLists. Example: "med" keeps a row named
     * "Sun MEDical" because both become lower case before contains is checked.
     */
    public void filter(String charText) {
        charText = charText.toLowerCase(Locale.getDefault());
        // Clearing first means each call's result never stacks on top of a previous filter.
        details.clear();
        if (charText.length() == 0) {
            details.addAll(arrayLists);
        } else {
            for (int i = 0; i < arrayLists.size(); i++) {

                if (arrayLists.get(i).getStockist_Name().toLowerCase().contains(charText)) {
                    details.add(arrayLists.get(i));

                }
            }
        }
        order.notifyDataSetChanged();
    }

    /**
     * Reads the first stored login record, posts the order query and leaves the rest to the
     * callback. Any exception before the call is queued, such as missing login data, ends in a
     * toast carrying the exception message.
     */
    private void Orderlistreport_detail() {
        try {

            SQLite db = new SQLite(getActivity());
            String GetValue = null;
            Cursor res1 = db.FetchLoginDetails();
            // With no saved row GetValue stays null, Gson then returns null, and the get(0) below
            // throws; the outer catch turns that into the toast.
            if (res1.moveToFirst())
                GetValue = res1.getString(res1.getColumnIndex("Log_Values"));
            res1.close();


            Type type2 = new TypeToken<List<CustomerMe>>() {
            }.getType();
            List<CustomerMe> customerMeList = new Gson().fromJson(GetValue, type2);
            Log.d("CustomerMeListDataSF11", customerMeList.get(0).getSFCode() + " " + customerMeList.get(0).getDivisionCode());
            // A division code that contains a comma loses its last character, so "14," is sent as
            // "14".
            if (customerMeList.get(0).getDivisionCode().contains(",")) {
                div_code = customerMeList.get(0).getDivisionCode().substring(0, customerMeList.get(0).getDivisionCode().length() - 1);
            } else {
                div_code = customerMeList.get(0).getDivisionCode();
            }

            Date c = Calendar.getInstance().getTime();
            System.out.println("Current time => " + c);

            APIInterface apii = APIClient.getClient(getActivity()).create(APIInterface.class);
            Log.e("orderlist Detailrequest", "DCR Detail request");
            Map<String, String> lmJsonStrAddPrd = new HashMap<>();
            lmJsonStrAddPrd.put("axn", "get/Orders");
            lmJsonStrAddPrd.put("divisionCode", div_code);
            lmJsonStrAddPrd.put("sfCode", customerMeList.get(0).getSFCode());
            // rSF is read from shared preferences while sfCode comes from the stored login record,
            // so the two values can differ.
            lmJsonStrAddPrd.put("rSF", Shared_Preference_Common.getsfcodeFromSP(getActivity()));
            Log.e("orderlist_detail", lmJsonStrAddPrd.toString());

            try {
                final ProgressDialog mProgressDialog = new ProgressDialog(getActivity());
                mProgressDialog.setIndeterminate(true);
                mProgressDialog.setMessage(getResources().getString(R.string.loading));
                // Not cancelable, so the dialog stays up until one of the two callbacks dismisses
                // it.
                mProgressDialog.setCancelable(false);
                mProgressDialog.show();
                Call<JsonArray> responseBodyCall = apii.getDataAsJArray(AppConfig.getBaseurl(), lmJsonStrAddPrd);
                responseBodyCall.enqueue(new Callback<JsonArray>() {
                    @Override
                    public void onResponse(Call<JsonArray> call, Response<JsonArray> response) {
                        if (mProgressDialog.isShowing())
                            mProgressDialog.dismiss();
                        // A user who left the screen before the answer came has no list to see.
                        if (!isAdded()) return;
                        Log.d("dayrepor:Code", response.code() + " - " + response.toString());
                        // Only 200 and 201 count as success; any other status shows the no-record
                        // toast instead of touching the list.
                        if (response.code() == 200 || response.code() == 201) {
                            Log.d("dayrepor:Res", (response.body()).toString());
                            // The Gson array is turned back into text because the parser works on
                            // org.json types.
                            parseJsonDatadcrDetail((response.body()).toString());
                        } else {
                            Toast.makeText(getActivity(), getResources().getString(R.string.no_record_found), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onFailure(Call<JsonArray> call, Throwable t) {
                        // A failure only closes the dialog and logs, so the list keeps whatever
                        // rows it showed before.
                        if (mProgressDialog.isShowing())
                            mProgressDialog.dismiss();
                        Log.d("expense:Failure", "" + t.toString());
                    }
                });
            } catch (Exception ignored) {
                ignored.printStackTrace();
            }
        } catch (Exception e) {
            Toast.makeText(getActivity(), getResources().getString(R.string.somthingwrong) + e.getMessage(), Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Each element must carry all twelve keys. getString throws JSONException when one is absent,
     * which shows the no-record toast while rows already added stay in the list. An empty array
     * clears the list and shows the same toast.
     */
    private void parseJsonDatadcrDetail(String response) {

        try {

            try {
                JSONArray jsonarray = new JSONArray(response);
                if (jsonarray.length() > 0) {

                    details.clear();
                    for (int i = 0; i < jsonarray.length(); i++) {
                        JSONObject jsonobject = jsonarray.getJSONObject(i);

                        OrderDetails details1 = new OrderDetails(
                                jsonobject.getString("Trans_SlNo"),
                                jsonobject.getString("Stockist_Code"),
                                jsonobject.getString("Stockist_Name"),
                                jsonobject.getString("Mode_of_Order"),
                                jsonobject.getString("DHP_Code"),
                                jsonobject.getString("DHP_Name"),
                                jsonobject.getString("Order_Date"),
                                jsonobject.getString("Order_Month"),
                                jsonobject.getString("Order_Year"),
                                jsonobject.getString("Order_type"),
                                jsonobject.getString("approve_flag"),
                                jsonobject.getString("Order_Flag"));
                        details.add(details1);
                        // Notifying inside the loop refreshes the whole list after every element,
                        // not only once at the end.
                        order.notifyDataSetChanged();



                    }


                } else {
                    details.clear();
                    order.notifyDataSetChanged();
                    Toast.makeText(getActivity(), getResources().getString(R.string.no_record_found), Toast.LENGTH_SHORT).show();
                }
            } catch (JSONException e) {
                e.printStackTrace();
                Toast.makeText(getActivity(), getResources().getString(R.string.no_record_found), Toast.LENGTH_SHORT).show();
            }

        } catch (Exception e) {
            Toast.makeText(getActivity(), getResources().getString(R.string.somthingwrong) + e.getMessage(), Toast.LENGTH_SHORT).show();
        }

    }


}
