/*
 * Lists dated rows in a RecyclerView, each with two actions that both lead through a confirmation
 * dialog to a server request deleting the daily record for that row's date. The tapped action is
 * remembered in the shared isNonCall field, which the deletion callback reads after a successful
 * reply to choose between NonCallActivity and FragmentSwitcherActivity. Before leaving, the
 * callback writes the chosen date and a lock flag into static Dcrdatas fields. The login record
 * the request needs is read from the local SQLite store and parsed with Gson each time a deletion
 * starts.
 */
package com.melratix.sanmedley.activity.holiday.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.melratix.sanmedley.R;
import com.melratix.sanmedley.User_login.CustomerMe;
import com.melratix.sanmedley.activity.FragmentSwitcherActivity;
import com.melratix.sanmedley.activity.holiday.model.holidaymodelclass;
import com.melratix.sanmedley.activity.noncallactivity.NonCallActivity;
import com.melratix.sanmedley.common.Dcrdatas;
import com.melratix.sanmedley.retrofit.APIClient;
import com.melratix.sanmedley.retrofit.APIInterface;
import com.melratix.sanmedley.retrofit.AppConfig;
import com.melratix.sanmedley.storage.SQLite;

import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class holidaycalls_adapter extends RecyclerView.Adapter<holidaycalls_adapter.MyViewHolder> {
    /**
     * Rows to display, held by reference: the caller's list is stored, not copied, so the adapter
     * always reads whatever that list holds at bind time.
     */
    ArrayList<holidaymodelclass> listview;
    Context context;
    List<CustomerMe> CustomerMeList;
    SQLite SQLite;
    /**
     * Set to "1" by the non-call action and "0" by the call action just before the dialog opens;
     * one field serves every row, so the action tapped last decides where a successful deletion
     * navigates.
     */
    String isNonCall = "0";
    /**
     * Raw JSON of the stored login record; stays null when the login table has no rows, in which
     * case Gson yields null and building the request fails inside DelDcrData's catch.
     */
    String curval = null;

    public holidaycalls_adapter(Context ctx, ArrayList<holidaymodelclass> listview) {
        this.listview = listview;
        this.context = ctx;
    }

    @Override
    public holidaycalls_adapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.holidayview_layout, parent, false);

        return new holidaycalls_adapter.MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(holidaycalls_adapter.MyViewHolder holder, @SuppressLint("RecyclerView") int position) {
        holidaymodelclass rows = listview.get(position);
        holder.wrktypeval.setText(rows.getH_types());
        holder.dates.setText(rows.getH_dates());
        // Numbering is one-based: position 0 shows "1)", position 4 shows "5)".
        holder.count.setText(position + 1 + ")");
        holder.noncallact.setOnClickListener(view -> {
            isNonCall = "1";
            String fc = context.getResources().getString(R.string.str_call_confirm);
            // The row's date string travels unchanged to DelDcrData, where it is parsed with the
            // pattern dd MMM yyyy, so it must arrive in that form.
            showalert(fc, rows.getH_dates());
        });
        holder.callact.setOnClickListener(view -> {
            isNonCall = "0";
            String fc = context.getResources().getString(R.string.str_call_confirm);
            showalert(fc, rows.getH_dates());
        });
    }


    @SuppressLint("SetTextI18n")
    public void showalert(String message, String idd) {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(context);
        // The cast requires the adapter to be built with an Activity context; any other context
        // throws here.
        LayoutInflater inflater = ((Activity) context).getLayoutInflater();
        View dialogView = inflater.inflate(R.layout.dialog_plan, null);
        alertDialog.setView(dialogView);
        TextView cstTttle = (TextView) dialogView.findViewById(R.id.tv_textentry1);
        TextView HeadTttle = (TextView) dialogView.findViewById(R.id.head_tittle);
        cstTttle.setText(message);
        HeadTttle.setText(context.getResources().getString(R.string.delete_call));
        Button btn_yes = (Button) dialogView.findViewById(R.id.btn_tpyes);
        Button btn_no = (Button) dialogView.findViewById(R.id.btn_tpno);
        //Creating final AlertDialog from AlertDialog.Builder
        final AlertDialog alertDialog2 = alertDialog.create();
        // Not cancelable, so the dialog closes only through one of its two buttons.
        alertDialog2.setCancelable(false);
        btn_yes.setOnClickListener(view -> {
            alertDialog2.cancel();
            // The yes button is the only path from the list into DelDcrData; no leaves everything
            // as it was.
            DelDcrData(idd);
        });

        btn_no.setOnClickListener(view -> alertDialog2.cancel());
        alertDialog2.show();
    }

    @Override
    public int getItemCount() {
        return listview.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView dates, wrktypeval, count, noncallact, callact;

        public MyViewHolder(View view) {
            super(view);
            dates = (TextView) view.findViewById(R.id.dates);
            wrktypeval = (TextView) view.findViewById(R.id.wrktypeval);
            count = (TextView) view.findViewById(R.id.count);
            noncallact = (TextView) view.findViewById(R.id.noncallact);
            callact = (TextView) view.findViewById(R.id.callact);
        }
    }

    /**
     * Shows a blocking progress dialog, builds the deletion request from the first stored login
     * record and the row date, and sends it asynchronously; the dialog is dismissed in onResponse,
     * in onFailure, and in the catch that handles errors thrown while building the request.
     */
    public void DelDcrData(String dcr_date) {
        ProgressDialog mProgressDialog = new ProgressDialog(context);
        try {
            mProgressDialog.setIndeterminate(true);
            mProgressDialog.setMessage(context.getResources().getString(R.string.loading));
            mProgressDialog.setCancelable(false);
            mProgressDialog.show();

            SQLite = new SQLite(context);
            Cursor cursor = SQLite.FetchLoginDetails();
            if (cursor.moveToFirst()) {
                curval = cursor.getString(cursor.getColumnIndex("Log_Values"));
            }
            cursor.close();
            Gson gson = new Gson();
            Type type = new TypeToken<List<CustomerMe>>() {
            }.getType();
            // Gson returns null for a null string, and then get(0) below throws; an empty stored
            // list throws there too, and the outer catch logs it and closes the progress dialog.
            CustomerMeList = gson.fromJson(curval, type);
            SimpleDateFormat sdf = new SimpleDateFormat("dd MMM yyyy", Locale.ENGLISH);
            Date startDate = null;
            try {
                // If the text does not match dd MMM yyyy, startDate stays null and the format call
                // below throws, which also ends in the outer catch with no request sent.
                startDate = sdf.parse(dcr_date);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Reformats to year-month-day with a fixed midnight time, the form sent to the server
            // as dcr_date.
            String newStartDate = new SimpleDateFormat("yyyy-MM-dd 00:00:00", Locale.ENGLISH).format(startDate);
            Map<String, String> param = new HashMap<>();
            param.put("axn", "deldcr");
            param.put("sfCode", CustomerMeList.get(0).getSFCode());
            param.put("dcr_date", newStartDate);

            Log.d("QryParam", param.toString());
            APIInterface apiInterface = APIClient.getClient(context).create(APIInterface.class);
            // The callbacks run after DelDcrData has returned, so they use the dialog and dcr_date
            // captured here and read isNonCall as it stands when the reply arrives.
            apiInterface.getDataAsJObj(AppConfig.getBaseurl(), param).enqueue(new Callback<JsonObject>() {
                @Override
                public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                    if (mProgressDialog.isShowing())
                        mProgressDialog.dismiss();

                    // Only 200 and 201 are handled; any other status just closes the progress
                    // dialog with nothing shown to the user.
                    if ((response.code() == 200) || (response.code() == 201)) {
                        try {
                            JSONObject jsonObject = new JSONObject(response.body().toString());
                            // A body without a boolean success key throws JSONException, caught
                            // below, so no navigation happens; a false value also leaves the user
                            // on this list.
                            if (jsonObject.getBoolean("success")) {
                                Log.d("doccall:Res", response.body().toString());
                                Log.e("mydayplan:Res", response.toString());
                                if (isNonCall.equals("1")) {
                                    // Both branches set the same lock flag and date before
                                    // navigating; Editcall_activity's back button resets them to 0
                                    // and empty.
                                    Dcrdatas.LockDateCallORNonCall = 1;
                                    Dcrdatas.CallORNonCallDateLock = dcr_date;
                                    Intent intent = new Intent(context, NonCallActivity.class);
                                    // NEW_TASK lets startActivity be called on the stored context
                                    // even when it is not an Activity.
                                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    context.startActivity(intent);
                                } else {
                                    Dcrdatas.setTagId(17);
                                    Dcrdatas.LockDateCallORNonCall = 1;
                                    Dcrdatas.CallORNonCallDateLock = dcr_date;
                                    Intent intent = new Intent(context, FragmentSwitcherActivity.class);
                                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    context.startActivity(intent);
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }

                @Override
                public void onFailure(Call<JsonObject> call, Throwable t) {
                    if (mProgressDialog.isShowing())
                        mProgressDialog.dismiss();
                    // Network failures are only logged; the list and the user's screen stay as
                    // they were.
                    Log.e("onFailure : ", t.toString());
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            if (mProgressDialog.isShowing())
                mProgressDialog.dismiss();
        }
    }
}
