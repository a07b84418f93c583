/*
 * Lists the outbox by date, shows each date's count of pending records, and uploads that date's
 * queued records when its send icon is tapped. DCR_sending loads the date's rows from SQLite and
 * sends each one to InsertNewdcr, sends it to InsertImage, or counts it as already synced. Each
 * enqueued request's callback calls dcrResponded. When responses plus skipped rows reach the row
 * total, the icon is re-enabled and the frame is replaced with a fresh Outbox_DateList. A row that
 * fails is deleted and saved again with its off_count raised by one. The counters shared by this
 * path are dcr_models, dcr_done and Dcrdatas.outbox_alreadycallexitcount.
 */
package com.melratix.sanmedley.Fragment_Activity.OutBox_New;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.melratix.sanmedley.R;
import com.melratix.sanmedley.User_login.CustomerMe;
import com.melratix.sanmedley.activity.FragmentSwitcherActivity;
import com.melratix.sanmedley.common.Dcrdatas;
import com.melratix.sanmedley.common.Shared_Preference_Common;
import com.melratix.sanmedley.retrofit.APIClient;
import com.melratix.sanmedley.retrofit.APIInterface;
import com.melratix.sanmedley.retrofit.AppConfig;
import com.melratix.sanmedley.storage.SQLite;

import id.zelory.compressor.Compressor;

import java.io.File;
import java.lang.reflect.Type;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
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

public class Outbox_dateList_Adapter extends RecyclerView.Adapter<Outbox_dateList_Adapter.MyViewHolder> {


    /**
     * uploadingfiles and rename are parallel lists: entry i of rename is the server file name
     * built for the local path at entry i of uploadingfiles. Both are cleared and refilled on each
     * successful record response that carries dynamic activity data.
     */
    ArrayList<String> uploadingfiles= new ArrayList<>();
    Context context;

    /**
     * One entry per outbox date, in display order.
     */
    ArrayList<datemodel> outlist;
    /**
     * Rows of the date being sent. DCR_sending replaces this list, and its size is the total that
     * dcrResponded compares against.
     */
    ArrayList<Outbox_dcr_model> dcr_models = new ArrayList<>();
    ArrayList<String> rename= new ArrayList<>();

    /**
     * Responses received for the current send. DCR_sending resets it to zero before anything is
     * enqueued.
     */
    int dcr_done=0;

    public Outbox_dateList_Adapter(ArrayList<datemodel> outlist, Context context) {
        this.context = context;
        this.outlist =outlist;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater li=LayoutInflater.from(parent.getContext());
        View v =li.inflate(R.layout.outbox_select_date, parent, false);
        return new MyViewHolder(v);    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        // Tapping the date stores tag 51 and the date in the shared Dcrdatas fields before
        // starting FragmentSwitcherActivity, so the new screen starts with both already set.
        datemodel doc_new = outlist.get(position);
        holder.tv_doc_outbox.setText(doc_new.getDate());
        holder.sel_date.setOnClickListener(view -> {
            Dcrdatas.setTagId(51);
            Dcrdatas.Selected_date=doc_new.getDate();
            Intent in = new Intent(context, FragmentSwitcherActivity.class);
            context.startActivity(in);
        });

        holder.tv_send_outbox.setOnClickListener(view -> {

            // While offline only a toast is shown, and the icon stays enabled and still.
            if (isNetworkConnected()){
                Animation animation = AnimationUtils.loadAnimation(context,
                        R.anim.anim_rotate);
                holder.tv_send_outbox.startAnimation(animation);
                // The icon is disabled so a second tap cannot start another send while dcr_models
                // and the counters are in use.
                holder.tv_send_outbox.setEnabled(false);
                DCR_sending(context, doc_new.getDate(),holder.tv_send_outbox);
            }else {
                Toast.makeText(context, context.getResources().getString(R.string.internetnotavailable), Toast.LENGTH_LONG).show();

            }
        });

        // Runs on every bind, so the count is re-read from SQLite each time a row scrolls into
        // view.
        Outbox_count(context, holder.tv_doccount_outbox,position);


    }

