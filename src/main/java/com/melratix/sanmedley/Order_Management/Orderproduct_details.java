/*
 * Shows one order's line items, fetched from the server, and exports them as a PDF. When the
 * screen is created it reads the order header from the intent extras and shows it. It then reads
 * the logged-in user's division and code from the local SQLite login row and requests the order's
 * lines with a Retrofit call. The JSON lines fill the list behind the RecyclerView adapter and set
 * shared totals in Dcrdatas. On request, the header and the rows are flattened into string arrays
 * and handed to PDFUtility, which writes the file at the path chosen in onCreate.
 */
package com.melratix.sanmedley.Order_Management;

import android.app.ProgressDialog;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Environment;
import android.os.StrictMode;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.reflect.TypeToken;
import com.melratix.sanmedley.Activity_Class.Productordered;
import com.melratix.sanmedley.Order_Management.Sharing.OrderDetails_pass_Model;
import com.melratix.sanmedley.Order_Management.Sharing.PDFUtility;
import com.melratix.sanmedley.R;
import com.melratix.sanmedley.User_login.CustomerMe;
import com.melratix.sanmedley.activity.FragmentSwitcherActivity;
import com.melratix.sanmedley.common.Dcrdatas;
import com.melratix.sanmedley.common.Shared_Preference_Common;
import com.melratix.sanmedley.retrofit.APIClient;
import com.melratix.sanmedley.retrofit.APIInterface;
import com.melratix.sanmedley.retrofit.AppConfig;
import com.melratix.sanmedley.storage.SQLite;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.lang.reflect.Type;
import java.math.BigDecimal;
import java.math.RoundingMode;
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
 * Acts as the PDFUtility.OnDocumentClose listener, so the utility reports back through
 * onPDFDocumentClose when a document is finished.
 */
public class Orderproduct_details extends AppCompatActivity implements PDFUtility.OnDocumentClose{
    ImageView back,share_pdf_btn;
    RecyclerView recyclerView;
    TextView tv_prodoc_pass,tv_DHP_Name_pass,type_pass,tv_ordertotal_pass,tv_date,tv_date_pass,ordertotal;
    CircleImageView imageView_pass;
    CardView order_details_card;
    ConstraintLayout order_details_cl;
    /**
     * Backing list shared with the Productordered adapter. It is cleared and refilled by
     * parseJsonDataorderDetail and read again by OrderDetails when building the PDF.
     */
    ArrayList<orderproductdetailsclass> details = new ArrayList<>();
    ArrayList<OrderDetails_pass_Model> OrderDetails_pass_list = new ArrayList<>();
    Productordered order;

