/*
 * Shows one pending approval picked from the Approvaldetails list, reading every displayed value
 * from static Dcrdatas fields that must be filled before this fragment is created.
 * Dcrdatas.getApproveId() picks the mode: 1 shows a leave request with up to two attachments and
 * the approve, reject and lop actions, and 3 shows a DCR entry, where the buttons do nothing. Each
 * leave action shows a blocking progress dialog, reads the logged-in user's codes from the SQLite
 * login row, and posts a one-element JSON array through APIInterface.getDataAsJObj with axn
 * "dcr/save". A success answer from the server replaces this screen with a new Approvaldetails
 * list in R.id.DCRMain_Frame.
 */
package com.melratix.sanmedley.fragment.approvals;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.melratix.sanmedley.Fragment_Activity.Digital_detailing.TouchImageView;
import com.melratix.sanmedley.R;
import com.melratix.sanmedley.User_login.CustomerMe;
import com.melratix.sanmedley.common.Dcrdatas;
import com.melratix.sanmedley.common.Shared_Preference_Common;
import com.melratix.sanmedley.helper.LocaleHelper;
import com.melratix.sanmedley.retrofit.APIClient;
import com.melratix.sanmedley.retrofit.APIInterface;
import com.melratix.sanmedley.retrofit.AppConfig;
import com.melratix.sanmedley.storage.SQLite;
import com.squareup.picasso.Picasso;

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
 * The view fields are bound once in onCreateView. The four attachment strings are filled only when
 * the leave record lists files, and the attachment click handlers read them later, at click time.
 */
