/*
 * Lets a user record one or more expenses and their attached images, then submits them together
 * and uploads the images. Expense types are fetched once at start into two parallel JSON lists: a
 * full copy and a displayed copy that the search dialog rebuilds and the dialog list and row
 * adapter read. The main entry (top fields, with its attachment held in the static
 * Dcrdatas.Exp_attach and Dcrdatas.Exp_filename) is position -1, while extra rows live in
 * expenselist and are edited through ExpenseEntryadapter, which calls back into SelectImage and
 * Showimage with a row index. Picking an image runs through the permission checks, the camera or
 * chooser intent, and onActivityResult, which writes the path either to the row at the stored
 * position or to the static fields. On submit the main entry and all rows are sent as one JSON
 * body, and only after the server reports success are the attachment files uploaded one call each.
 */
package com.melratix.sanmedley.Activity_Class;

import static android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.core.content.PermissionChecker;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.melratix.sanmedley.Fragment_Activity.Dinamic_Activity.ImageFilePath;
import com.melratix.sanmedley.R;
import com.melratix.sanmedley.User_login.CustomerMe;
import com.melratix.sanmedley.activity.HomeActivity;
import com.melratix.sanmedley.adapter.ExpenseEntryadapter;
import com.melratix.sanmedley.adapter.cuslistadapter;
import com.melratix.sanmedley.common.Dcrdatas;
import com.melratix.sanmedley.common.Shared_Preference_Common;
import com.melratix.sanmedley.modelclass.ExpenseEntryclass;
import com.melratix.sanmedley.modelclass.InputFilterMinMax;
import com.melratix.sanmedley.retrofit.APIClient;
import com.melratix.sanmedley.retrofit.APIInterface;
import com.melratix.sanmedley.retrofit.AppConfig;
import com.melratix.sanmedley.storage.SQLite;

import id.zelory.compressor.Compressor;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The activity owns all entry state; the only state it shares outside itself is the static
 * Dcrdatas fields, which hold the main entry's attachment and the day-report identifiers read at
 * submit.
 */
public class ExpenseEntry extends AppCompatActivity {
    EditText et_expense, et_ammount;
    ImageView et_attch, imp_back;
    Button btn_add, btn_submit;
    ExpenseEntryadapter expenseadap;
    /**
     * Holds the extra expense rows shown in the RecyclerView; the adapter receives this same list
     * object, so changes made here must be followed by a notify call to show up.
     */
    ArrayList<ExpenseEntryclass> expenselist = new ArrayList<>();
    /**
     * Rebuilt on each submit as the main entry followed by every row of expenselist, and it is the
     * list that gets turned into the request body.
     */
    ArrayList<ExpenseEntryclass> expenselist_all = new ArrayList<>();
    /**
     * Two helpers on the same database: SQLite is used in onCreate and SQLite1 in expenseSubmit,
     * both only to read the stored login JSON.
     */
    SQLite SQLite, SQLite1;
    RecyclerView rv_expense;
    private static final int MY_CAMERA_PERMISSION_CODE = 100;
    private static final int PICK_FROM_GALLERY = 101;
    /**
     * Set by Open_Camera and read back in onActivityResult, so a camera result can only be
     * resolved after Open_Camera has run in this instance.
     */
    Uri outputFileUri;
    String imageFileName;
    String ToSaveFilePath;
    List<CustomerMe> CustomerMeList;
    String curval = null;
    public String finalPath = "";
    String filePath = "";
    /**
     * position is the row whose attachment is being chosen, with -1 meaning the main entry;
     * SelectImage sets it and onActivityResult reads it. attachcount counts successful uploads in
     * tag_Image.
     */
    int position = 0,attachcount=0;
    /**
     * Request codes for the camera and chooser intents; onActivityResult handles only these two.
     */
    private static final int GALLERY_CODE = 8, CAMERA_CODE = 7;
    //common
    public static int TPFLAG1, DEV_TP;
    public static String strtowncategory = "";
    public static String strcategory = "";
    public static String HeadquaterfromTp = "";
    public static String subordinateid1 = "";
    public static String Catneed;
    /**
     * Values of the expense type last picked in showalertexpense: ex_no is the parameter code,
     * ex_type the type, maxval the amount cap and Ex_type the parameter type that decides whether
     * the cap applies.
     */
    String div_code, maxval, maxval1, Ex_type, ex_type, ex_no, id1;
    public static int Clust_status = 0;