    /**
     * Scratch fields reused for every parsed row. Each row overwrites them, and orderlist and
     * OrderDetails assign into them again, so after a loop they hold the last row's values.
     */
    String div_code="",Product_Name ="",Pack="",Order_Sal_Qty="",Order_Free_Qty="",Order_Rate="",Order_Value="",NRV_Value="",
            TotNet_Amt="",Order_Sch_Qty="",Order_Free_Value="",Discount="",Std_discount="", Remarks="",Order_discount="",ord_total_v="",
            Title_order = "",Trans_SlNo_pass = "",Stockist_Name_pass = "",Mode_of_Order_pass = "",DHP_Name_pass = "",Order_Date_pass = "",
            Order_Year_pass = "",Order_Month_pass = "",Order_type_pass = "",approve_flag_pass = "",Order_Flag_pass="";
    /**
     * Target PDF path, assigned in onCreate only when the title is "Primary" or "Secondary". For
     * any other title it is still null when passed to PDFUtility.
     */
    private String filepath;
    private static final String TAG = Orderproduct_details.class.getSimpleName();
    /**
     * Rounded order total from the most recently parsed row.
     */
    BigDecimal decimal;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_orderproduct_details);
        // Hides the toolbar held in a static field of FragmentSwitcherActivity, which changes that
        // shared toolbar for the rest of the app as well.
        FragmentSwitcherActivity.toolbar111.setVisibility(View.GONE);
        back = findViewById(R.id.back_btn_drpt);
        share_pdf_btn= findViewById(R.id.share_pdf_btn);
        recyclerView = findViewById(R.id.rv_dayreportDetail);
        // Pattern "mmss" gives minutes and seconds only, so a time of 14:07:35 yields "0735". The
        // stamp is used to vary PDF file names.
        final SimpleDateFormat sdfTime = new SimpleDateFormat("mmss", Locale.ENGLISH);
        order_details_card= findViewById(R.id.order_details_card);
        tv_prodoc_pass= findViewById(R.id.tv_prodoc_pass);
        tv_DHP_Name_pass= findViewById(R.id.tv_type_pass);
        type_pass= findViewById(R.id.type_tv);
        order_details_cl= findViewById(R.id.order_details_cl);
        tv_ordertotal_pass= findViewById(R.id.tv_ordertotal_pass);
        tv_date= findViewById(R.id.tv_date);
        tv_date_pass= findViewById(R.id.tv_date_pass);
        imageView_pass= findViewById(R.id.imgpro);
        ordertotal= findViewById(R.id.tv_ordertotal_bv);

        // Installs a VM policy built with no checks, which replaces any VM policy set earlier and
        // turns off StrictMode VM detection for the process, including the file URI exposure
        // check.
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        // The on-screen back button is the only way out, because onBackPressed below ignores the
        // system back key.
        back.setOnClickListener(v -> finish());

        try{
            Title_order = getIntent().getStringExtra("title");
            Stockist_Name_pass = getIntent().getStringExtra("Stockist_Name");
            Mode_of_Order_pass  = getIntent().getStringExtra("Mode_of_Order");
            DHP_Name_pass = getIntent().getStringExtra("DHP_Name");
            Order_Date_pass = getIntent().getStringExtra("Order_Date");


            // A header value that is the literal text "null" or empty is stored as "" and shown
            // blank. Any other value is shown as given. The same pattern repeats for the stockist,
            // DHP name and date extras.
            if(Title_order.equals("null") || Title_order.isEmpty() || Title_order.equals("") || Title_order == null){
                Title_order = "";
                type_pass.setText("");
                Log.v("Title_order_str", Title_order);
            }
            else {
                String str = Title_order;
                if(str!=null) {
                    type_pass.setText(str);
                }
            }
            if(Stockist_Name_pass.equals("null") || Stockist_Name_pass.isEmpty() || Stockist_Name_pass.equals("") || Stockist_Name_pass == null){
                Stockist_Name_pass = "";
                tv_prodoc_pass.setText("");
                Log.v("Stockist_Name_null", Stockist_Name_pass);
            }
            else {
                String str = Stockist_Name_pass;
                if(str!=null) {
                    tv_prodoc_pass.setText(str);
                    Log.v("Stockist_Name_str", Stockist_Name_pass);
                }
            }
            if(DHP_Name_pass.equals("null") || DHP_Name_pass.isEmpty() || DHP_Name_pass.equals("") || DHP_Name_pass == null){
                DHP_Name_pass = "";
                tv_DHP_Name_pass.setText("");
                Log.v("DHP_Name_null", DHP_Name_pass);
            }
            else {
                String str = DHP_Name_pass;
                if(str!=null) {
                    tv_DHP_Name_pass.setText(str);
                    Log.v("DHP_Name_str", DHP_Name_pass);
                }
            }
            if(Order_Date_pass.equals("null") || Order_Date_pass.isEmpty() || Order_Date_pass.equals("") || Order_Date_pass == null){
                Order_Date_pass = "";
                tv_date_pass.setText("");
                Log.v("Order_Date_null", Order_Date_pass);
            }
            else {
                String str = Order_Date_pass;
                if(str!=null) {
                    tv_date_pass.setText(str);
                    Log.v("Order_Date_str", Order_Date_pass);
                }
            }



        }catch(Exception e){
            e.printStackTrace();
        }
        Log.v("pass_data", ""+Trans_SlNo_pass+Stockist_Name_pass+Mode_of_Order_pass+DHP_Name_pass+Order_Date_pass+
                Order_Year_pass+Order_Month_pass+Order_type_pass+approve_flag_pass+Order_Flag_pass);
        // Both titles build the same path: the Download folder under external storage, then the
        // stockist name, "_" and the mmss stamp, for example "Acme_0735.pdf".
        if(Title_order.equals("Primary")){
            //file path of pdf file
            filepath = Environment.getExternalStorageDirectory().toString()
                    + "/Download/" + Stockist_Name_pass+"_"+sdfTime.format(Calendar.getInstance().getTime())+".pdf";
        }
        if(Title_order.equals("Secondary")){
            //file path of pdf file
            filepath = Environment.getExternalStorageDirectory().toString()
                    + "/Download/" + Stockist_Name_pass+"_"+sdfTime.format(Calendar.getInstance().getTime())+".pdf";
        }


        // Must run after the extras are read, because it copies the current header fields into the
        // model used for the PDF header.
        OrderDetails_pass();
        // Publishes the title through the static Dcrdatas.proid for other code to read.
        Dcrdatas.proid = Title_order;

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // The adapter has to exist before Orderproduct_detail starts the request, because the
        // response callback calls notifyDataSetChanged on it.
        order = new Productordered(this, details,ordertotal);
        recyclerView.setAdapter(order);
        Orderproduct_detail();
    }
    private void OrderDetails_pass() {

        // Builds a single header entry with a fixed first value of "1". Since onCreate calls this
        // once, orderlist emits one header row.
        OrderDetails_pass_Model info = new OrderDetails_pass_Model("1",Title_order,Mode_of_Order_pass,DHP_Name_pass,Order_Date_pass);
        OrderDetails_pass_list.add(info);
    }

    /**
     * Does not call super, so the system back key does nothing on this screen.
     */
    @Override
    public void onBackPressed() {
        // do nothing;
    }

    /**
     * Loads the signed-in user from SQLite, then posts an asynchronous "get/OrderDet" request and
     * hands a successful body to parseJsonDataorderDetail on the main thread.
     */
    private void Orderproduct_detail() {

        try{

            SQLite db = new SQLite(this);
            Cursor cursor = db.FetchLoginDetails();
            String json=null;
            // Only the first login row is read. If there is none, json stays null, Gson returns
            // null, and the users.get call throws into the outer catch, which shows the exception
            // message in a toast.
            if (cursor.moveToFirst()) {
                json = (cursor.getString(cursor.getColumnIndex("Log_Values")));
            }
            cursor.close();
            Type type = new TypeToken<List<CustomerMe>>(){}.getType();
            List<CustomerMe> users = new Gson().fromJson(json, type);
            Log.d("CustomerMeListDataSF11",users.get(0).getSFCode() +" "+ users.get(0).getDivisionCode());
            // When the division code contains a comma, only the final character is removed, so
            // "12," becomes "12".
            if ((users.get(0)).getDivisionCode().contains(",")) {
                div_code = (users.get(0)).getDivisionCode();
                div_code = div_code.substring(0, div_code.length() - 1);
            } else {
                div_code = (users.get(0)).getDivisionCode();
            }
            Date c = Calendar.getInstance().getTime();
            System.out.println("Current time => " + c);

            APIInterface service = APIClient.getClient(this.getApplicationContext()).create(APIInterface.class);
            Log.e(" order request", "order Detail request");
            // The order number comes from the static Dcrdatas.orderback, and rSF from the
            // shared-preferences SF code. The user's own SF code goes in sfCode.
            Map<String, String> Param = new HashMap<>();
            Param.put("axn", "get/OrderDet");
            Param.put("divisionCode", div_code);
            Param.put("sfCode", users.get(0).getSFCode());
            Param.put("Ord_No", Dcrdatas.orderback);
            Param.put("rSF", Shared_Preference_Common.getsfcodeFromSP(this));
            Log.v("orderreport_detail", Param.toString());


            try {
                // The dialog is not cancelable, so it stays up until one of the two callbacks
                // dismisses it.
                ProgressDialog mProgressDialog = new ProgressDialog(this);
                mProgressDialog.setIndeterminate(false);
                mProgressDialog.setMessage(getResources().getString(R.string.loading));
                mProgressDialog.setCancelable(false);
                mProgressDialog.show();
                service.getDataAsJArray(AppConfig.getBaseurl(), Param).enqueue(new Callback<JsonArray>() {
                    @Override
                    public void onResponse(Call<JsonArray> call, Response<JsonArray> response) {
                        if (mProgressDialog.isShowing())
                            mProgressDialog.dismiss();
                        Log.d("orderrepor:Code", response.code() + " - " + response.toString());
                        // Only HTTP 200 and 201 are parsed. Any other code only shows a toast. A
                        // network failure only logs, leaving the list unchanged.
                        if (response.code() == 200 || response.code() == 201) {

                            Log.d("orderrepor:Res", response.body().toString());
                       // The Gson JsonArray is turned back into JSON text so that it can be parsed
                       // with org.json.
                       parseJsonDataorderDetail(response.body().toString());
                        } else {
                            Toast.makeText(getApplicationContext(), "No records found", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onFailure(Call<JsonArray> call, Throwable t) {
                        if (mProgressDialog.isShowing())
                            mProgressDialog.dismiss();
                        Log.d("expense:Failure", t.toString());

                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }catch(Exception e){

            Toast.makeText(getApplicationContext(), "Something went wrong  "+e.getMessage(), Toast.LENGTH_SHORT).show();
        }


    }
    /**
     * Rebuilds the item list from the JSON array. It accumulates the sale and free quantity totals
     * and sets the displayed order total. An empty array or malformed JSON clears nothing in
     * Dcrdatas and shows "no record found".
     */
    private void parseJsonDataorderDetail(String response_result) {

        try{
            JSONArray array;

            try{
                array = new JSONArray(response_result);

                if(array.length() > 0){

                    // Clearing first keeps a repeated response from appending duplicate rows.
                    details.clear();
                    // The PDF's two total rows: the order's sale and free quantities, summed.
                    Dcrdatas.totalqt = 0;
                    Dcrdatas.totalfreeqt = 0;
                    // getString throws JSONException when a key is missing, which stops the loop.
                    // Rows parsed before that point stay in details.
                    for(int f=0; f<array.length(); f++){
                        JSONObject obj = array.getJSONObject(f);
                        String Product_Code = obj.getString("Product_Code");
                        Product_Name = obj.getString("Product_Name");
                        if(Product_Name.equals("null") || Product_Name.isEmpty() || Product_Name.equals("") || Product_Name == null){
                            Product_Name = "";
                        }
                        Pack = obj.getString("Pack");
                        if(Pack.equals("null") || Pack.isEmpty() || Pack.equals("") || Pack == null){
                            Pack = "";
                        }
                        Order_Sal_Qty = obj.getString("Order_Sal_Qty");
                        if(Order_Sal_Qty.equals("null") || Order_Sal_Qty.isEmpty() || Order_Sal_Qty.equals("") || Order_Sal_Qty == null){
                            Order_Sal_Qty = "";
                        }
                        Order_Free_Qty = obj.getString("Order_Free_Qty");
                        if(Order_Free_Qty.equals("null") || Order_Free_Qty.isEmpty() || Order_Free_Qty.equals("") || Order_Free_Qty == null){
                            Order_Free_Qty = "";
                        }
                        // Quantities are parsed as double and then truncated, so "2.9" adds 2.
                        // Rows of "10" and "5.5" give totalqt 15, and an empty string adds 0. A
                        // non-numeric value throws NumberFormatException, caught by the outer
                        // catch without a toast.
                        Dcrdatas.totalqt += Order_Sal_Qty.isEmpty() ? 0 : (int) Double.parseDouble(Order_Sal_Qty);
                        Dcrdatas.totalfreeqt += Order_Free_Qty.isEmpty() ? 0 : (int) Double.parseDouble(Order_Free_Qty);
                        Order_Rate = obj.getString("Order_Rate");
                        if(Order_Rate.equals("null") || Order_Rate.isEmpty() || Order_Rate.equals("") || Order_Rate == null){
                            Order_Rate = "";
                        }
                        Order_Value = obj.getString("Order_Value");
                        if(Order_Value.equals("null") || Order_Value.isEmpty() || Order_Value.equals("") || Order_Value == null){
                            Order_Value = "";
                        }
                        NRV_Value = obj.getString("NRV_Value");
                        if(NRV_Value.equals("null") || NRV_Value.isEmpty() || NRV_Value.equals("") || NRV_Value == null){
                            NRV_Value = "";
                        }
                        TotNet_Amt = obj.getString("TotNet_Amt");
                        if(TotNet_Amt.equals("null") || TotNet_Amt.isEmpty() || TotNet_Amt.equals("") || TotNet_Amt == null){
                            TotNet_Amt = "";
                        }
                        Order_Sch_Qty = obj.getString("Order_Sch_Qty");
                        if(Order_Sch_Qty.equals("null") || Order_Sch_Qty.isEmpty() || Order_Sch_Qty.equals("") || Order_Sch_Qty == null){
                            Order_Sch_Qty = "";
                        }
                        Order_Free_Value = obj.getString("Order_Free_Value");
                        if(Order_Free_Value.equals("null") || Order_Free_Value.isEmpty() || Order_Free_Value.equals("") || Order_Free_Value == null){
                            Order_Free_Value = "";
                        }
                        Discount = obj.getString("Discount");
                        if(Discount.equals("null") || Discount.isEmpty() || Discount.equals("") || Discount == null){
                            Discount = "";
                        }
                        Std_discount = obj.getString("Std_discount");
                        if(Std_discount.equals("null") || Std_discount.isEmpty() || Std_discount.equals("") || Std_discount == null){
                            Std_discount = "";
                        }
                        Remarks = obj.getString("Remarks");
                        if(Remarks.equals("null") || Remarks.isEmpty() || Remarks.equals("") || Remarks == null){
                            Remarks = "";
                        }
                        Order_discount = obj.getString("Order_discount");
                        if(Order_discount.equals("null") || Order_discount.isEmpty() || Order_discount.equals("") || Order_discount == null){
                            Order_discount = "";
                        }
                        ord_total_v= obj.getString("ord_total");
                        if(ord_total_v.equals("null") || ord_total_v.isEmpty() || ord_total_v.equals("") || ord_total_v == null){
                            ord_total_v = "";
                            Log.v("ord_total_null", ord_total_v);
                        }

                        // Rounds away from zero to two places: "123.451" becomes 123.46 and
                        // "123.4" becomes 123.40. A blank total becomes 0.
                        if(!ord_total_v.equals("")) {
                           Double d1 = Double.parseDouble(ord_total_v);
                            decimal = BigDecimal.valueOf(d1);
                            decimal = decimal.setScale(2, RoundingMode.UP);
                        }
                        else {
                            decimal = BigDecimal.valueOf(0);
                        }
                        // Each row overwrites the shared total and the header text view, so the
                        // last row's ord_total is what remains shown.
                        Dcrdatas.totalnetAmountd = decimal;
                        Log.v("ord_total_double", String.valueOf(decimal));
                        tv_ordertotal_pass.setText(String.valueOf(decimal));

                        // All sixteen values are stored as the cleaned strings, with "" wherever
                        // the server sent null or empty.
                        orderproductdetailsclass info = new orderproductdetailsclass(Product_Code, Product_Name, Pack, Order_Sal_Qty, Order_Free_Qty, Order_Rate,
                                Order_Value, NRV_Value, TotNet_Amt, Order_Sch_Qty, Order_Free_Value, Discount, Std_discount, Remarks,
                                Order_discount,ord_total_v);
                        details.add(info);
                        // Notifies the adapter after each added row rather than once after the
                        // loop.
                        order.notifyDataSetChanged();
                    }
                }
                else{
                    // An empty array clears the list so that earlier rows are not left on screen.
                    details.clear();
                    order.notifyDataSetChanged();
                    Toast.makeText(getApplicationContext(), this.getResources().getString(R.string.no_record_found), Toast.LENGTH_SHORT).show();
                }


            }catch (JSONException e) {
                e.printStackTrace();
                Toast.makeText(getApplicationContext(), this.getResources().getString(R.string.no_record_found), Toast.LENGTH_SHORT).show();
            }
        }catch(Exception e){
            e.printStackTrace();
        }
    }
    /**
     * Creates the PDF only when the viewer package checked below is installed, and otherwise shows
     * a toast. Header rows from orderlist and item rows from OrderDetails are passed with
     * filepath, and this activity is passed in as the context and the listener. Exceptions are
     * logged only.
     */
    public void buttonCreatePDF(View v) {
        try {
                if(!isPackageInstalled(getPackageManager())){
                    Toast.makeText(getApplicationContext(), "pdf viewer not install", Toast.LENGTH_LONG).show();

                }else {
                    PDFUtility.createPdf(this,this, orderlist(), OrderDetails(), filepath, true);
                }

        } catch (Exception e) {
            e.printStackTrace();
            Log.v(TAG, "Error Creating PDF");
        }
    }

    /**
     * getPackageInfo throws NameNotFoundException for a package that is not installed, which is
     * mapped to false. A package that is present returns true.
     */
    private boolean isPackageInstalled(PackageManager packageManager) {
        try {
            packageManager.getPackageInfo("com.adobe.reader", 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
    /**
     * Called by PDFUtility once the document is finished. It only shows a toast, and the File
     * argument is not used.
     */
    @Override
    public void onPDFDocumentClose(File file) {
        Toast.makeText(this, "PDF Created", Toast.LENGTH_SHORT).show();
    }


    /**
     * Turns each header model into a four-cell row of title, DHP name, mode of order and date, in
     * that order. Each value is also written back into the same-named field.
     */
    private List<String[]> orderlist() {
        List<String[]> list = new ArrayList<>();
        for (int i =0; i< OrderDetails_pass_list.size();i++){

            String[] arr = new String[4];
            arr[0] = Title_order = OrderDetails_pass_list.get(i).getTitle();
            arr[1] = DHP_Name_pass = OrderDetails_pass_list.get(i).getDHP_Name();
            arr[2] = Mode_of_Order_pass = OrderDetails_pass_list.get(i).getMode_of_Order();
            arr[3] = Order_Date_pass = OrderDetails_pass_list.get(i).getOrder_Date();

            list.add(arr);
        }

        return list;
    }

    /**
     * Builds one eight-cell row per entry in details, in the order assigned below, and writes each
     * cell into the field named on the left. With an empty details list it returns an empty list,
     * so the PDF receives no item rows.
     */
    public List<String[]> OrderDetails() {
        List<String[]> list = new ArrayList<>();
        for (int i =0; i< details.size();i++){
            String[] arr = new String[8];
            arr[0] = Product_Name = details.get(i).getProduct_Name();
            arr[1] = Order_Rate = details.get(i).getOrder_Rate();
            arr[2] = Order_Sal_Qty = details.get(i).getOrder_Sal_Qty();
            arr[3] = Discount = details.get(i).getDiscount();
            arr[4] = TotNet_Amt = details.get(i).getOrder_Free_Qty();
            arr[5] = Order_Free_Qty = details.get(i).getOrder_Free_Value();
            arr[6] = Order_Value = details.get(i).getOrder_Value();
            arr[7] = Remarks = details.get(i).getRemarks();
            list.add(arr);
        }
        return list;
    }
}