public class Approvalsubdetails extends Fragment {
    /**
     * Locale-wrapped context returned by LocaleHelper.setLocale. The resources field below is
     * taken from it, and the server-result toasts load their strings through it.
     */
    Context context;
    Resources resources;
    ImageView iv_back;
    LinearLayout ll_dcrappr;
    CardView card_leave, card_leave_attachment;
    TextView tv_name, tv_empcode, tv_hq, tv_desig, tv_reason, tv_addr, tv_leavetype, tv_fromdate, tv_todate, tv_leavedays, tv_dcrname, tv_actdate, tv_dcrworktype;
    TextView tv_attachment_1, tv_attachment_2;
    Button btn_approve, btn_reject,btn_lop_leave;
    /**
     * Copied once from Dcrdatas.getApproveId(). A value of 1 selects the leave layout and enables
     * the three action buttons, and 3 selects the DCR layout. Any other value leaves layout
     * visibility as the XML sets it.
     */
    int apprid;
    /**
     * Used only by ShowProgress and DismissProgress for the image popup. Each submit method
     * declares its own local dialog with the same name, which hides this field inside those
     * methods.
     */
    ProgressDialog mProgressDialog;
    /**
     * One Dialog is built per fragment view and reused for every image; DisplayImage sets its
     * content view again on each call.
     */
    Dialog PopupImageVIew;
    /**
     * The path fields keep each comma-separated entry exactly as stored in leave_file_name, for
     * example "leave/x/a.jpg". The name fields keep only the text after the last "/", here
     * "a.jpg".
     */
    String filePathname1, filePathname2 ;
    String filename1, filename2 ;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_aprovalsubdetails, container, false);
        String currentLanguage="";
        // An empty "language_string" in the "Preference" shared preferences means no language was
        // chosen, and the else branch falls back to "en".
        String st_lan= requireActivity().getSharedPreferences("Preference",Context.MODE_PRIVATE).getString("language_string","");
        if(!st_lan.equals("")){
            currentLanguage= st_lan;
            Log.d("conflang",currentLanguage);
            // selected changes the locale of the fragment's own Resources in place.
            // LocaleHelper.setLocale separately supplies the context whose resources feed the
            // resources field, so both calls run in each branch.
            selected(currentLanguage);
            context = LocaleHelper.setLocale(getActivity(), currentLanguage);
        }
        else {
            Log.d("conflang","1231213");
            selected("en");
            context = LocaleHelper.setLocale(getActivity(), "en");
        }
        // Built here, before any attachment can be tapped, because DisplayImage assumes the dialog
        // already exists.
        PopupImageVIew = new Dialog(getActivity());
        resources = context.getResources();
        iv_back = (ImageView) view.findViewById(R.id.back_btn_leavdetailappr);
        ll_dcrappr = (LinearLayout) view.findViewById(R.id.ll_dcrapproval);
        card_leave = (CardView) view.findViewById(R.id.card_apprleave);
        tv_name = (TextView) view.findViewById(R.id.tv_leave_fieldforce);
        tv_empcode = (TextView) view.findViewById(R.id.tv_leave_empcode);
        tv_hq = (TextView) view.findViewById(R.id.tv_leave_hq);
        tv_desig = (TextView) view.findViewById(R.id.tv_leave_design);
        tv_reason = (TextView) view.findViewById(R.id.tv_leave_reason);
        tv_addr = (TextView) view.findViewById(R.id.tv_leave_addr);
        tv_leavetype = (TextView) view.findViewById(R.id.tv_leave_leavetype);
        tv_fromdate = (TextView) view.findViewById(R.id.tv_leave_fromdate);
        tv_todate = (TextView) view.findViewById(R.id.tv_leave_todate);
        tv_leavedays = (TextView) view.findViewById(R.id.tv_leave_leavedays);
        tv_dcrname = (TextView) view.findViewById(R.id.tv_dcr_feildforcedcr);
        tv_actdate = (TextView) view.findViewById(R.id.tv_dcr_activitydate);
        tv_dcrworktype = (TextView) view.findViewById(R.id.tv_dcr_worktype);
        btn_lop_leave = (Button) view.findViewById(R.id.btn_lop_leave);
        card_leave_attachment = (CardView) view.findViewById(R.id.card_leave_attachment);
        tv_attachment_1 = (TextView) view.findViewById(R.id.tv_attachment_1);
        tv_attachment_2 = (TextView) view.findViewById(R.id.tv_attachment_2);

        btn_approve = (Button) view.findViewById(R.id.btn_appr_leave);
        btn_reject = (Button) view.findViewById(R.id.btn_reject_leave);

        // Read before the listeners are bound. The lambdas below test this field each time they
        // are clicked.
        apprid = Dcrdatas.getApproveId();
        Log.d("apprid", String.valueOf(apprid));
        iv_back.setOnClickListener(v -> {
            // Replaces the content of DCRMain_Frame with a fresh Approvaldetails without adding a
            // back stack entry. Any list state is rebuilt by that new instance.
            getFragmentManager().beginTransaction().replace(R.id.DCRMain_Frame, new Approvaldetails()).commit();
        });
        if (apprid == 1) {
            card_leave.setVisibility(View.VISIBLE);
            ll_dcrappr.setVisibility(View.GONE);
            tv_name.setText(Dcrdatas.leave_name);
            tv_empcode.setText(Dcrdatas.leave_empcode);
            tv_hq.setText(Dcrdatas.leave_hq);
            tv_desig.setText(Dcrdatas.leave_desig);
            tv_reason.setText(Dcrdatas.leave_reason);
            tv_addr.setText(Dcrdatas.leave_addr);
            // The leave type is followed by its name in brackets; for example, "CL" and "Casual"
            // show as "CL (Casual)".
            tv_leavetype.setText(Dcrdatas.leave_leavetype+" "+"("+Dcrdatas.leave_leavesname+")");
            tv_fromdate.setText(Dcrdatas.leave_fromdate);
            tv_todate.setText(Dcrdatas.leave_todate);
            tv_leavedays.setText(Dcrdatas.leave_leavedays);

            // An empty file list hides the attachment card. The isEmpty test inside the else
            // branch repeats the same check.
            if (Dcrdatas.leave_file_name.equalsIgnoreCase("")) {
                card_leave_attachment.setVisibility(View.GONE);
            } else {
                card_leave_attachment.setVisibility(View.VISIBLE);

                String[] attachmentName,attachmentNameSplit;
                if(!Dcrdatas.leave_file_name.isEmpty()) {
                    // Trace: "a/x.jpg,b/y.pdf" splits into two entries. The first gives
                    // filePathname1 "a/x.jpg" and the label "x.jpg", with no number prefix. The
                    // second gives "b/y.pdf" and the label "2. y.pdf". Any entries after the
                    // second are ignored.
                    attachmentName = Dcrdatas.leave_file_name.split(",");
                    attachmentNameSplit = attachmentName[0].split("/");
                    filePathname1 = attachmentName[0];
                    // Cleared so that a record with one attachment leaves no second path from
                    // earlier data.
                    filePathname2 = "";
                    filename1 = attachmentNameSplit[attachmentNameSplit.length-1];

                    tv_attachment_1.setText("" + filename1);
                    if(attachmentName.length>1){
                        attachmentNameSplit = attachmentName[1].split("/");
                        filePathname2 = attachmentName[1];
                        filename2 = attachmentNameSplit[attachmentNameSplit.length-1];
                        tv_attachment_2.setText("2. " + filename2);
                        tv_attachment_2.setVisibility(View.VISIBLE);
                    } else {
                        tv_attachment_2.setVisibility(View.GONE);
                    }
                }
            }

            // A Medlay setup value of exactly "0" shows the lop button. Any other value hides it.
            if (Shared_Preference_Common.getMedlay_Setup(getActivity()).equals("0")){
                btn_lop_leave.setVisibility(View.VISIBLE);
            }
            else {
                btn_lop_leave.setVisibility(View.GONE);
            }

        } else if (apprid == 3) {
            // DCR mode hides both leave cards and fills only the name, the activity date and the
            // work type.
            card_leave.setVisibility(View.GONE);
            card_leave_attachment.setVisibility(View.GONE);
            ll_dcrappr.setVisibility(View.VISIBLE);

            tv_dcrname.setText(Dcrdatas.dcr_name);
            tv_actdate.setText(Dcrdatas.dcr_date);
            tv_dcrworktype.setText(Dcrdatas.dcr_worktype);
        }

        // All three action listeners act only when apprid is 1. In DCR mode a click reaches the
        // listener and returns without doing anything.
        btn_approve.setOnClickListener(v -> {
            if (apprid == 1) {
                submitleave_approve();
            }
        });
        btn_reject.setOnClickListener(v -> {
            if (apprid == 1) {
                // Reject first opens the reason dialog. Approve and lop send their request at
                // once, with no confirmation step.
                showalertdoc();
            }
        });

        btn_lop_leave.setOnClickListener(v->{
            if (apprid==1){
                submitleave_lop();
            }
        });

        tv_attachment_1.setOnClickListener(v->{
            // The extension is ext[1], the text between the first and second dot. "x.jpg" gives
            // "jpg", while "scan.v2.pdf" gives "v2", which matches neither branch, so the tap does
            // nothing.
            String[]  ext=filename1.split("\\.");
            // Images open in the in-app popup, and DisplayImage builds the URL itself from the
            // relative path. PDFs receive the full URL built here. Both point at the "/photos/"
            // folder under the configured URL.
            if(ext[1].equalsIgnoreCase("jpg") || ext[1].equalsIgnoreCase("jpeg") || ext[1].equalsIgnoreCase("png")) {
                DisplayImage(filePathname1);
            } else if(ext[1].equalsIgnoreCase("pdf")) {
                OpenPDF(Shared_Preference_Common.getconfig_url(getActivity()) + "/photos/" + filePathname1);
            }
        });


        tv_attachment_2.setOnClickListener(v->{
            String[]  ext=filename2.split("\\.");
            if(ext[1].equalsIgnoreCase("jpg") || ext[1].equalsIgnoreCase("jpeg") || ext[1].equalsIgnoreCase("png")) {
                DisplayImage(filePathname2);
            } else if(ext[1].equalsIgnoreCase("pdf")) {
                OpenPDF(Shared_Preference_Common.getconfig_url(getActivity()) + "/photos/" + filePathname2);
            }
        });

        return view;
    }

    /**
     * Each call creates a new dialog and overwrites mProgressDialog, so DismissProgress only
     * reaches the most recent one. setCancelable(false) blocks the back key until it is dismissed.
     */
    public void ShowProgress() {
        mProgressDialog = new ProgressDialog(getActivity());
        mProgressDialog.setIndeterminate(true);
        mProgressDialog.setMessage(getResources().getString(R.string.loading));
        mProgressDialog.setCancelable(false);
        mProgressDialog.show();
    }

    /**
     * Does nothing if ShowProgress has not yet created mProgressDialog. The isShowing check makes
     * repeated calls harmless.
     */
    public void DismissProgress() {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }

    public void DisplayImage(String filePath) {
        // Setting the layout again on each call gives fresh view instances, so the lookups below
        // never return views from an earlier image.
        PopupImageVIew.setContentView(R.layout.pop_leave_attachment);

        TouchImageView FullImageView = (TouchImageView) PopupImageVIew.findViewById(R.id.FullImageView);
        ImageView closeButton = (ImageView) PopupImageVIew.findViewById(R.id.btncloseimage);

        // Locks the host activity to portrait before the image is shown.
        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        FullImageView.setScaleType(ImageView.ScaleType.MATRIX);
        FullImageView.setMaxZoom(4f);
        final String loadimage = Shared_Preference_Common.getconfig_url(getActivity())+"/"+"photos/"+filePath;
        Log.d("tagimag",loadimage);
        // Picasso loads the image asynchronously and delivers this callback on the main thread.
        // Either outcome closes the progress dialog shown below.
        Picasso.with(getActivity()).load(loadimage).into(FullImageView, new com.squareup.picasso.Callback() {
            @Override
            public void onSuccess() {
                DismissProgress();
            }

            @Override
            public void onError() {
                // Retry with the other scheme
                if (loadimage.contains("https"))
                    Picasso.with(getActivity()).load(loadimage.replace("https", "http")).into(FullImageView);
                else
                    Picasso.with(getActivity()).load(loadimage.replace("http", "https")).into(FullImageView);

                DismissProgress();
            }
        });

        closeButton.setOnClickListener(view -> PopupImageVIew.dismiss());

        // The window attributes are changed after setContentView and before show. A dimAmount of 0
        // turns off dimming behind the popup, and FLAG_BLUR_BEHIND is added to the window's flags.
        WindowManager.LayoutParams lp = PopupImageVIew.getWindow().getAttributes();
        lp.dimAmount = 0.0f;
/*Dialog size setting*/
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        PopupImageVIew.getWindow().setAttributes(lp);
        // Back presses and outside taps are ignored, so the close button is the only way to
        // dismiss the popup.
        PopupImageVIew.setCancelable(false);
        PopupImageVIew.getWindow().addFlags(WindowManager.LayoutParams.FLAG_BLUR_BEHIND);
        PopupImageVIew.show();
        // The progress dialog closes on whichever comes first: a Picasso callback or the 1500 ms
        // timer. A load that completes before this line runs leaves the timer to close it.
        ShowProgress();
        new Handler().postDelayed(() -> {
            DismissProgress();
        }, 1500);
    }

    private void OpenPDF(String url){
        // The PDF address is appended as-is, with no URL encoding, as the url parameter of a
        // hosted document viewer page.
        Uri uri = Uri.parse("https://drive.google.com/viewerng/viewer?embedded=true&url="+url);

        Intent intent = new Intent(Intent.ACTION_VIEW,uri);
        // The intent gets NEW_TASK and CLEAR_TOP flags, and setClassName aims it first at one
        // named browser activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.setClassName("com.android.chrome", "com.google.android.apps.chrome.Main");

        try {
            startActivity(intent);
        }catch(ActivityNotFoundException ex){
            // Chrome missing: let the system pick a viewer
            try{
                intent.setPackage(null);
                startActivity(intent);
            }catch(Exception ex2){

            }
        }
    }

    /**
     * Builds a Locale from the code and writes it into the configuration of the fragment's
     * Resources, so strings loaded through getResources() afterwards follow that language.
     */
    public void selected(String lang_code) {
        Locale locale = new Locale(lang_code);
        Resources resources = getResources();
        DisplayMetrics displayMetrics = resources.getDisplayMetrics();
        Configuration configuration = resources.getConfiguration();
        configuration.locale = locale;
        resources.updateConfiguration(configuration, displayMetrics);
    }
    public void showalertdoc() {
        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(getActivity());
        LayoutInflater inflater = requireActivity().getLayoutInflater();
        // The dailog_et layout supplies the reason field and the two buttons. It is inflated with
        // no parent because the AlertDialog hosts it.
        View alertDialogView = inflater.inflate(R.layout.dailog_et, null);
        builder.setView(alertDialogView);
        EditText et_reason = alertDialogView.findViewById(R.id.et_reason);
        Button btncancel = alertDialogView.findViewById(R.id.btn_cancel_reason);
        Button btn_add = alertDialogView.findViewById(R.id.btn_add_reason);
        // The dialog stays open while the request runs. submitleave_reject cancels it once the
        // server answers or the call fails, unless the screen is gone with it.
        AlertDialog alertdialog = builder.create();

        btn_add.setOnClickListener(view -> {
            // Only an exactly empty field is refused. A reason made only of spaces passes and is
            // sent.
            if (!et_reason.getText().toString().equals("")) {
                submitleave_reject(et_reason.getText().toString(), alertdialog);
            } else {
                Toast.makeText(getActivity(), getResources().getString(R.string.entr_reason), Toast.LENGTH_SHORT).show();

            }
        });

        // Cancel just closes the dialog. No request is sent.
        btncancel.setOnClickListener(view -> alertdialog.cancel());
        alertdialog.show();

    }

    /**
     * Approves the current leave: shows a local progress dialog, reads the login row, builds the
     * LeaveApproval body and enqueues the request. The outcome is shown only as a toast or a
     * screen change in the callback.
     */
    public void submitleave_approve() {
        Log.d("dswa", "daaaaac");
        try {
            // Declared final so that the callbacks can close this dialog. It is separate from the
            // mProgressDialog field.
            final ProgressDialog mProgressDialog = new ProgressDialog(getActivity());
            mProgressDialog.setIndeterminate(true);
            mProgressDialog.setMessage(getResources().getString(R.string.loading));
            mProgressDialog.setCancelable(false);
            mProgressDialog.show();
            SQLite db = new SQLite(getActivity());
            APIInterface apiInterface = APIClient.getClient(getActivity()).create(APIInterface.class);
            // Only the first row of the login table is used. Its "Log_Values" column holds a JSON
            // array of CustomerMe, and only element 0 supplies sfCode and divisionCode below.
            Cursor cursor = db.FetchLoginDetails();
            String value = null;
            if (cursor.moveToFirst()) {
                value = cursor.getString(cursor.getColumnIndex("Log_Values"));
            }
            cursor.close();
            Gson gson = new Gson();
            List<CustomerMe> custMeLst = gson.fromJson(value, new TypeToken<List<CustomerMe>>() {
            }.getType());
            try {
                JSONArray jsonArray = new JSONArray();
                // json2 is filled after it is put into jsonArr, and org.json keeps the reference,
                // so the sent body is
                // [{"LeaveApproval":{"From_Date":…,"To_Date":…,"No_of_Days":…,"Sf_Code":…}}].
                JSONObject jsonArr = new JSONObject();
                JSONObject json2 = new JSONObject();
                jsonArr.put("LeaveApproval", json2);
                json2.put("From_Date", Dcrdatas.leave_fromdate);
                json2.put("To_Date", Dcrdatas.leave_todate);
                json2.put("No_of_Days", Dcrdatas.leave_leavedays);
                json2.put("Sf_Code", Dcrdatas.leave_sfcode);
                jsonArray.put(jsonArr);

                // The query carries the logged-in user's codes, while Sf_Code in the body comes
                // from Dcrdatas.leave_sfcode. The approve, lop and reject requests share this
                // query and differ only in the body key, plus the reason for reject.
                Map<String, String> data = new HashMap<>();
                data.put("sfCode", custMeLst.get(0).getSFCode());
                data.put("divisionCode", custMeLst.get(0).getDivisionCode());
                data.put("axn", "dcr/save");
                data.put("username", Shared_Preference_Common.getusernameFromSP(requireActivity()));
                data.put("leaveid", Dcrdatas.leave_leaveid);
                System.out.println("Passing Querys" + data);
                System.out.println("Passing FormData" + jsonArray);
                // Sent asynchronously. Retrofit delivers onResponse and onFailure on the Android
                // main thread, which is why the callbacks can touch views and show toasts
                // directly.
                apiInterface.getDataAsJObj(AppConfig.getBaseurl(), data, jsonArray.toString()).enqueue(new Callback<JsonObject>() {
                    @Override
                    public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                        // A screen rebuilt (the device turned) before the answer came has taken the
                        // dialog with it, and this fragment is no longer attached: nothing is done.
                        if (!isAdded()) return;
                        if (mProgressDialog.isShowing()) {
                            mProgressDialog.dismiss();
                        }
                        // Only 200 and 201 are read. The Gson body is turned into text and parsed
                        // again with org.json to read "success". A null body or a missing
                        // "success" key ends in the catch below, which only prints the stack
                        // trace.
                        if (response.code() == 200 || response.code() == 201) {
                            Log.d("DocReponse", response.body().toString());
                            Log.d("DocReponse123", response.toString());
                            try {
                                JSONObject respObj = new JSONObject(response.body().toString());
                                System.out.println("Response" + response.body().toString());
                                if (respObj.getBoolean("success")) {
                                    Log.d("DocReponse", response.body().toString());
                                    Log.d("DocReponse123", response.toString());

                                    Toast.makeText(getActivity(), resources.getString(R.string.leav_appr_success), Toast.LENGTH_SHORT).show();

                                    // On success, returns to a new Approvaldetails list. The answer
                                    // may come with the app in the background, its state saved.
                                    getFragmentManager().beginTransaction().replace(R.id.DCRMain_Frame, new Approvaldetails()).commitAllowingStateLoss();
                                } else {
                                    Toast.makeText(getActivity(), resources.getString(R.string.leav_appr_notsuccess), Toast.LENGTH_SHORT).show();

                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            // Any other status shows the reponse_not_found text with the code
                            // appended, for example the text followed by "500".
                            Toast.makeText(getActivity(), getResources().getString(R.string.reponse_not_found) + response.code(), Toast.LENGTH_SHORT).show();
                        }


                    }

                    @Override
                    public void onFailure(Call<JsonObject> call, Throwable t) {
                        if (!isAdded()) return;
                        if (mProgressDialog.isShowing()) {
                            mProgressDialog.dismiss();
                        }

                        // A network failure is only logged, and no message reaches the user.
                        Log.d("DocReponse TAG", "onFailure : " + t);
                    }
                });
            } catch (JSONException e) {
                // Reached only when building the body fails, which is before anything is enqueued,
                // so the dialog is closed here rather than in a callback.
                if (mProgressDialog.isShowing()) {
                    mProgressDialog.dismiss();
                }
                e.printStackTrace();
                Log.d("Exception : ", e.toString());
            }
        } catch (Exception e) {
            Log.d("Item Detailsinput1", e.getMessage());
            Toast.makeText(getActivity(), getResources().getString(R.string.somthingwrong) + e.getMessage(), Toast.LENGTH_SHORT).show();
        }

    }

/**
 * Same flow as submitleave_approve with body key "LeaveLop". Its success and not-success toasts
 * reuse the leave approval strings.
 */
public void submitleave_lop() {
    Log.d("dswa", "daaaaac");
    try {
        final ProgressDialog mProgressDialog = new ProgressDialog(getActivity());
        mProgressDialog.setIndeterminate(true);
        mProgressDialog.setMessage(getResources().getString(R.string.loading));
        mProgressDialog.setCancelable(false);
        mProgressDialog.show();
        SQLite db = new SQLite(getActivity());
        APIInterface apiInterface = APIClient.getClient(getActivity()).create(APIInterface.class);
        Cursor cursor = db.FetchLoginDetails();
        String value = null;
        if (cursor.moveToFirst()) {
            value = cursor.getString(cursor.getColumnIndex("Log_Values"));
        }
        cursor.close();
        Gson gson = new Gson();
        List<CustomerMe> custMeLst = gson.fromJson(value, new TypeToken<List<CustomerMe>>() {
        }.getType());
        try {
            JSONArray jsonArray = new JSONArray();
            JSONObject jsonArr = new JSONObject();
            JSONObject json2 = new JSONObject();
            jsonArr.put("LeaveLop", json2);
            json2.put("From_Date", Dcrdatas.leave_fromdate);
            json2.put("To_Date", Dcrdatas.leave_todate);
            json2.put("No_of_Days", Dcrdatas.leave_leavedays);
            json2.put("Sf_Code", Dcrdatas.leave_sfcode);
            jsonArray.put(jsonArr);

            Map<String, String> data = new HashMap<>();
            data.put("sfCode", custMeLst.get(0).getSFCode());
            data.put("divisionCode", custMeLst.get(0).getDivisionCode());
            data.put("axn", "dcr/save");
            data.put("username", Shared_Preference_Common.getusernameFromSP(requireActivity()));
            data.put("leaveid", Dcrdatas.leave_leaveid);
            System.out.println("Passing Querys" + data);
            System.out.println("Passing FormData" + jsonArray);
            // The callbacks follow the approve flow: they return early once detached, close the
            // local dialog, and read "success" from a 200 or 201 answer.
            apiInterface.getDataAsJObj(AppConfig.getBaseurl(), data, jsonArray.toString()).enqueue(new Callback<JsonObject>() {
                @Override
                public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                    if (!isAdded()) return;
                    if (mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }
                    if (response.code() == 200 || response.code() == 201) {
                        Log.d("DocReponse", response.body().toString());
                        Log.d("DocReponse123", response.toString());
                        try {
                            JSONObject respObj = new JSONObject(response.body().toString());
                            System.out.println("Response" + response.body().toString());
                            if (respObj.getBoolean("success")) {
                                Log.d("DocReponse", response.body().toString());
                                Log.d("DocReponse123", response.toString());

                                Toast.makeText(getActivity(), resources.getString(R.string.leav_appr_success), Toast.LENGTH_SHORT).show();

                                // Committed with state loss allowed, because the answer may arrive
                                // after the activity has saved its state.
                                getFragmentManager().beginTransaction().replace(R.id.DCRMain_Frame, new Approvaldetails()).commitAllowingStateLoss();
                            } else {
                                Toast.makeText(getActivity(), resources.getString(R.string.leav_appr_notsuccess), Toast.LENGTH_SHORT).show();

                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        Toast.makeText(getActivity(), getResources().getString(R.string.reponse_not_found) + response.code(), Toast.LENGTH_SHORT).show();
                    }


                }

                @Override
                public void onFailure(Call<JsonObject> call, Throwable t) {
                    if (!isAdded()) return;
                    if (mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }

                    // A network failure is only logged, and no toast is shown.
                    Log.d("DocReponse TAG", "onFailure : " + t);
                }
            });
        } catch (JSONException e) {
            if (mProgressDialog.isShowing()) {
                mProgressDialog.dismiss();
            }
            e.printStackTrace();
        }
    } catch (Exception e) {
        e.printStackTrace();
    }

}
    /**
     * Same request shape with body key "LeaveReject", plus the entered reason. The reason dialog
     * passed in is cancelled on server answers and on failures, unless the screen is gone with it.
     */
    public void submitleave_reject(String reason, android.app.AlertDialog alertDialog) {
        // The reason dialog is closed in every path that reaches a server answer or a failure, so
        // the user is never left with an open dialog once the request has ended.
        Log.d("dswa", "daaaaac");
        try {
            final ProgressDialog mProgressDialog = new ProgressDialog(getActivity());
            mProgressDialog.setIndeterminate(true);
            mProgressDialog.setMessage(getResources().getString(R.string.loading));
            mProgressDialog.setCancelable(false);
            mProgressDialog.show();
            SQLite db = new SQLite(getActivity());
            APIInterface apiInterface = APIClient.getClient(getActivity()).create(APIInterface.class);
            Cursor cursor = db.FetchLoginDetails();
            String value = null;
            if (cursor.moveToFirst()) {
                value = cursor.getString(cursor.getColumnIndex("Log_Values"));
            }
            cursor.close();
            Gson gson = new Gson();
            List<CustomerMe> custMeLst = gson.fromJson(value, new TypeToken<List<CustomerMe>>() {
            }.getType());
            try {
                JSONArray jsonArray = new JSONArray();
                JSONObject jsonArr = new JSONObject();
                JSONObject json2 = new JSONObject();
                jsonArr.put("LeaveReject", json2);
                json2.put("From_Date", Dcrdatas.leave_fromdate);
                json2.put("To_Date", Dcrdatas.leave_todate);
                json2.put("No_of_Days", Dcrdatas.leave_leavedays);
                // The reason travels inside the LeaveReject object next to the dates. JSONObject
                // does not keep key order, so its position here has no effect on the sent text.
                json2.put("reason", reason);
                json2.put("Sf_Code", Dcrdatas.leave_sfcode);
                jsonArray.put(jsonArr);

                Map<String, String> data = new HashMap<>();
                data.put("sfCode", custMeLst.get(0).getSFCode());
                data.put("divisionCode", custMeLst.get(0).getDivisionCode());
                data.put("axn", "dcr/save");
                data.put("username", Shared_Preference_Common.getusernameFromSP(requireActivity()));
                data.put("leaveid", Dcrdatas.leave_leaveid);
                System.out.println("Passing Querys" + data);
                System.out.println("Passing FormData" + jsonArray);
                apiInterface.getDataAsJObj(AppConfig.getBaseurl(), data, jsonArray.toString()).enqueue(new Callback<JsonObject>() {
                    @Override
                    public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                        if (!isAdded()) return;
                        if (mProgressDialog.isShowing()) {
                            mProgressDialog.dismiss();
                        }
                        if (response.code() == 200 || response.code() == 201) {
                            Log.d("DocReponse", response.body().toString());
                            Log.d("DocReponse123", response.toString());
                            try {
                                JSONObject respObj = new JSONObject(response.body().toString());
                                System.out.println("Response" + response.body().toString());
                                if (respObj.getBoolean("success")) {
                                    Toast.makeText(getActivity(), resources.getString(R.string.leav_reject_success), Toast.LENGTH_SHORT).show();
                                    // On success the reason dialog is closed before this screen is
                                    // replaced. On a false "success" the dialog is closed too, but
                                    // the user stays on this screen and must open the dialog again
                                    // to retry.
                                    alertDialog.cancel();
                                    getFragmentManager().beginTransaction().replace(R.id.DCRMain_Frame, new Approvaldetails()).commitAllowingStateLoss();
                                } else {
                                    Toast.makeText(getActivity(), resources.getString(R.string.leav_reject_notsuccess), Toast.LENGTH_SHORT).show();
                                    alertDialog.cancel();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            Toast.makeText(getActivity(), getResources().getString(R.string.reponse_not_found) + response.code(), Toast.LENGTH_SHORT).show();
                            // A non-200/201 status closes the reason dialog as well, so the
                            // entered reason is lost.
                            alertDialog.cancel();
                        }


                    }

                    @Override
                    public void onFailure(Call<JsonObject> call, Throwable t) {
                        if (!isAdded()) return;
                        if (mProgressDialog.isShowing()) {
                            mProgressDialog.dismiss();
                        }
                        // A network failure closes the reason dialog and only logs the error. No
                        // toast is shown.
                        alertDialog.cancel();
                        Log.d("DocReponse TAG", "onFailure : " + t);
                    }
                });
            } catch (JSONException e) {
                if (mProgressDialog.isShowing()) {
                    mProgressDialog.dismiss();
                }
                e.printStackTrace();
                // Closes the reason dialog when building the body fails, before anything is sent.
                alertDialog.cancel();
                Log.d("Exception : ", e.toString());
            }
        } catch (Exception e) {
            Log.d("Item Detailsinput1", e.getMessage());
            // Shows the somthingwrong text followed by the exception message.
            Toast.makeText(getActivity(), getResources().getString(R.string.somthingwrong) + e.getMessage(), Toast.LENGTH_SHORT).show();
        }

    }
}