    /**
     * Expenselist is the displayed, filtered set of expense types and Expenselist_filter the full
     * set; both are refilled together by parseJsonDataexpense.
     */
    ArrayList<JSONObject> Expenselist = new ArrayList<>();
    ArrayList<JSONObject> Expenselist_filter = new ArrayList<>();
    /**
     * Local paths of the files to upload, filled during expenseSubmit for every entry whose
     * filename is not empty.
     */
    ArrayList<String> expenseattach = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_expense_entry);
        SQLite1 = new SQLite(this);
        this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        et_expense = findViewById(R.id.et_expense);
        btn_add = findViewById(R.id.btn_add_exp);
        btn_submit = findViewById(R.id.submit_dcrexpentry);
        et_ammount = findViewById(R.id.et_exp_amt);
        et_attch = findViewById(R.id.et_exp_attch);
        imp_back = findViewById(R.id.back_btncamp);
        rv_expense = findViewById(R.id.rv_expenseentry);
        imp_back.setOnClickListener(v -> showalert());
        btn_submit.setEnabled(true);
        SQLite = new SQLite(this);

        // The login record keeps the signed-in user as a JSON array string in the Log_Values
        // column; if the table is empty curval stays null.
        Cursor cursor = SQLite.FetchLoginDetails();
        if (cursor.moveToFirst()) {
            curval = cursor.getString(cursor.getColumnIndex("Log_Values"));
        }
        cursor.close();
        Gson gson = new Gson();
        Type type = new TypeToken<List<CustomerMe>>() {}.getType();
        // Gson turns the stored JSON into CustomerMe objects; the rest of the class only reads
        // index 0 for the division and SF codes.
        CustomerMeList = gson.fromJson(curval, type);

        // The adapter gets both expense-type lists and this activity so its rows can open the same
        // search, image and attachment flows as the main entry.
        expenseadap = new ExpenseEntryadapter(expenselist, Expenselist, Expenselist_filter, this, ExpenseEntry.this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        rv_expense.setLayoutManager(layoutManager);
        rv_expense.setItemAnimator(new DefaultItemAnimator());
        rv_expense.setAdapter(expenseadap);
        // Expense types are loaded before any selection is possible; until the reply arrives the
        // dialog list is empty and a blocking progress dialog is shown.
        expenseListAPI();
        btn_add.setOnClickListener(v -> {
            // A new empty row is added only when the main expense and amount are filled and, if
            // rows already exist, the last row also has both values. This means at most one
            // unfinished row can exist at a time.
            if (!et_expense.getText().toString().equals("") && !et_ammount.getText().toString().equals("")) {
                if (expenselist.size() > 0) {
                    if (!expenselist.get(expenselist.size() - 1).getStr_expense().equalsIgnoreCase("") && !expenselist.get(expenselist.size() - 1).getStr_amount().equalsIgnoreCase("")) {
                        int position = expenselist.size();
                        ExpenseEntryclass obj = new ExpenseEntryclass();
                        expenselist.add(position, obj);
                        expenseadap.notifyItemInserted(position);
                        rv_expense.scrollToPosition(position);
                    } else {
                        Toast.makeText(ExpenseEntry.this, "Expense or Amount cannot be empty", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    // With no rows yet, the first row is added at index 0 and the list scrolls to
                    // it.
                    int position = expenselist.size();
                    ExpenseEntryclass obj = new ExpenseEntryclass();
                    expenselist.add(position, obj);
                    expenseadap.notifyItemInserted(position);
                    rv_expense.scrollToPosition(position);
                }

            } else {
                Toast.makeText(ExpenseEntry.this, "Expense or Amount cannot be empty", Toast.LENGTH_SHORT).show();
            }


        });

        // The expense field is read-only in effect: tapping it opens the searchable selection
        // dialog rather than typing.
        et_expense.setOnClickListener(v -> showalertexpense());
        et_attch.setOnClickListener(v -> {

            // An attachment can be chosen for the main entry only after an expense and amount are
            // set; -1 marks the main entry for onActivityResult.
            if(et_expense.getText().toString().equalsIgnoreCase("")){
                Toast.makeText(this, "Select Expense", Toast.LENGTH_SHORT).show();
            }
            else if(et_ammount.getText().toString().equalsIgnoreCase("")){
                Toast.makeText(this, "Enter Amount", Toast.LENGTH_SHORT).show();
            }else {
                // If the main entry has no attachment yet the picker opens directly; otherwise the
                // current image is shown first with an option to change it.
                if (Dcrdatas.Exp_attach.equalsIgnoreCase("")) {
                    SelectImage(-1);
                } else {
                    Showimage(Dcrdatas.Exp_attach, -1);
                }
            }
        });
        btn_submit.setOnClickListener(v -> {
            // Submit needs the main expense and amount; if rows exist, only the last row is
            // checked for an expense and amount before sending.
            if (et_expense.getText().toString().equalsIgnoreCase("")) {
                Toast.makeText(ExpenseEntry.this, "Select Expense", Toast.LENGTH_SHORT).show();
            } else if (et_ammount.getText().toString().equalsIgnoreCase("")) {
                Toast.makeText(ExpenseEntry.this, "Enter Amount", Toast.LENGTH_SHORT).show();
            } else {
                if (expenselist.size() > 0) {
                    if (expenselist.get(expenselist.size() - 1).getStr_expense().equalsIgnoreCase("")) {
                        Toast.makeText(ExpenseEntry.this, "Select Expense", Toast.LENGTH_SHORT).show();
                    } else if (expenselist.get(expenselist.size() - 1).getStr_amount().equalsIgnoreCase("")) {
                        Toast.makeText(ExpenseEntry.this, "Select Expense", Toast.LENGTH_SHORT).show();
                    } else {
                        expenseSubmit();
                    }
                } else {
                    expenseSubmit();
                }

            }

        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // show_alert records that a permission was refused with no further prompt allowed; opened
        // stops the chooser from opening more than once when two storage permissions come back
        // together.
        boolean show_alert = false;
        boolean opened = false;
        if (requestCode == MY_CAMERA_PERMISSION_CODE) {
            for (String permission : permissions) {
                // Only permissions for which the system says no rationale is needed are acted on:
                // a refused one leads to the settings alert, a granted one opens the camera. A
                // refusal that can still be asked again leads to nothing.
                boolean showRationale = ActivityCompat.shouldShowRequestPermissionRationale(this, permission);
                if (!showRationale) {
                    if (PermissionChecker.checkCallingOrSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                        show_alert = true;
                        break;
                    } else {
                        Open_Camera();
                    }
                }
            }
            if (show_alert) {
                ShowCameraPermissionAlert();
            }
        }
        if (requestCode == PICK_FROM_GALLERY) {
            // On older releases both read and write storage are requested, so this loop may see
            // two granted entries; the opened flag keeps Open_Storage to a single call.
            for (String permission : permissions) {
                boolean showRationale = ActivityCompat.shouldShowRequestPermissionRationale(this, permission);
                if (!showRationale) {
                    if (PermissionChecker.checkCallingOrSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                        show_alert = true;
                        break;
                    } else if (!opened) {
                        opened = true;
                        Open_Storage();
                    }
                }
            }
            if (show_alert) {
                ShowStoragePermissionAlert();
            }
        }
    }
    @SuppressLint("LongLogTag")
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == CAMERA_CODE && resultCode == RESULT_OK) {
            try {
                // The FileProvider URI path is turned into a file path by dropping its first
                // segment and prefixing external storage. For a URI path "/a/b/c.jpeg",
                // substring(1) gives "a/b/c.jpeg", the cut at the first slash gives "/b/c.jpeg",
                // and the result is "/storage/emulated/0/b/c.jpeg".
                finalPath = "/storage/emulated/0";
                filePath = outputFileUri.getPath();
                filePath = filePath.substring(1);
                filePath = finalPath + filePath.substring(filePath.indexOf("/"));
                Log.d("filePath", filePath);
                // Splitting on "/" gives an empty first element, so index 8 is the eighth path
                // segment; for "/storage/emulated/0/Android/data/pkg/cache/EXPENSE_101500.jpeg"
                // that is the file name. A shorter path throws, which the catch turns into the
                // toast.
                String[] string = filePath.split("/");
                String filename = string[8];
                // The row is replaced by a copy carrying the new image path and name, so the
                // adapter's list keeps the same row with the attachment fields set. Position -1 or
                // an empty row list sends the result to the static main-entry fields instead.
                if (expenselist.size() > 0) {
                    if (position != -1) {
                        ExpenseEntryclass obj = new ExpenseEntryclass();
                        obj.setStr_expense(expenselist.get(position).getStr_expense());
                        obj.setStr_amount(expenselist.get(position).getStr_amount());
                        obj.setStr_expense_code(expenselist.get(position).getStr_expense_code());
                        obj.setStr_expense_type(expenselist.get(position).getStr_expense_type());
                        obj.setImg_path(filePath);
                        obj.setFilename(filename);
                        expenselist.remove(position);
                        expenselist.add(position, obj);
                    } else {
                        Dcrdatas.Exp_attach = filePath;
                        Dcrdatas.Exp_filename = filename;
                    }
                } else {
                    Dcrdatas.Exp_attach = filePath;
                    Dcrdatas.Exp_filename = filename;
                }
            } catch (Exception e) {
                Toast.makeText(getApplicationContext(), "Sorry, Please choose the correct file", Toast.LENGTH_SHORT).show();
                e.printStackTrace();
            }
        }
        if (requestCode == GALLERY_CODE && resultCode == RESULT_OK) {
            if (data != null && data.getData() != null) {
                try {
                    // The chosen content URI is resolved to a file path and then copied into app
                    // storage, so later reads and the upload do not depend on the picked source.
                    filePath = ImageFilePath.getPath(this, data.getData());
                    Log.d("RealFilePath", filePath);
                    String ext = GetExtension(filePath);
                    // The copy is named from the time of day plus the detected extension, for
                    // example a pick at 14:05:09 of a .png becomes EXPENSE_140509.png; two picks
                    // in the same second get the same name and the second copy overwrites the
                    // first.
                    String filename = "EXPENSE_" + new SimpleDateFormat("HHmmss").format(new Date())+ext;
                    ToSaveFilePath = getApplicationContext().getFilesDir().getPath()+"/PROFILE IMAGE/";
                    // realPath is recorded even though copyFile only logs its errors, so the
                    // stored path may name a file that was not written.
                    String realPath=ToSaveFilePath+filename;
                    copyFile(filePath, ToSaveFilePath, filename);
                    Log.d("RealFilePath", realPath);
                    // Same placement rule as the camera branch: a real row index updates that row,
                    // otherwise the main entry's static fields are set.
                    if (expenselist.size() > 0) {
                        if (position != -1) {
                            ExpenseEntryclass obj = new ExpenseEntryclass();
                            obj.setStr_expense(expenselist.get(position).getStr_expense());
                            obj.setStr_amount(expenselist.get(position).getStr_amount());
                            obj.setStr_expense_code(expenselist.get(position).getStr_expense_code());
                            obj.setStr_expense_type(expenselist.get(position).getStr_expense_type());
                            obj.setImg_path(realPath);
                            obj.setFilename(filename);
                            expenselist.remove(position);
                            expenselist.add(position, obj);
                        } else {
                            Dcrdatas.Exp_attach = realPath;
                            Dcrdatas.Exp_filename = filename;
                        }
                    } else {
                        Dcrdatas.Exp_attach = realPath;
                        Dcrdatas.Exp_filename = filename;
                    }
                } catch (Exception e) {
                    Toast.makeText(getApplicationContext(), "Sorry, Please choose the correct file", Toast.LENGTH_SHORT).show();
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Copies the file at orgPath to tarPath + newfilename in 1 KB chunks, creating the target
     * folder first. Any error, including a missing source, is only logged and the method returns
     * normally.
     */
    private void copyFile(String orgPath, String tarPath, String newfilename) {
        InputStream in = null;
        OutputStream out = null;
        try {
            //create output directory if it doesn't exist
            File f = new File(tarPath);
            if (!f.exists()) {
                f.mkdirs();
            }
            in = new FileInputStream(orgPath);
            out = new FileOutputStream(tarPath + newfilename);
            Log.d("finalpath", String.valueOf(out));

            // read returns -1 at end of stream; only the bytes actually read are written, so the
            // last partial chunk is not padded.
            byte[] buffer = new byte[1024];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            in.close();
            // write the output file
            out.flush();
            out.close();
        } catch (FileNotFoundException fnfe1) {
            Log.e("tag", fnfe1.getMessage());
        } catch (Exception e) {
            Log.e("tag", e.getMessage());
        }

    }
    /**
     * Returns the first of ".jpg", ".jpeg" or ".png" found anywhere in the path, else an empty
     * string. The check is case-sensitive and positional order does not matter, so "x.jpg.pdf"
     * yields ".jpg" and "IMG.JPG" yields "".
     */
    public String GetExtension(String s){

        if (s.contains(".jpg")) {
            s=".jpg";
        } else if (s.contains(".jpeg")) {
            s=".jpeg";
        }
        else if (s.contains(".png")) {
            s=".png";
        }else {
            s="";
        }
        return s;
    }
    public void showalertexpense() {
        AlertDialog.Builder builder_alert = new AlertDialog.Builder(ExpenseEntry.this);
        View layout = getLayoutInflater().inflate(R.layout.dailog_searchablelist, null);
        builder_alert.setView(layout);
        final EditText productsearch = layout.findViewById(R.id.et_productsearch_alert);
        final ListView dailoglist = layout.findViewById(R.id.dailogrv_list);
        TextView tv_search_header = layout.findViewById(R.id.tv_searchheader);
        productsearch.setHint("Search the Expense");
        tv_search_header.setText("Select the Expense");
        // The dialog list shows Expenselist, the filtered copy, so both the filter and the click
        // handler below must work on that same list.
        final cuslistadapter cuslistadapter = new cuslistadapter(ExpenseEntry.this, Expenselist, 0, "Expense");
        dailoglist.setAdapter(cuslistadapter);
        builder_alert.setNegativeButton(getResources().getString(R.string.close),
                (dialog, which) -> {
                    productsearch.getText().clear();
                    dialog.dismiss();
                });
        AlertDialog final_alert = builder_alert.create();
        productsearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // filter your list from your input
                Expenselist.clear();
                for (JSONObject item : Expenselist_filter) {
                    try {
                        if (item.getString("Expense_Parameter_Name").toLowerCase().contains(s.toString().toLowerCase())) {
                            Expenselist.add(item);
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

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }
        });
        dailoglist.setOnItemClickListener((parent, view, position, id) -> {
            // The position is into the filtered list, which is why the item is read from
            // Expenselist rather than the full copy.
            JSONObject jsonObject = Expenselist.get(position);
            try {
                et_expense.setText(jsonObject.getString("Expense_Parameter_Name"));
                ex_no = jsonObject.getString("Expense_Parameter_Code");
                ex_type = jsonObject.getString("Type");
                maxval = jsonObject.getString("Fixed_Amount");
                maxval1 = jsonObject.getString("Fixed_Amount1");
                Ex_type = jsonObject.getString("Param_type");
                Log.d("Maximun value", Ex_type + "  " + maxval + "  " + maxval1 + " " + id1);
                // The amount is cleared on each new selection so a value typed under an earlier
                // type's limit is not kept.
                et_ammount.setText("");
                et_ammount.setHint("Enter the amount");

                // When the parameter type contains "L", the amount field is capped at
                // Fixed_Amount. Otherwise an empty filter array is set, which removes a cap left
                // by a previous selection.
                if (Ex_type.contains("L")) {
                        InputFilter[] filterArray = new InputFilter[1];
                        filterArray[0] = new InputFilterMinMax("0", maxval);
                        // amount limited to 0..maxval
                        et_ammount.setFilters(filterArray);

                } else {
                    InputFilter[] filterArray = new InputFilter[0];
                    et_ammount.setFilters(filterArray);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Clearing the search text fires the watcher, so the shown list is back to the full
            // set for the next time the dialog opens.
            productsearch.getText().clear();
            final_alert.cancel();
        });
        final_alert.show();
    }
    /**
     * Stores which entry the picture is for (-1 for the main entry, else a row index) before any
     * intent is started, because the result arrives later in onActivityResult and reads the field.
     */
    public void SelectImage(int position) {
        this.position = position;
        final CharSequence[] items = {"Take Photo", "Choose from Gallery",
                "Exit"};
        AlertDialog.Builder builder = new AlertDialog.Builder(ExpenseEntry.this);
        builder.setCancelable(false);
        builder.setItems(items, (dialog, item) -> {
            if (items[item].equals("Take Photo")) {
                // For the main entry the previous attachment path is cleared as soon as a source
                // is chosen, before the new file is known.
                if (this.position == -1) {
                    Dcrdatas.Exp_attach = "";
                }
                // If the permission is missing it is requested and the camera opens from
                // onRequestPermissionsResult; otherwise it opens at once.
                if (!CheckCameraPermission()) {
                    RequestCameraPermission();
                } else {
                    Open_Camera();
                }
            } else if (items[item].equals("Choose from Gallery")) {
                if (this.position == -1) {
                    Dcrdatas.Exp_attach = "";
                }
                if (!CheckStoragePermission()) {
                    RequestStoragePermission();
                } else {
                    Open_Storage();
                }
            } else if (items[item].equals("Exit")) {
                dialog.dismiss();
            }
        });
        builder.show();
    }
    private void expenseListAPI() {
        try {
            final ProgressDialog mProgressDialog = new ProgressDialog(this);
            mProgressDialog.setIndeterminate(true);
            mProgressDialog.setMessage(getResources().getString(R.string.loading));
            mProgressDialog.setCancelable(false);
            mProgressDialog.show();
            APIInterface apii = APIClient.getClient(getApplicationContext()).create(APIInterface.class);
            // A trailing comma in the stored division code is removed before use, so "12," is sent
            // as "12".
            div_code = CustomerMeList.get(0).getDivisionCode().replaceAll(",$", "");
            Map<String, String> doc_query = new HashMap<>();
            doc_query.put("axn", "get/expenselist");
            doc_query.put("divisionCode", div_code);

            Call<JsonArray> call1 = apii.getDataAsJArray(AppConfig.getBaseurl(), doc_query);
            call1.enqueue(new Callback<JsonArray>() {
                @SuppressLint("LongLogTag")
                @Override
                public void onResponse(Call<JsonArray> call, Response<JsonArray> response) {
                    if (mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }
                    Log.d("expense:Code", response.code() + " - " + response.toString());
                    // Only 200 and 201 replies are parsed; other codes and failures leave the
                    // expense type lists empty, and the dialog then shows nothing to pick.
                    if (response.code() == 200 || response.code() == 201) {

                        Log.d("expense:Res", response.body().toString());
                        parseJsonDataexpense(response.body().toString());
                    }
                }

                @SuppressLint("LongLogTag")
                @Override
                public void onFailure(Call<JsonArray> call, Throwable t) {
                    if (mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }
                    Log.d("expense:Failure", t.toString());
                }
            });
        } catch (Exception e) {
            Toast.makeText(ExpenseEntry.this, "Something went wrong" + e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    @SuppressLint("LongLogTag")
    private void parseJsonDataexpense(String jsonObject) {
        // Both lists are cleared and refilled with the same JSONObject instances, so the filtered
        // and full lists start identical. A malformed reply leaves them empty.
        try {
            Expenselist.clear();
            Expenselist_filter.clear();
            JSONArray jsonMainNode = new JSONArray(jsonObject);
            if (jsonMainNode.length() > 0) {

                for (int i = 0; i < jsonMainNode.length(); i++) {
                    JSONObject jsonObject1 = jsonMainNode.getJSONObject(i);
                    Expenselist.add(jsonObject1);
                    Expenselist_filter.add(jsonObject1);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    /**
     * True whenever the system reports an active network; it does not check that the server can be
     * reached.
     */
    private boolean isNetworkConnected() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm.getActiveNetworkInfo() != null;
    }

    public void expenseSubmit() {
        // The button is disabled for the whole request and re-enabled only on the failure paths
        // below, which prevents a second submit while one is in flight.
        btn_submit.setEnabled(false);
        expenselist_all.clear();
        expenseattach.clear();
        // The main entry is built from the top fields and the static attachment fields and placed
        // first, ahead of all rows.
        ExpenseEntryclass obj = new ExpenseEntryclass();
        obj.setStr_expense(et_expense.getText().toString());
        obj.setStr_amount(et_ammount.getText().toString());
        obj.setStr_expense_code(ex_no);
        obj.setStr_expense_type(ex_type);
        obj.setImg_path(Dcrdatas.Exp_attach);
        obj.setFilename(Dcrdatas.Exp_filename);
        expenselist_all.add(obj);
        expenselist_all.addAll(expenselist);
        Log.d("expenselistval1",String.valueOf(expenselist_all.size()));
        try {
            final ProgressDialog mProgressDialog = new ProgressDialog(this);
            mProgressDialog.setIndeterminate(true);
            mProgressDialog.setMessage(getResources().getString(R.string.loading));
            mProgressDialog.setCancelable(false);
            mProgressDialog.show();
            Log.d("Custname", Dcrdatas.DCRCustName +" "+Dcrdatas.DCRCustName+"  "+Dcrdatas.docid);
            APIInterface apii = APIClient.getClient(getApplicationContext()).create(APIInterface.class);
            // Date, month and year are formatted separately from the same Calendar reading, so all
            // three always agree within one submit.
            Calendar cur_cal = Calendar.getInstance();
            SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
            SimpleDateFormat year = new SimpleDateFormat("yyyy");
            SimpleDateFormat month = new SimpleDateFormat("MM");
            String formateddate = df.format(cur_cal.getTime());
            String cur_year = year.format(cur_cal.getTime());
            String cur_month = month.format(cur_cal.getTime());
            String username = Shared_Preference_Common.getusernameFromSP(ExpenseEntry.this);
            Log.d("USERNAME",username);

            // The login record is read again so the SF code used in the body reflects what is
            // stored at submit time.
            Cursor cursor = SQLite1.FetchLoginDetails();
            if (cursor.moveToFirst()) {
                curval = cursor.getString(cursor.getColumnIndex("Log_Values"));
            }
            cursor.close();
            Gson gson = new Gson();
            Type type = new TypeToken<List<CustomerMe>>() {
            }.getType();
            CustomerMeList = gson.fromJson(curval, type);
            try {
                JSONArray exp_misc = new JSONArray();
                JSONObject exp_miscel = null;
                JSONArray exp_miscella = new JSONArray();
                // Each entry becomes one object carrying its code, name, amount, attachment name,
                // the shared date fields and the user's SF and division codes. Its image path is
                // queued for upload only when its filename is not empty.
                if(expenselist_all.size()!=0){
                    for(int i=0;i<expenselist_all.size();i++){
                        exp_miscel = new JSONObject();
                        exp_miscel.put("Expense_Parameter_Code",expenselist_all.get(i).getStr_expense_code());
                        exp_miscel.put("Expense",expenselist_all.get(i).getStr_expense());
                        exp_miscel.put("amount",expenselist_all.get(i).getStr_amount());
                        exp_miscel.put("Expense_Attachment",expenselist_all.get(i).getFilename());
                        exp_miscel.put("Expense_date",formateddate);
                        exp_miscel.put("Expense_month",cur_month);
                        exp_miscel.put("Expense_year",cur_year);
                        exp_miscel.put("Expense_type",expenselist_all.get(i).getStr_expense_type());
                        exp_miscel.put("SF_Code",CustomerMeList.get(0).getSFCode());
                        exp_miscel.put("Division_Code",div_code);
                        exp_miscella.put(exp_miscel);
                        if(!expenselist_all.get(i).getFilename().equalsIgnoreCase("")){
                            expenseattach.add(expenselist_all.get(i).getImg_path());
                        }
                    }
                }
                // The body is an array holding a single object whose Expense_miscellaneous key
                // holds every entry, for example [{"Expense_miscellaneous":[{...},{...}]}] for the
                // main entry plus one row.
                JSONObject jdcrdata = new JSONObject();
                jdcrdata.put("Expense_miscellaneous", exp_miscella);

                exp_misc.put(jdcrdata);

                Map<String, String> doc_query = new HashMap<>();
                // The axn value is set only when there is no current transaction id; otherwise the
                // query carries only the SF code, division code and username.
                if(Dcrdatas.DCRTransid.equals("")){
                    doc_query.put("axn", "dcr/save");
                }
                doc_query.put("sfCode", CustomerMeList.get(0).getSFCode());
                doc_query.put("divisionCode", CustomerMeList.get(0).getDivisionCode());
                doc_query.put("username",username);
                System.out.println("Passing Querys" + doc_query.toString());
                System.out.println("Passing FormData" + exp_misc.toString());
                // The call is built before the network check but only enqueued when a network is
                // active; without one the dialog is closed, the button re-enabled and a toast
                // shown.
                Call<JsonObject> call = apii.getDataAsJObj(AppConfig.getBaseurl(), doc_query, exp_misc.toString());

                if (isNetworkConnected()) {


                    call.enqueue(new Callback<JsonObject>() {
                        @SuppressLint("LongLogTag")
                        @Override
                        public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {

                            Log.d("Doc_Success", String.valueOf(response.body()));
                            Log.d("Doc_successvalue", response.toString());
                            if (response.code() == 200 || response.code() == 201) {
                                JSONObject responsestring = null;
                                Log.d("doccall:Res", response.body().toString());
                                try {
                                    responsestring = new JSONObject(response.body().toString());
                                    System.out.println("Response" + response.body().toString());
                                    // The reply's success flag decides the outcome: true leads to
                                    // the home screen, uploading attachments first if any exist;
                                    // false is reported as an already existing expense and opens
                                    // MainActivity.
                                    Boolean msg = responsestring.getBoolean("success");
                                    if (msg) {
                                        Log.d("exoenseattch", expenseattach.toString());
                                        if (expenseattach.size() > 0) {
                                            // Uploads are enqueued and the home screen is started
                                            // right away, so the uploads complete in the
                                            // background and tag_Image dismisses the progress
                                            // dialog when its first reply arrives.
                                            tag_Image(mProgressDialog);
                                            Toast.makeText(ExpenseEntry.this, "Expense added successfully", Toast.LENGTH_SHORT).show();
                                            Intent intent = new Intent(ExpenseEntry.this, HomeActivity.class);
                                            startActivity(intent);
                                        } else {
                                            if (mProgressDialog.isShowing()) {
                                                mProgressDialog.dismiss();
                                            }
                                            Toast.makeText(ExpenseEntry.this, "Expense added successfully", Toast.LENGTH_SHORT).show();
                                            Intent intent = new Intent(ExpenseEntry.this, HomeActivity.class);
                                            startActivity(intent);
                                        }
                                    } else {
                                        if (mProgressDialog.isShowing()) {
                                            mProgressDialog.dismiss();
                                        }
                                        btn_submit.setEnabled(true);
                                        Toast.makeText(ExpenseEntry.this, "Expense already exist..!", Toast.LENGTH_SHORT).show();
                                        Intent intent = new Intent(ExpenseEntry.this, MainActivity.class);
                                        startActivity(intent);
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    if (mProgressDialog.isShowing()) {
                                        mProgressDialog.dismiss();
                                    }
                                    btn_submit.setEnabled(true);
                                }
                            } else {
                                if (mProgressDialog.isShowing()) {
                                    mProgressDialog.dismiss();
                                }
                                btn_submit.setEnabled(true);
                            }
                        }

                        @SuppressLint("LongLogTag")
                        @Override
                        public void onFailure(Call<JsonObject> call, Throwable t) {
                            if (mProgressDialog.isShowing()) {
                                mProgressDialog.dismiss();
                            }
                            btn_submit.setEnabled(true);
                            Log.d("DocReponse TAG", "onFailure : " + t.toString());
                        }
                    });
                } else {
                    if (mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }
                    btn_submit.setEnabled(true);
                    Toast.makeText(ExpenseEntry.this, getResources().getString(R.string.int_turn_on), Toast.LENGTH_SHORT).show();
                }
            } catch (JSONException e) {
                if (mProgressDialog.isShowing()) {
                    mProgressDialog.dismiss();
                }
                e.printStackTrace();
                Log.d("Exception : ", e.toString());
            }
        } catch (Exception e) {

            Log.d("Item Detailsinput1", e.getMessage());
        }
    }
    /**
     * Reports whether camera permission is currently granted; no prompt is shown.
     */
    public boolean CheckCameraPermission() {
        boolean st_cam = false;
        if (ContextCompat.checkSelfPermission(ExpenseEntry.this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            st_cam = true;
        }
        return st_cam;
    }
    /**
     * Requests camera permission whenever it is not granted; both rationale branches issue the
     * same request, and the reply arrives in onRequestPermissionsResult under
     * MY_CAMERA_PERMISSION_CODE.
     */
    private void RequestCameraPermission() {
        if (ContextCompat.checkSelfPermission(ExpenseEntry.this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(ExpenseEntry.this, Manifest.permission.CAMERA)) {
                ActivityCompat.requestPermissions(ExpenseEntry.this, new String[]{Manifest.permission.CAMERA}, MY_CAMERA_PERMISSION_CODE);
            } else {
                ActivityCompat.requestPermissions(ExpenseEntry.this, new String[]{Manifest.permission.CAMERA}, MY_CAMERA_PERMISSION_CODE);
            }
        }
    }
    public boolean CheckStoragePermission() {
        boolean st_str = false;
        // From API 33 image access needs READ_MEDIA_IMAGES; on older releases both external
        // storage read and write must be granted for this to return true.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if ((ContextCompat.checkSelfPermission(ExpenseEntry.this, Manifest.permission.READ_MEDIA_IMAGES)) == PackageManager.PERMISSION_GRANTED){
                st_str = true;
            }
        } else {
            int write = ContextCompat.checkSelfPermission(ExpenseEntry.this, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
            int read = ContextCompat.checkSelfPermission(ExpenseEntry.this, android.Manifest.permission.READ_EXTERNAL_STORAGE);
            if ((write == PackageManager.PERMISSION_GRANTED) && (read == PackageManager.PERMISSION_GRANTED)) {
                st_str = true;
            }
        }
        return st_str;
    }
    /**
     * Mirrors CheckStoragePermission by API level and uses PICK_FROM_GALLERY as the request code
     * so the reply reaches the gallery branch of onRequestPermissionsResult.
     */
    private void RequestStoragePermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if ((ActivityCompat.checkSelfPermission(ExpenseEntry.this, Manifest.permission.READ_MEDIA_IMAGES) != PackageManager.PERMISSION_GRANTED)) {
                if (ActivityCompat.shouldShowRequestPermissionRationale(ExpenseEntry.this,
                        Manifest.permission.READ_MEDIA_IMAGES)) {
                    ActivityCompat.requestPermissions(ExpenseEntry.this,
                            new String[]{Manifest.permission.READ_MEDIA_IMAGES}, PICK_FROM_GALLERY);
                } else {
                    ActivityCompat.requestPermissions(ExpenseEntry.this,
                            new String[]{Manifest.permission.READ_MEDIA_IMAGES}, PICK_FROM_GALLERY);
                }
            }
        } else {
            if ((ActivityCompat.checkSelfPermission(ExpenseEntry.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) || (ActivityCompat.checkSelfPermission(ExpenseEntry.this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED)) {
                if (ActivityCompat.shouldShowRequestPermissionRationale(ExpenseEntry.this,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        && ActivityCompat.shouldShowRequestPermissionRationale(ExpenseEntry.this,
                        Manifest.permission.READ_EXTERNAL_STORAGE)) {
                    ActivityCompat.requestPermissions(ExpenseEntry.this,
                            new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE},
                            PICK_FROM_GALLERY);
                } else {
                    ActivityCompat.requestPermissions(ExpenseEntry.this,
                            new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE},
                            PICK_FROM_GALLERY);
                }
            }
        }
    }
    /**
     * The camera writes to EXPENSE_HHmmss.jpeg in the external cache directory, shared through the
     * FileProvider authority "<package>.provider"; the read grant lets the camera app use that
     * URI.
     */
    public void Open_Camera() {
        Intent cameraintent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        File file = new File(getExternalCacheDir().getPath(), "");
        imageFileName = "EXPENSE_" + new SimpleDateFormat("HHmmss").format(new java.util.Date());
        File imagePath = new File(file, imageFileName + ".jpeg");
        outputFileUri = FileProvider.getUriForFile(ExpenseEntry.this, getApplicationContext().getPackageName() + ".provider", imagePath);
        Log.v("FILE_PATH", String.valueOf(outputFileUri));
        cameraintent.putExtra(MediaStore.EXTRA_OUTPUT, outputFileUri);
        cameraintent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivityForResult(cameraintent, CAMERA_CODE);
    }
    /**
     * The chooser accepts any file type, not only images; GetExtension and convertimg later decide
     * naming and whether the file is compressed.
     */
    private void Open_Storage() {
        Intent pick_image = new Intent(Intent.ACTION_GET_CONTENT);
        pick_image.setType("*/*");
        startActivityForResult(Intent.createChooser(pick_image, "Choose a file"), GALLERY_CODE);
    }
    /**
     * Shown when camera permission was refused with no further prompt allowed; its only options
     * are opening app settings or closing.
     */
    public void ShowCameraPermissionAlert() {
        AlertDialog.Builder builder_alert = new AlertDialog.Builder(ExpenseEntry.this);
        View layout = getLayoutInflater().inflate(R.layout.dialog_plan, null);
        builder_alert.setView(layout);
        TextView txt = layout.findViewById(R.id.tv_textentry1);
        Button go_settings = layout.findViewById(R.id.btn_tpyes);
        Button cancel = layout.findViewById(R.id.btn_tpno);
        txt.setText(getResources().getString(R.string.cam_permission_msg));
        go_settings.setText(getResources().getString(R.string.Go_Settings));
        cancel.setText(getResources().getString(R.string.cancel));
        AlertDialog final_alert = builder_alert.create();
        final_alert.setCancelable(false);
        go_settings.setOnClickListener(v -> {
            final_alert.cancel();
            OpenSettings();
        });
        cancel.setOnClickListener(v -> final_alert.cancel());
        final_alert.show();
    }
    /**
     * Same dialog as the camera alert, with wording that names photo access on API 33 and up and
     * storage access below that.
     */
    public void ShowStoragePermissionAlert() {
        AlertDialog.Builder builder_alert = new AlertDialog.Builder(ExpenseEntry.this);
        View layout = getLayoutInflater().inflate(R.layout.dialog_plan, null);
        builder_alert.setView(layout);
        TextView txt = layout.findViewById(R.id.tv_textentry1);
        Button go_settings = layout.findViewById(R.id.btn_tpyes);
        Button cancel = layout.findViewById(R.id.btn_tpno);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU){
            txt.setText("You have denied this photos and videos permission to the application. " +
                    "Please allow this permission at [Setting] > [Permissions] screen");
        }else {
            txt.setText("You have denied this storage permission to the application. " +
                    "Please allow this permission at [Setting] > [Permissions] screen");
        }
        go_settings.setText(getResources().getString(R.string.Go_Settings));
        cancel.setText(getResources().getString(R.string.cancel));
        AlertDialog final_alert = builder_alert.create();
        final_alert.setCancelable(false);
        go_settings.setOnClickListener(v -> {
            final_alert.cancel();
            OpenSettings();
        });
        cancel.setOnClickListener(v -> final_alert.cancel());
        final_alert.show();
    }
    /**
     * Opens this app's system settings page; the result comes back under PICK_FROM_GALLERY, which
     * onActivityResult does not handle, so nothing runs on return.
     */
    private void OpenSettings() {
        Intent intent = new Intent(ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.fromParts("package", getPackageName(), null));
        startActivityForResult(intent, PICK_FROM_GALLERY);
    }
    /**
     * Shows the attachment at imagepath if the file exists; "change" reopens the picker for the
     * same entry through SelectImage, keeping pos so the new file replaces the right attachment.
     */
    public void Showimage(String imagepath, int pos) {
        AlertDialog.Builder builder_alert = new AlertDialog.Builder(ExpenseEntry.this);
        View layout = getLayoutInflater().inflate(R.layout.exp_attach_view, null);
        builder_alert.setView(layout);
        ImageView iv_viewimage = layout.findViewById(R.id.iv_ViewImage);
        TextView tv_change = layout.findViewById(R.id.tv_change);
        TextView tv_close = layout.findViewById(R.id.tv_close);
        AlertDialog final_alert = builder_alert.create();
        final_alert.setCancelable(false);

        File imgFile = new File(imagepath);
        if (imgFile.exists()) {
            // The file is decoded at full size with no sampling.
            Bitmap myBitmap = BitmapFactory.decodeFile(imgFile.getAbsolutePath());
            iv_viewimage.setImageBitmap(myBitmap);
        }
        tv_change.setOnClickListener(v -> {
            SelectImage(pos);
            final_alert.cancel();
        });
        tv_close.setOnClickListener(v -> final_alert.cancel());
        final_alert.show();
    }
    /**
     * Scales so the width equals target and the height keeps the aspect ratio. For 2000x1000 with
     * target 500, the ratio is 2.0, giving 500x250. The else branch runs only for a ratio of zero
     * or less.
     */
    public Bitmap getResizedBitmap(Bitmap bm, int target) {
        int width = bm.getWidth();
        int height = bm.getHeight();
        float aspectRatio = width / (float) height;
        int val2, val1;
        if (aspectRatio > 0) {
            val1 = target;
            val2 = (int) (val1 / aspectRatio);
        } else {
            val2 = target;
            val1 = (int) (val2 * aspectRatio);
        }

        Bitmap bitmap = Bitmap.createScaledBitmap(bm, val1, val2, true);
        return bitmap;
    }
    /**
     * Asks whether to leave; on yes it sets the static customer list mode to 2 and stores customer
     * id "0" before opening the home screen.
     */
    public void showalert() {
        AlertDialog.Builder builder1 = new AlertDialog.Builder(ExpenseEntry.this);
        View layout = getLayoutInflater().inflate(R.layout.dialog_plan, null);
        builder1.setView(layout);
        Button yes = layout.findViewById(R.id.btn_tpyes);
        Button no = layout.findViewById(R.id.btn_tpno);
        final AlertDialog alert = builder1.create();
        alert.setCancelable(false);
        yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Dcrdatas.custlist = 2;
                Shared_Preference_Common.put_cust_id(ExpenseEntry.this, "0");
                Intent intent = new Intent(ExpenseEntry.this, HomeActivity.class);
                startActivity(intent);
                alert.cancel();
            }
        });

        no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alert.cancel();
            }
        });
        alert.show();
    }
    /**
     * Left empty so the system back action does nothing; leaving the screen goes through the back
     * image and showalert.
     */
    @Override
    public void onBackPressed() {

    }

    /**
     * Uploads every queued attachment with its own call, using a Retrofit instance built from the
     * configured URL plus "/" rather than APIClient's default. Each call sends axn "expenseupload"
     * and the SF code.
     */
    private void tag_Image(final ProgressDialog mProgressDialog) {
        attachcount=0;
        String baseUrl = Shared_Preference_Common.getconfig_url(ExpenseEntry.this)+"/";
        APIInterface apiInterface = new Retrofit.Builder()
                .baseUrl(baseUrl).client(APIClient.Get_Ok_Client())
                .addConverterFactory(GsonConverterFactory.create()).build().create(APIInterface.class);
        Map<String, String> doc_query = new HashMap<>();
        doc_query.put("axn", "expenseupload");
        doc_query.put("sf_code", CustomerMeList.get(0).getSFCode());
        if (isNetworkConnected()) {
        // All calls are enqueued at once, so their replies can arrive in any order. attachcount is
        // reset above and counts the 200 or 201 replies, and the progress dialog is dismissed on
        // the first reply of any kind.
        for(int i=0;i<expenseattach.size();i++){
            MultipartBody.Part body = null;
            body = convertimg("imgfile", expenseattach.get(i));
            Call<ResponseBody> callbc = apiInterface.uploadFile(AppConfig.getBaseurl(), doc_query, body);
            callbc.enqueue(new Callback<ResponseBody>() {
                @SuppressLint("LongLogTag")
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    Log.d("todaycallList:Code", response.code() + " - " + response.toString());

                    if (mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }
                    if (response.code() == 200 || response.code() == 201) {
                        attachcount=attachcount+1;
                    } else {
                        Log.d("todaycall:Res", "1112222233333444");
                    }

                }

                @SuppressLint("LongLogTag")
                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    Log.d("todaycall:Failure", t.toString());
                }
            });
        }
        } else {
            Toast.makeText(ExpenseEntry.this, getResources().getString(R.string.int_turn_on), Toast.LENGTH_SHORT).show();
        }
    }
    /**
     * Builds the multipart part for one file: paths containing .png, .jpg or .jpeg are compressed
     * to a new file first, other files are sent as they are. The part name is the compressed
     * file's name for images and the original name otherwise. Any exception leaves the result
     * null.
     */
    public MultipartBody.Part convertimg(String tag, String path) {
        MultipartBody.Part filePart = null;
        Log.d("pathaa1",tag+"-"+path);
        try {
            File file = new File(path);
            if (path.contains(".png") || path.contains(".jpg") || path.contains(".jpeg")) {
                file = new Compressor(getApplicationContext()).compressToFile(new File(path));
                Log.d("pathaa2",tag+"-"+path);
            }else {
                file = new File(path);
            }
            RequestBody surveyBody1 = RequestBody.create(MultipartBody.FORM, file);
            filePart = MultipartBody.Part.createFormData(tag, file.getName(), surveyBody1);
            Log.d("pathaa3",String.valueOf(filePart));
        } catch (Exception ex) {
        }
        return filePart;
    }
}