    @Override
    public int getItemCount() {
        return outlist.size();
    }



    public static  class MyViewHolder extends  RecyclerView.ViewHolder{
        TextView tv_doc_outbox, tv_doccount_outbox;
        RelativeLayout  sel_date;
        ImageView tv_send_outbox;
        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            sel_date = itemView.findViewById(R.id.selected_date);
            tv_doc_outbox = itemView.findViewById(R.id.tv_doc_outbox);
            tv_doccount_outbox = itemView.findViewById(R.id.tv_doccount_outbox);
            tv_send_outbox = itemView.findViewById(R.id.tv_send_outbox);
            tv_send_outbox.setEnabled(true);
        }
    }

    /**
     * Sums eight SQLite counts (doctor, chemist, stockist, unlisted doctor, CIP, hospital, image,
     * day plan). For example, 3 + 2 + 0 + 0 + 0 + 0 + 1 + 0 shows "6". The shared selected date is
     * set to this row's date first, because the count methods take no date argument; as a side
     * effect, binding a row overwrites any date stored by an earlier tap.
     */
    public void Outbox_count(Context context,TextView tv_doccount_outbox,int  position){

        SQLite db = new SQLite(context);
        Dcrdatas.Selected_date=   outlist.get(position).getDate();

        int docc = db.checkcountdoc();      // Doctor
        int chec = db.checkcountche();      // Chemist
        int stkc = db.checkcountstock();    // Stockist
        int unlstc = db.checkcountundoc();  // Unlisted Doctor
        int cipc = db.checkcountcip();      // CIP
        int hospc = db.checkcounthosp();    // Hospital
        int img= db.checkcountimg();        // Image
        int daycount= db.checkcountdayplan();

        tv_doccount_outbox.setText(String.valueOf(docc+chec+stkc+unlstc+cipc+hospc+img+daycount));

    }
    /**
     * Every request is asynchronous, so dcr_done is still 0 when the loop ends. Example: 5 rows, 2
     * marked "Call Already Synced" and 3 enqueued, gives exitcount 2; 0 + 2 is not 5, so nothing
     * is replaced here, and dcrResponded replaces the fragment when its third response brings
     * dcr_done to 3.
     */
    private void DCR_sending(Context context,String date,ImageView img_reload) {
        SQLite db = new SQLite(context);

        img_reload.setEnabled(false);
        dcr_models.clear();
        // The already-synced counter is static in Dcrdatas, so it is reset together with dcr_done
        // before each send.
        Dcrdatas.outbox_alreadycallexitcount=0;
        dcr_done=0;
        dcr_models = db.getoutboxlist_datewise(date);

        if (dcr_models.size() > 0) {
            Log.d("dcrsize",String.valueOf(dcr_models.size()));

            for (int k = 0; k < dcr_models.size(); k++) {  // dcr insert

                // Image rows are tested by key first, so an "Imageoffline" row goes to InsertImage
                // whatever its status. Only non-image rows with status "Call Already Synced" are
                // skipped and counted.
                if(!dcr_models.get(k).getKey().equalsIgnoreCase("Imageoffline") && !dcr_models.get(k).getStatus().equalsIgnoreCase("Call Already Synced")) {
                    InsertNewdcr(context,dcr_models.get(k).getKey(),dcr_models.get(k).getJsonarrayvalues(),dcr_models.get(k).getOff_dcrid(),dcr_models.get(k).getQstrmap(),dcr_models.get(k).getStatus(),dcr_models.get(k).getOff_identifier(),dcr_models.get(k).getSubmitted_date(),dcr_models.get(k).getOff_type(),dcr_models.get(k).getOff_count(),img_reload);// dcr submitting offline
                }else if(dcr_models.get(k).getKey().equalsIgnoreCase("Imageoffline")) {
                    InsertImage(context,dcr_models.get(k).getJsonarrayvalues(), dcr_models.get(k).getQstrmap(),dcr_models.get(k).getSubmitted_date(),dcr_models.get(k).getOff_count(),dcr_models.get(k).getOff_identifier(),img_reload);
                }else{
                    Dcrdatas.outbox_alreadycallexitcount++;
                }
            }
            // Every row was skipped, so no request was made and the user is told the outbox holds
            // nothing to send.
            if (Dcrdatas.outbox_alreadycallexitcount == dcr_models.size()) {
                Toast.makeText(context, context.getResources().getString(R.string.clear_outbox2), Toast.LENGTH_SHORT).show();
            }
            // The fragment is replaced here only when nothing was enqueued; otherwise dcrResponded
            // replaces it once every enqueued response has arrived.
            if(dcr_done + Dcrdatas.outbox_alreadycallexitcount == dcr_models.size()){
                // The icon is re-enabled before the frame is replaced, so the row can be used
                // again straight away.
                img_reload.setEnabled(true);
                ((FragmentActivity) context).getSupportFragmentManager().beginTransaction().replace(R.id.DCRMain_Frame, new Outbox_DateList()).commit();
            }
        } else {
            // No rows exist for this date, so nothing is sent and the list is only redrawn.
            notifyDataSetChanged();
        }
    }



    /**
     * Posts one queued record. qstrmap becomes the query map, and jsonarrayvalues is both the
     * request body and the key that removes the row from SQLite. Every response path calls
     * dcrResponded.
     */
    private void InsertNewdcr(Context context,String key, String jsonarrayvalues, String off_dcrid, String qstrmap,String status,
                              String off_identifier,String submitted_date,String off_type,String off_count,ImageView img) {
        SQLite db = new SQLite(context);

        APIInterface apii = APIClient.getClient(context).create(APIInterface.class);
        Map<String, String> QstrParams = convertToHashMap(qstrmap);
        String axnobj="";

        // An empty offline DCR id adds no Head_id parameter.
        if(!off_dcrid.equalsIgnoreCase("")){
            QstrParams.put("Head_id",off_dcrid);
        }
        JSONArray jsonarr = null;
        try {
            jsonarr = new JSONArray(jsonarrayvalues);

            // If the map has no "axn" key, getString throws; the exception is caught, axnobj stays
            // "", and the per-type count update below is skipped.
            JSONObject p = new JSONObject(QstrParams);
             axnobj = p.getString("axn");
            Log.d("tttt",axnobj);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        // An effectively final copy so the callback can read the action.
        final String finalAxnobj = axnobj;

        Log.d("QStrmap",QstrParams.toString());
        Log.d("jsonarr",jsonarr.toString());
           // The request array as text, captured for the success path, which reads entries 0 and 5
           // again.
           String shareValues=jsonarr.toString();

        // While offline nothing is enqueued and no callback runs, so this row adds nothing to
        // dcr_done.
        if (isNetworkConnected()){

            apii.getDataAsJObj(AppConfig.getBaseurl(), QstrParams,jsonarr.toString()).enqueue(new Callback<JsonObject>() {
                @Override
                public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                    Log.d("Uploadoffline:Code",response.code() +" - "+response.toString());

                    // Only HTTP 200 or 201 is parsed. Any other code re-saves the row in the else
                    // branch below.
                    if ((response.code() == 200)||(response.code() == 201)){
                        Log.d("Uploadoffline:Res",response.body().toString());
                        try {
                            JSONObject jsresult=new JSONObject(response.body().toString());
                            // A missing or non-boolean "success" field throws and is handled by
                            // the catch below as a retry.
                            String success=jsresult.getBoolean("success") + "";
                            if (success.equalsIgnoreCase("true")) {

                                JSONArray jarr = new JSONArray(shareValues);


                                // The body must have at least six entries. Entry 0 holds
                                // Activity_Report_APP with DataSF, and entry 5 holds
                                // Dynamic_Activity_App. A shorter array throws JSONException, and
                                // the row is re-saved as "Please Try Again".
                                JSONObject jobj0 = jarr.getJSONObject(0);
                                JSONObject jobj1 = jarr.getJSONObject(1);
                                JSONObject jobj5 = jarr.getJSONObject(5);

                                JSONObject jobj_actRep_APP = jobj0.getJSONObject("Activity_Report_APP");

                                String Dynamic_Activity_App = jobj5.getString("Dynamic_Activity_App");
                                String dataSf = jobj_actRep_APP.getString("DataSF");

                                String activity_date = "";

                                // The submitted date is read as dd-MM-yyyy and reduced to yyyy-MM
                                // so it can be compared with the current month. If parsing fails,
                                // activity_date stays "", never matches, and the counts are left
                                // alone.
                                SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy", Locale.ENGLISH);
                                SimpleDateFormat month_date = new SimpleDateFormat("yyyy-MM", Locale.ENGLISH);

                                try {
                                    Date activityDAte = sdf.parse(submitted_date);
                                    activity_date = month_date.format(activityDAte);
                                } catch (ParseException e) {
                                    e.printStackTrace();
                                }

                                Date c = Calendar.getInstance().getTime();

                                SimpleDateFormat locdate = new SimpleDateFormat("yyyy-MM", Locale.ENGLISH);
                                String actLocalDat = locdate.format(c);

                                // The per-type visit count for DataSF is raised only for a
                                // "dcr/save" action submitted in the current calendar month. Keys
                                // outside the six listed change nothing.
                                if (activity_date.equalsIgnoreCase(actLocalDat)) {

                                    if(finalAxnobj.equalsIgnoreCase("dcr/save")) {

                                        if (key.equalsIgnoreCase("Doctoroffline")) {
                                            db.dcrcount(dataSf);

                                        } else if (key.equalsIgnoreCase("Chemistoffline")) {
                                            db.dcrchecount(dataSf);

                                        } else if (key.equalsIgnoreCase("Stockistoffline")) {
                                            db.dcrstkcount(dataSf);

                                        } else if (key.equalsIgnoreCase("Unlisteddocoffline")) {
                                            db.dcrunlstcount(dataSf);

                                        } else if (key.equalsIgnoreCase("cipoffline")) {
                                            db.dcrcipcount(dataSf);

                                        } else if (key.equalsIgnoreCase("hospoffline")) {
                                            db.dcrhospcount(dataSf);

                                        }
                                    }
                                }

                                Cursor cur = db.FetchLoginDetails();
                                // From here on shareValues is a new local holding the stored login
                                // JSON, not the request array captured above.
                                String shareValues = null;
                                if (cur.moveToFirst()) {
                                    shareValues = cur.getString(cur.getColumnIndex("Log_Values"));
                                }
                                cur.close();

                                //visit data start
                                Gson gson = new Gson();
                                Type type2 = new TypeToken<List<CustomerMe>>() {}.getType();
                                // The login values are parsed as a list of CustomerMe. Entry 0
                                // supplies the designation code and the SF code used below.
                                List<CustomerMe> login = gson.fromJson(shareValues, type2);

                                // Visit data is synced only for designation "MR" when either
                                // visit-need setting is "0", and only for doctor rows whose
                                // identifier is Missed_dcr, Daily_DCR or Rejection_dcr.
                                if ((Shared_Preference_Common.getvstneedFromSP((Activity) Outbox_dateList_Adapter.this.context).equalsIgnoreCase("0") || Shared_Preference_Common.getsp_Territory_VstNd((Activity) Outbox_dateList_Adapter.this.context).equalsIgnoreCase("0")) && login.get(0).getDesigCode().equalsIgnoreCase("MR")) {

                                    if (key.equalsIgnoreCase("Doctoroffline") && (off_identifier.equalsIgnoreCase("Missed_dcr") || off_identifier.equalsIgnoreCase("Daily_DCR") || off_identifier.equalsIgnoreCase("Rejection_dcr"))){
                                        db.visit_data_sync(off_identifier);
                                    }

                                }



                                //image uploading
                                if (!Dynamic_Activity_App.equalsIgnoreCase("")) {
                                    // Each item's "val" is itself a JSON array of controls. A
                                    // control with ctrl_id "10" and a non-empty value is a file
                                    // path. For example, the value "a.jpg" becomes
                                    // "<SFCode>_<yyyyMMdd>_<millis>_a.jpg".
                                    JSONArray jarr1 = new JSONArray(Dynamic_Activity_App);
                                    uploadingfiles.clear();
                                    rename.clear();
                                    if (jarr1.length() > 0) {
                                        for (int k = 0; k < jarr1.length(); k++) {
                                            JSONObject jobj_t = jarr1.getJSONObject(k);
                                            String val = jobj_t.getString("val");

                                            JSONArray jarr2 = new JSONArray(val);
                                            for (int j = 0; j < jarr2.length(); j++) {
                                                JSONObject jobj1_controll = jarr2.getJSONObject(j);
                                                String ctrl_id = jobj1_controll.getString("ctrl_id");
                                                String values = jobj1_controll.getString("values");

                                                if (ctrl_id.equals("10") && !values.equals("")) {
                                                    String formatDate = new SimpleDateFormat("yyyyMMdd", Locale.ENGLISH).format(new Date());
                                                    uploadingfiles.add(values);


                                                    String name = login.get(0).getSFCode() + "_" + formatDate + "_" + System.currentTimeMillis() + "_" + values;
                                                    rename.add(name);
                                                }
                                            }
                                        }

                                    }
                                }

                                Log.e("SuccessSqlLite",  "ActivityValue" +jsonarrayvalues);
                                // The row is deleted by its JSON text only after all parsing above
                                // has succeeded, so any exception leaves it to the catch.
                                db.removeSingleContact(jsonarrayvalues);


                            } else {
                                // The server refused the record. The row is deleted and saved
                                // again with the server's msg as its status and a retry count one
                                // higher, so "2" becomes "3".
                                Log.e("StatusNot1",  "ActivityValue" +jsonarrayvalues+ " :Reasonfalse");
                                String errormsg = jsresult.getString("msg");

                                db.removeSingleContact(jsonarrayvalues);
                                int off_count_update= Integer.parseInt(off_count)+1;

                                db.SaveEntryToLocal(key, jsonarrayvalues, qstrmap,errormsg,off_dcrid,off_identifier,submitted_date,off_type,String.valueOf(off_count_update),"");
                            }

                        }catch (Exception e){
                            // Any parsing failure re-saves the row as "Please Try Again" with
                            // off_count + 1.
                            Log.e("off:Exception",e.getMessage());
                            db.removeSingleContact(jsonarrayvalues);
                            int off_count_update= Integer.parseInt(off_count)+1;
                            db.SaveEntryToLocal(key, jsonarrayvalues, qstrmap,"Please Try Again",off_dcrid,off_identifier,submitted_date,off_type,String.valueOf(off_count_update),"");

                        }

                    } else {
                        // A non-2xx reply is treated like a refusal, but the status is set to
                        // "Please Try Again".
                        Log.e("StatusNot1",  "ActivityValue" +jsonarrayvalues+ " :Reasonfalse");
                        db.removeSingleContact(jsonarrayvalues);
                        int off_count_update= Integer.parseInt(off_count)+1;
                        db.SaveEntryToLocal(key, jsonarrayvalues, qstrmap,"Please Try Again",off_dcrid,off_identifier,submitted_date,off_type,String.valueOf(off_count_update),"");
                    }
                    // Reached after every branch of the response handling, so each enqueued record
                    // counts once toward completion.
                    dcrResponded(img);

                }

                @Override
                public void onFailure(Call<JsonObject> call, Throwable t) {
                    // On a transport failure, such as no route or a timeout, the row is re-saved
                    // for a later retry and counted as responded.
                    Log.d("off:Failure",t.toString());

                    db.removeSingleContact(jsonarrayvalues);
                    int off_count_update= Integer.parseInt(off_count)+1;

                    db.SaveEntryToLocal(key, jsonarrayvalues, qstrmap,"Please Try Again",off_dcrid,off_identifier,submitted_date,off_type,String.valueOf(off_count_update),"");
                    dcrResponded(img);

                }
            });
        }else {
            Toast.makeText(context,  context.getResources().getString(R.string.internetnotavailable), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Parses a map written as "{k1=v1, k2=v2}". The first and last characters are stripped, the
     * rest is split on ',' and then on '='. Example: "{axn=dcr/save, sf=A}" gives axn -> dcr/save
     * and sf -> A. A piece with no '=' throws, and the exception is caught, so only the pairs
     * before it are returned.
     */
    public  HashMap<String, String> convertToHashMap(String jsonString ) {
        Log.d("jsonString",jsonString);
        HashMap<String, String> QstrParams = new HashMap<>();
        try {
            jsonString = jsonString.substring(1);
            jsonString = jsonString.substring(0, jsonString.length() - 1);
            String keyValues[] = jsonString.split(",");
            for(String keyValue:keyValues){
                if(!keyValue.equals("")){
                    String keyValuePair[] = keyValue.split("=");
                    // Only the text between the first and second '=' is kept as the value, and a
                    // value containing ',' is split into separate pieces.
                    QstrParams.put(keyValuePair[0].trim(),keyValuePair[1].trim());

                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        return QstrParams;
    }

    /**
     * Reports true whenever the system has an active network; it does not check that the server
     * can be reached.
     */
    private boolean isNetworkConnected() {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm.getActiveNetworkInfo() != null;
    }

    /**
     * Called once per enqueued request. When responses plus skipped rows equal the row count, the
     * send is over. commitAllowingStateLoss lets the replacement go ahead even if the activity has
     * already saved its state when the callback arrives.
     */
    private void dcrResponded(ImageView img_reload) {
        dcr_done++;
        if (dcr_done + Dcrdatas.outbox_alreadycallexitcount == dcr_models.size()) {
            img_reload.setEnabled(true);
            ((FragmentActivity) context).getSupportFragmentManager().beginTransaction().replace(R.id.DCRMain_Frame, new Outbox_DateList()).commitAllowingStateLoss();
        }
    }

    /**
     * Uploads one image row, where jsonStr is the file path. Every outcome bumps SQLite.count7
     * and is counted by dcrResponded. Failures are re-saved as type "D" with an empty DCR id and
     * off_count + 1.
     */
    private void InsertImage(Context context,String jsonStr, String qstrmap,String act_date,String dcr_scount,String dcr_identity,ImageView img_reload) {
        // Uses the adapter's own context for SQLite, while the parameter context is used for
        // settings, compression and toasts.
        SQLite db = new SQLite(this.context);

        Log.d("QStrmap",jsonStr +","+jsonStr.length());
        // The trailing "/" is added because Retrofit rejects a base URL that does not end in a
        // slash.
        String valconfig = Shared_Preference_Common.getconfig_url((Activity) context)+ "/";
        Retrofit apliClient=new Retrofit.Builder().baseUrl(valconfig).client(APIClient.Get_Ok_Client())
                .addConverterFactory(GsonConverterFactory.create()).build();
        APIInterface apii = apliClient.create(APIInterface.class);
        HashMap<String, String> QstrParams = convertToHashMap(qstrmap);
        // pic is null when the file could not be read or compressed.
        MultipartBody.Part pic = convertimg(context,"imgfile", jsonStr);
        Log.d("QStrmap",QstrParams.toString());

        Log.d("jsonarr",String.valueOf(pic));
        if (isNetworkConnected()){
            apii.uploadFile(AppConfig.getBaseurl(), QstrParams, pic).enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    Log.d("Uploadoffline:Code",response.code() +" - "+response.toString());
                    try {

                            // Only HTTP 200 or 201 counts as uploaded. Other codes re-save the
                            // image row as type "D" for another attempt.
                            if ((response.code() == 200)||(response.code() == 201)){
                                Log.d("Uploadoffline:Res",response.body().toString());
                                Log.e("SuccessSqlLite",  "ActivityValue" +jsonStr);
                                db.removeSingleContact(jsonStr);
                                SQLite.count7 = SQLite.count7+1;
                            } else {
                                Log.e("StatusNot1",  "ActivityValue" +jsonStr+ " :Reasonfalse");
                                int off_count_update= Integer.parseInt(dcr_scount)+1;

                                db.removeSingleContact(jsonStr);
                                db.SaveEntryToLocal("Imageoffline", jsonStr, qstrmap,"Please Try Again","",dcr_identity,act_date,"D",String.valueOf(off_count_update),"");
                                SQLite.count7 = SQLite.count7+1;
                            }
                    }
                    catch (Exception e){
                                Log.e("off:Exception",e.getMessage());
                                db.removeSingleContact(jsonStr);

                                int off_count_update= Integer.parseInt(dcr_scount)+1;
                                db.SaveEntryToLocal("Imageoffline", jsonStr, qstrmap,"Please Try Again","",dcr_identity,act_date,"D",String.valueOf(off_count_update),"");
                                SQLite.count7 = SQLite.count7+1;
                            }
                    dcrResponded(img_reload);

                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    Log.d("off:Failure",t.toString());
                    db.removeSingleContact(jsonStr);
                    int off_count_update= Integer.parseInt(dcr_scount)+1;

                    db.SaveEntryToLocal("Imageoffline", jsonStr, qstrmap,"Please Try Again","",dcr_identity,act_date,"D",String.valueOf(off_count_update),"");
                    SQLite.count7 = SQLite.count7+1;
                    dcrResponded(img_reload);
                }
            });
        }else {
            // While offline nothing is enqueued, so this image row adds nothing to dcr_done.
            Toast.makeText(context,  context.getResources().getString(R.string.int_turn_on), Toast.LENGTH_SHORT).show();
        }
    }



    /**
     * The test uses contains, not endsWith, so any path with ".png", ".jpg" or ".jpeg" anywhere in
     * it is compressed to a new file, and all other paths are sent unchanged. Any exception is
     * swallowed and null is returned.
     */
    public MultipartBody.Part convertimg(Context context, String tag, String path) {
        Log.d("pathaa1",tag+"-"+path);
        MultipartBody.Part filePart = null;

        try {
            File originalFile = new File(path);
            File files;

            if((path.contains(".png"))||(path.contains(".jpg"))||(path.contains(".jpeg"))){
                files = new Compressor(context).compressToFile(new File(path));
                Log.d("pathaa2",tag+"-"+path);
            }else{
                files=new File(path);
            }

            // The file is wrapped as a multipart form body. The part name is tag, and the file
            // name is that of the file actually sent, which may be the compressed copy.
            RequestBody requestFile =
                    RequestBody.create(MultipartBody.FORM, files);

            // MultipartBody.Part is used to send also the actual file name
            filePart =
                    MultipartBody.Part.createFormData(tag,
                            files.getName(),
                            requestFile);
            Log.d("pathaa3", String.valueOf(filePart));
        }
        catch (Exception e){
        }
        return filePart;
    }

}
