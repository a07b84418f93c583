/*
 * RecyclerView adapter for the outbox of locally saved entries that have not been sent. Each row
 * shows one saved entry with a resend icon and a delete icon. The int given to the constructor
 * fixes the row kind for the whole list: kinds 1 to 6 resend a JSON payload through InsertNew,
 * kind 7 uploads an image file through InsertImage, and kind 8 sends a plan payload through
 * InsertMyDayPlan. On a network failure each send path deletes the local SQLite record and saves
 * it again with status Please Try Again and its count raised by one. showalert deletes an entry
 * after confirmation and gives sample and input quantities back to the stock tables.
 * onBindViewHolder fills the SQLite1 and CustomerMeList fields that the dialogs and callbacks read
 * later, so those fields hold what the most recent bind loaded.
 */
package com.melratix.sanmedley.adapter;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.melratix.sanmedley.Fragment_Activity.OutBox_New.Outboxlist;
import com.melratix.sanmedley.R;
import com.melratix.sanmedley.User_login.CustomerMe;
import com.melratix.sanmedley.common.Shared_Preference_Common;
import com.melratix.sanmedley.modelclass.Outboxcallclass;
import com.melratix.sanmedley.retrofit.APIClient;
import com.melratix.sanmedley.retrofit.APIInterface;
import com.melratix.sanmedley.retrofit.AppConfig;
import com.melratix.sanmedley.storage.SQLite;

import id.zelory.compressor.Compressor;

import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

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
 * outboxlist is the live backing list. Every send and delete path removes from it by position and
 * then calls notifyDataSetChanged, and getItemCount reads its size directly, so this list and the
 * screen stay in step only while every removal goes through this adapter.
 */
public class Outboxcalladapter extends RecyclerView.Adapter<Outboxcalladapter.MyViewHolder> {
    public ArrayList<Outboxcallclass> outboxlist;
    Context contxt;
    SQLite SQLite1;
    /**
     * Row kind, from 1 to 8, set by the constructor; onBindViewHolder and the delete dialog branch
     * on it, and nothing in this class changes it after construction.
     */
    int tadidcall;
    /**
     * Raw login JSON from the Log_Values column, overwritten on each bind that finds a login row;
     * it stays null until a row is ever found, and Gson then parses null into a null list.
     */
    String curval = null;
    /**
     * Parsed login list; only element 0 is read, for its designation code, in the kind 8
     * headquarters branch.
     */
    List<CustomerMe> CustomerMeList;
    /**
     * Host fragment; showalert casts it to Outboxlist to call remove_vistdata and remove_dcrdata,
     * so it must be an Outboxlist by the time a delete is confirmed.
     */
    private Fragment fragment;

    /**
     * The list is stored by reference, so removals made here change the caller's list as well, and
     * changes the caller makes show up here after the next notify.
     */
    public Outboxcalladapter(ArrayList<Outboxcallclass> list, Context context, int call_status, Fragment fragment) {
        this.outboxlist = list;
        this.contxt = context;
        this.tadidcall = call_status;
        this.fragment = fragment;
    }

    /**
     * Every row inflates the same outboxcall_list layout; each kind's look comes from
     * onBindViewHolder switching sections on and off.
     */
    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewtypes) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.outboxcall_list, parent, false);

        return new MyViewHolder(view);
    }

    /**
     * Fills one row and wires its two icons. The listeners capture outbox and position from this
     * bind; after a removal, notifyDataSetChanged rebinds the rows so later taps get current
     * positions.
     */
    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        Gson gson;
        Type type;
        String parName = "";
        Outboxcallclass outbox = outboxlist.get(position);

        // A new SQLite helper is opened on every bind and kept in SQLite1, the field that the send
        // callbacks and the delete dialog use later.
        SQLite1 = new SQLite(contxt);
        Cursor cursor = SQLite1.FetchLoginDetails();
        // Only the first login row is read; with no row, curval keeps whatever an earlier bind
        // loaded.
        if (cursor.moveToFirst()) {
            curval = cursor.getString(cursor.getColumnIndex("Log_Values"));
        }
        cursor.close();
        gson = new Gson();
        type = new TypeToken<List<CustomerMe>>() {
        }.getType();
        CustomerMeList = gson.fromJson(curval, type);

        holder.tv_name.setText(outbox.getCustname());
        holder.tv_date.setText(outbox.getCustactivitytime());
        // Records that still carry the raw server text are shown with the wording that InsertNew
        // saves and that showalert checks for before its visit and selfie clean-up.
        if (outbox.getStatus().equalsIgnoreCase("Call Already Exists")) {
            holder.tv_status.setText("Call Already Synced");
        } else {
            holder.tv_status.setText(outbox.getStatus());
        }
        holder.tv_submitdate.setText(outbox.getSubmitted_date());
        // Shows the entry's stored count; each re-save after a rejected or failed send writes the
        // previous count plus one, so Count-2 means it has been re-saved twice since it started at
        // 0.
        holder.sub_count.setText("Count-" + outbox.getDCR_Scount());

        // These sections belong to kind 8 only. Hiding them on every bind stops a recycled holder
        // from keeping an earlier row's work type, headquarters or cluster lines; kind 8 turns
        // them back on as its payload requires.
        holder.LL_WorkType.setVisibility(View.GONE);
        holder.LL_HeadQuaters.setVisibility(View.GONE);
        holder.LL_Cluster.setVisibility(View.GONE);

        // Kinds 1 to 6 follow one pattern. A status of Missed call Sending... or sending..
        // (matched ignoring case) is not resent from this row; instead a fresh Outboxlist is put
        // into DCRMain_Frame, rebuilding the screen. Any other status resends the entry through
        // InsertNew.
        if (tadidcall == 1) {
            // The icon is the only thing that tells kinds 1 to 6 apart before a tap; the valuetype
            // string passed below decides the database table used.
            holder.img_icon.setImageResource(R.drawable.doctor_icon);

            holder.img_reload.setOnClickListener(view -> {
                if (outbox.getStatus().equalsIgnoreCase("Missed call Sending...")) {
                    // Without an active network the tap only shows the int_turn_on message and
                    // changes nothing.
                    if (isNetworkConnected()) {
                        ((FragmentActivity) contxt).getSupportFragmentManager().beginTransaction().replace(R.id.DCRMain_Frame, new Outboxlist()).commit();
                    } else {
                        Toast.makeText(contxt, contxt.getResources().getString(R.string.int_turn_on), Toast.LENGTH_SHORT).show();
                    }
                } else if (outbox.getStatus().equalsIgnoreCase("sending..")) {
                    if (isNetworkConnected()) {
                        ((FragmentActivity) contxt).getSupportFragmentManager().beginTransaction().replace(R.id.DCRMain_Frame, new Outboxlist()).commit();
                    } else {
                        Toast.makeText(contxt, contxt.getResources().getString(R.string.int_turn_on), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    if (isNetworkConnected()) {
                        // The icon is disabled before the send so that a second tap cannot start a
                        // parallel request for the same entry; the send callbacks set it enabled
                        // again when they handle a reply.
                        holder.img_reload.setEnabled(false);
                        // valuetype 1 selects removeSingleContact and the Doctoroffline re-save
                        // inside InsertNew; custid is empty because only kind 5 uses it to find
                        // its record.
                        InsertNew(contxt, outbox.getJsonarray(), outbox.getQstrmap(), position, "1", "", holder.img_reload, outbox.getDcr_identity(), outbox.getAct_date(), outbox.getDCR_Scount(), outbox.getDcrid(), outbox.getCustcode());
                    } else {
                        Toast.makeText(contxt, contxt.getResources().getString(R.string.int_turn_on), Toast.LENGTH_SHORT).show();
                    }
                }

            });

            // Delete opens a confirmation dialog. The row's status is passed along so showalert
            // can skip the visit and selfie clean-up for entries already marked as synced.
            holder.img_delete.setOnClickListener(view -> showalert(contxt.getResources().getString(R.string.pending_outbox_msg), outbox.getJsonarray(), outbox.getQstrmap(), position, "1", "", outbox.getCustactivitytime(), outbox.getCustcode(), outbox.getStatus()));
        }
        if (tadidcall == 2) {
            // Kind 2 follows the kind 1 flow; valuetype 2 removes through removeSingleContact and
            // re-saves under Chemistoffline.
            holder.img_icon.setImageResource(R.drawable.chemist_icon);
            holder.img_reload.setOnClickListener(view -> {
                if (outbox.getStatus().equalsIgnoreCase("Missed call Sending...")) {

                    if (isNetworkConnected()) {
                        ((FragmentActivity) contxt).getSupportFragmentManager().beginTransaction().replace(R.id.DCRMain_Frame, new Outboxlist()).commit();
                    } else {
                        Toast.makeText(contxt, contxt.getResources().getString(R.string.int_turn_on), Toast.LENGTH_SHORT).show();
                    }
                } else if (outbox.getStatus().equalsIgnoreCase("sending..")) {
                    if (isNetworkConnected()) {
                        ((FragmentActivity) contxt).getSupportFragmentManager().beginTransaction().replace(R.id.DCRMain_Frame, new Outboxlist()).commit();
                    } else {
                        Toast.makeText(contxt, contxt.getResources().getString(R.string.int_turn_on), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    if (isNetworkConnected()) {
                        holder.img_reload.setEnabled(false);
                        InsertNew(contxt, outbox.getJsonarray(), outbox.getQstrmap(), position, "2", "", holder.img_reload, outbox.getDcr_identity(), outbox.getAct_date(), outbox.getDCR_Scount(), outbox.getDcrid(), outbox.getCustcode());
                    } else {
                        Toast.makeText(contxt, contxt.getResources().getString(R.string.int_turn_on), Toast.LENGTH_SHORT).show();
                    }
                }

            });

            holder.img_delete.setOnClickListener(view -> showalert(contxt.getResources().getString(R.string.pending_outbox_msg), outbox.getJsonarray(), outbox.getQstrmap(), position, "2", "", outbox.getCustactivitytime(), outbox.getCustcode(), outbox.getStatus()));
        }
        if (tadidcall == 3) {
            // Kind 3 follows the same flow; valuetype 3 removes through removeSingleContactstock
            // and re-saves under Stockistoffline.
            holder.img_icon.setImageResource(R.drawable.stockist_icon);
            holder.img_reload.setOnClickListener(view -> {
                if (outbox.getStatus().equalsIgnoreCase("Missed call Sending...")) {
                    if (isNetworkConnected()) {
                        ((FragmentActivity) contxt).getSupportFragmentManager().beginTransaction().replace(R.id.DCRMain_Frame, new Outboxlist()).commit();
                    } else {
                        Toast.makeText(contxt, contxt.getResources().getString(R.string.int_turn_on), Toast.LENGTH_SHORT).show();
                    }
                } else if (outbox.getStatus().equalsIgnoreCase("sending..")) {
                    if (isNetworkConnected()) {
                        ((FragmentActivity) contxt).getSupportFragmentManager().beginTransaction().replace(R.id.DCRMain_Frame, new Outboxlist()).commit();
                    } else {
                        Toast.makeText(contxt, contxt.getResources().getString(R.string.int_turn_on), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    if (isNetworkConnected()) {
                        holder.img_reload.setEnabled(false);
                        InsertNew(contxt, outbox.getJsonarray(), outbox.getQstrmap(), position, "3", "", holder.img_reload, outbox.getDcr_identity(), outbox.getAct_date(), outbox.getDCR_Scount(), outbox.getDcrid(), outbox.getCustcode());
                    } else {
                        Toast.makeText(contxt, contxt.getResources().getString(R.string.int_turn_on), Toast.LENGTH_SHORT).show();
                    }
                }

            });
            holder.img_delete.setOnClickListener(view -> showalert(contxt.getResources().getString(R.string.pending_outbox_msg), outbox.getJsonarray(), outbox.getQstrmap(), position, "3", "", outbox.getCustactivitytime(), outbox.getCustcode(), outbox.getStatus()));
        }
        if (tadidcall == 4) {
            // Kind 4 follows the same flow; valuetype 4 removes through removeSingleContactundoc
            // and re-saves under Unlisteddocoffline.
            holder.img_icon.setImageResource(R.drawable.unlisted_icon);
            holder.img_reload.setOnClickListener(view -> {
                if (outbox.getStatus().equalsIgnoreCase("Missed call Sending...")) {
                    if (isNetworkConnected()) {
                        ((FragmentActivity) contxt).getSupportFragmentManager().beginTransaction().replace(R.id.DCRMain_Frame, new Outboxlist()).commit();
                    } else {
                        Toast.makeText(contxt, contxt.getResources().getString(R.string.int_turn_on), Toast.LENGTH_SHORT).show();
                    }
                } else if (outbox.getStatus().equalsIgnoreCase("sending..")) {
                    if (isNetworkConnected()) {
                        ((FragmentActivity) contxt).getSupportFragmentManager().beginTransaction().replace(R.id.DCRMain_Frame, new Outboxlist()).commit();
                    } else {
                        Toast.makeText(contxt, contxt.getResources().getString(R.string.int_turn_on), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    if (isNetworkConnected()) {
                        holder.img_reload.setEnabled(false);
                        InsertNew(contxt, outbox.getJsonarray(), outbox.getQstrmap(), position, "4", "", holder.img_reload, outbox.getDcr_identity(), outbox.getAct_date(), outbox.getDCR_Scount(), outbox.getDcrid(), outbox.getCustcode());
                    } else {
                        Toast.makeText(contxt, contxt.getResources().getString(R.string.int_turn_on), Toast.LENGTH_SHORT).show();
                    }
                }

            });
            holder.img_delete.setOnClickListener(view -> showalert(contxt.getResources().getString(R.string.pending_outbox_msg), outbox.getJsonarray(), outbox.getQstrmap(), position, "4", "", outbox.getCustactivitytime(), outbox.getCustcode(), outbox.getStatus()));
        }
        if (tadidcall == 5) {
            // Kind 5 is the only kind that passes the entry's custid, because
            // removeSingleContactcip needs it with the payload to pick the record to remove.
            holder.img_icon.setImageResource(R.drawable.ic_cip);
            holder.img_reload.setOnClickListener(view -> {
                if (outbox.getStatus().equalsIgnoreCase("Missed call Sending...")) {
                    if (isNetworkConnected()) {
                        ((FragmentActivity) contxt).getSupportFragmentManager().beginTransaction().replace(R.id.DCRMain_Frame, new Outboxlist()).commit();
                    } else {
                        Toast.makeText(contxt, contxt.getResources().getString(R.string.int_turn_on), Toast.LENGTH_SHORT).show();
                    }
                } else if (outbox.getStatus().equalsIgnoreCase("sending..")) {
                    if (isNetworkConnected()) {
                        ((FragmentActivity) contxt).getSupportFragmentManager().beginTransaction().replace(R.id.DCRMain_Frame, new Outboxlist()).commit();
                    } else {
                        Toast.makeText(contxt, contxt.getResources().getString(R.string.int_turn_on), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    if (isNetworkConnected()) {
                        holder.img_reload.setEnabled(false);
                        InsertNew(contxt, outbox.getJsonarray(), outbox.getQstrmap(), position, "5", outbox.getCustid(), holder.img_reload, outbox.getDcr_identity(), outbox.getAct_date(), outbox.getDCR_Scount(), outbox.getDcrid(), outbox.getCustcode());
                    } else {
                        Toast.makeText(contxt, contxt.getResources().getString(R.string.int_turn_on), Toast.LENGTH_SHORT).show();
                    }
                }

            });
            holder.img_delete.setOnClickListener(view -> showalert(contxt.getResources().getString(R.string.pending_outbox_msg), outbox.getJsonarray(), outbox.getQstrmap(), position, "5", outbox.getCustid(), outbox.getCustactivitytime(), outbox.getCustcode(), outbox.getStatus()));
        }
        if (tadidcall == 6) {
            // Kind 6 follows the same flow; valuetype 6 removes through removeSingleContacthosp
            // and re-saves under hospoffline.
            holder.img_icon.setImageResource(R.drawable.ic_hospital);
            holder.img_reload.setOnClickListener(view -> {
                if (outbox.getStatus().equalsIgnoreCase("Missed call Sending...")) {
                    if (isNetworkConnected()) {
                        ((FragmentActivity) contxt).getSupportFragmentManager().beginTransaction().replace(R.id.DCRMain_Frame, new Outboxlist()).commit();
                    } else {
                        Toast.makeText(contxt, contxt.getResources().getString(R.string.int_turn_on), Toast.LENGTH_SHORT).show();
                    }
                } else if (outbox.getStatus().equalsIgnoreCase("sending..")) {
                    if (isNetworkConnected()) {
                        ((FragmentActivity) contxt).getSupportFragmentManager().beginTransaction().replace(R.id.DCRMain_Frame, new Outboxlist()).commit();
                    } else {
                        Toast.makeText(contxt, contxt.getResources().getString(R.string.int_turn_on), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    if (isNetworkConnected()) {
                        holder.img_reload.setEnabled(false);
                        InsertNew(contxt, outbox.getJsonarray(), outbox.getQstrmap(), position, "6", "", holder.img_reload, outbox.getDcr_identity(), outbox.getAct_date(), outbox.getDCR_Scount(), outbox.getDcrid(), outbox.getCustcode());
                    } else {
                        Toast.makeText(contxt, contxt.getResources().getString(R.string.int_turn_on), Toast.LENGTH_SHORT).show();
                    }
                }

            });
            holder.img_delete.setOnClickListener(view -> showalert(contxt.getResources().getString(R.string.pending_outbox_msg), outbox.getJsonarray(), outbox.getQstrmap(), position, "6", "", outbox.getCustactivitytime(), outbox.getCustcode(), outbox.getStatus()));
        }
        // For kind 7 the Jsonarray field holds an image file path, not JSON. When the file exists
        // it is decoded into the row icon; any exception from the path or the decode is caught and
        // logged so the rest of the row still binds.
        if (tadidcall == 7) {
            try {
                File filename = new File(outbox.getJsonarray());
                if (filename.exists()) {
                    Bitmap myBitmap = BitmapFactory.decodeFile(filename.getAbsolutePath());
                    holder.img_icon.setImageBitmap(myBitmap);
                    // The new layout params fix the icon at 150 by 150 pixels, replacing the
                    // icon's own size so that large photos do not stretch the row.
                    LinearLayout.LayoutParams paramsExample = new LinearLayout.LayoutParams(150, 150);
                    holder.img_icon.setLayoutParams(paramsExample);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Kind 7 rows show three extra lines (title, description and name) that other kinds
            // leave hidden as the layout sets them.
            holder.card_title.setVisibility(View.VISIBLE);
            holder.card_descrption.setVisibility(View.VISIBLE);
            holder.dcrname.setVisibility(View.VISIBLE);
            // Custid holds title~description~name, and it needs at least two ~ separators or
            // reading str[2] throws ArrayIndexOutOfBoundsException, which is outside the try
            // above. Example: A~B~C fills the three lines with A, B and C; A~B~ gives only two
            // elements, because split drops trailing empty strings.
            String[] str = outbox.getCustid().split("~");
            holder.tv_title.setText(str[0]);
            holder.tv_description.setText(str[1]);
            holder.tv_dcrname.setText(str[2]);

            // Same status checks as kinds 1 to 6, but the upload goes through InsertImage, which
            // takes no position and does not remove the row from this list itself.
            holder.img_reload.setOnClickListener(view -> {
                if (outbox.getStatus().equalsIgnoreCase("Missed call Sending...")) {
                    if (isNetworkConnected()) {
                        ((FragmentActivity) contxt).getSupportFragmentManager().beginTransaction().replace(R.id.DCRMain_Frame, new Outboxlist()).commit();
                    } else {
                        Toast.makeText(contxt, contxt.getResources().getString(R.string.int_turn_on), Toast.LENGTH_SHORT).show();
                    }
                } else if (outbox.getStatus().equalsIgnoreCase("sending..")) {
                    if (isNetworkConnected()) {
                        ((FragmentActivity) contxt).getSupportFragmentManager().beginTransaction().replace(R.id.DCRMain_Frame, new Outboxlist()).commit();
                    } else {
                        Toast.makeText(contxt, contxt.getResources().getString(R.string.int_turn_on), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    if (isNetworkConnected()) {
                        holder.img_reload.setEnabled(false);
                        // The image path is both the file to upload and the key used to delete and
                        // re-save the record afterwards.
                        InsertImage(outbox.getJsonarray(), outbox.getQstrmap(), outbox.getAct_date(), outbox.getDCR_Scount(), outbox.getDcr_identity(), holder.img_reload);
                    } else {
                        Toast.makeText(contxt, contxt.getResources().getString(R.string.int_turn_on), Toast.LENGTH_SHORT).show();
                    }
                }

            });
            // Here jsonarray is a file path, so showalert takes its non-JSON branch and deletes
            // the file, or the directory and everything under it, at that path.
            holder.img_delete.setOnClickListener(view -> showalert(contxt.getResources().getString(R.string.pending_outbox_msg), outbox.getJsonarray(), outbox.getQstrmap(), position, "6", "", outbox.getCustactivitytime(), outbox.getCustcode(), outbox.getStatus()));
        }
        // Kind 8 rows are plan entries. The icon, name, date and image cards are hidden, and the
        // payload JSON decides which detail lines appear; an empty payload leaves only status,
        // submit date and count.
        if (tadidcall == 8) {
            try {
                holder.img_icon.setVisibility(View.GONE);
                holder.card_title.setVisibility(View.GONE);
                holder.card_descrption.setVisibility(View.GONE);
                holder.dcrname.setVisibility(View.GONE);
                holder.card_title.setVisibility(View.GONE);
                holder.LL_Name.setVisibility(View.GONE);
                holder.LL_Date.setVisibility(View.GONE);

                // An empty payload skips parsing. A payload that is not a JSON object throws
                // JSONException, caught below, which leaves the lines that were already set.
                if (!outbox.getJsonarray().equalsIgnoreCase("")) {
                    JSONObject jsonObject_tp = new JSONObject(outbox.getJsonarray());
                    // optString returns an empty string for a missing key, so an absent field
                    // shows as blank text instead of raising an exception.
                    String TpDeviateFWF = jsonObject_tp.optString("FWFlg");
                    String TpDate = jsonObject_tp.optString("TPDt");
                    String TpWorkType_name = jsonObject_tp.optString("WTNMm");
                    String TPDestination = jsonObject_tp.optString("SFMem");
                    String SFMName = jsonObject_tp.optString("PlNm");

                    // The submit date line is overwritten with the plan date TPDt, replacing the
                    // submission date set earlier in this bind.
                    holder.tv_submitdate.setText(TpDate);
                    holder.LL_WorkType.setVisibility(View.VISIBLE);
                    holder.TV_Label_WorkType.setText(contxt.getResources().getString(R.string.worktype));
                    holder.TV_WorkType.setText(TpWorkType_name);

                    // Flag F shows the headquarters and cluster lines. Any other value, including
                    // an empty one from a missing FWFlg, hides both.
                    if (TpDeviateFWF.equalsIgnoreCase("F")) {

                        // MR designations have no headquarters line. This depends on the login row
                        // read at the top of the bind: CustomerMeList is null without one, and
                        // get(0) would then throw.
                        if (CustomerMeList.get(0).getDesigCode().equalsIgnoreCase("MR")) {
                            holder.LL_HeadQuaters.setVisibility(View.GONE);
                        } else {
                            // The headquarters name is found by matching SFMem against each id in
                            // the headquaters_master sync JSON. The loop does not stop early, so
                            // with duplicate ids the last match wins, and with no match parName
                            // stays empty. An empty sync value makes new JSONArray throw
                            // JSONException.
                            String str_SQL = GetSQLiteData(SQLite1, "headquaters_master");
                            JSONArray list_headquaters = new JSONArray(str_SQL);
                            for (int i = 0; i < list_headquaters.length(); i++) {
                                JSONObject json_obj = list_headquaters.getJSONObject(i);
                                String parCode = json_obj.getString("id");
                                if (parCode.equalsIgnoreCase(TPDestination)) {
                                    parName = json_obj.getString("name");
                                }
                            }
                            holder.LL_HeadQuaters.setVisibility(View.VISIBLE);
                            holder.TV_Label_HeadQuaters.setText(contxt.getResources().getString(R.string.headquater));
                            holder.TV_HeadQuaters.setText(parName);
                        }

                        holder.LL_Cluster.setVisibility(View.VISIBLE);
                        // The cluster caption comes from shared preferences, which requires contxt
                        // to be an Activity; the value shown is the PlNm field.
                        holder.TV_Label_Cluster.setText(Shared_Preference_Common.getclusterCaptionFromSP((Activity) contxt));
                        holder.TV_Cluster.setText(SFMName);

                    } else {
                        holder.LL_HeadQuaters.setVisibility(View.GONE);
                        holder.LL_Cluster.setVisibility(View.GONE);
                    }
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }

            // Kind 8 has no status check: any status resends through InsertMyDayPlan after the
            // icon is disabled to block a second tap.
            holder.img_reload.setOnClickListener(view -> {

                if (isNetworkConnected()) {
                    holder.img_reload.setEnabled(false);
                    InsertMyDayPlan(contxt, position, "8", outbox.getJsonarray(), outbox.getQstrmap(), outbox.getAct_date(), outbox.getDCR_Scount(), outbox.getDcr_identity(), holder.img_reload);
                } else {
                    Toast.makeText(contxt, contxt.getResources().getString(R.string.int_turn_on), Toast.LENGTH_SHORT).show();
                }

            });
            holder.img_delete.setOnClickListener(view -> showalert(contxt.getResources().getString(R.string.pending_outbox_msg), outbox.getJsonarray(), outbox.getQstrmap(), position, "6", "", outbox.getCustactivitytime(), outbox.getCustcode(), outbox.getStatus()));
        }
    }

    /**
     * Returns the Master_Sync_Values text of the first row stored under the given key, or an empty
     * string when there is none; the cursor is closed before returning. Callers that parse the
     * result must handle the empty case, because an empty string is not valid JSON.
     */
    public String GetSQLiteData(SQLite db, String work_type) {
        String json = "";
        Cursor cursor = db.getAllMasterSyncData(work_type);
        if (cursor.moveToFirst()) {
            json = (cursor.getString(cursor.getColumnIndex("Master_Sync_Values")));
            Log.d(work_type, json);

        }
        cursor.close();
        return json;
    }

    /**
     * Scales a bitmap to the given width and keeps its aspect ratio. Example: a 400 by 200 bitmap
     * with newWidth 100 has ratio 2.0, so newHeight is 100 / 2.0 = 50 and the result is 100 by 50.
     * The else branch runs only when the ratio is not positive, such as for a zero width.
     */
    public Bitmap getResizedBitmap(Bitmap bm, int newWidth) {
        final float widthHeightRatio = (float) bm.getWidth() / bm.getHeight();
        int newHeight = 0;
        if(widthHeightRatio > 0){
            newHeight = (int) (newWidth/widthHeightRatio);
        }else{
            newHeight = newWidth;
            newWidth = (int) (newWidth*widthHeightRatio);
        }
        // Passing true asks createScaledBitmap for filtering, which smooths the result when it is
        // scaled down.
        Bitmap resizedBitmap = Bitmap.createScaledBitmap( bm, newWidth, newHeight,true);
        return resizedBitmap;
    }



    @Override
    public int getItemCount() {
        return outboxlist.size();
    }

    /**
     * Shows a delete confirmation. Yes gives stock back, removes the row, deletes the stored
     * record and, for unsynced entries, clears visit and selfie data through the host fragment. No
     * only closes the dialog. The dialog is not cancelable, so Back does not dismiss it.
     */
    public void showalert(String msg, String jsonarray, String qryStr, int pos, String valuetype, String custid, String act_date, String custcode, String sts) {
        AlertDialog.Builder builder = new AlertDialog.Builder(contxt);
        Log.d("ChemResp", qryStr.toString());

        // The layout is inflated with no parent because the dialog supplies its own container; the
        // cast requires contxt to be an Activity.
        final View customLayout = ((Activity) contxt).getLayoutInflater().inflate(R.layout.dialog_plan, null);
        builder.setView(customLayout);

        TextView text = customLayout.findViewById(R.id.tv_textentry1);

        TextView tv_tittle = customLayout.findViewById(R.id.head_tittle);
        text.setText(msg);

        tv_tittle.setText(contxt.getResources().getString(R.string.delete_call));
        final Button yes_Button = customLayout.findViewById(R.id.btn_tpyes);
        Button no_Button = customLayout.findViewById(R.id.btn_tpno);

        final AlertDialog dialog = builder.create();
        dialog.setCancelable(false);

        SQLite dataBaseHelper = new SQLite(contxt);
        Gson gson;
        String curval = null;
        Type type;

        // The login list is read again into a local variable that shadows the field, so the yes
        // handler uses the login state from when the dialog opened, not from a later bind.
        Cursor cursor = dataBaseHelper.FetchLoginDetails();
        if (cursor.moveToFirst()) {
            curval = cursor.getString(cursor.getColumnIndex("Log_Values"));
        }
        cursor.close();
        gson = new Gson();
        type = new TypeToken<List<CustomerMe>>() {
        }.getType();
        List<CustomerMe> CustomerMeList = gson.fromJson(curval, type);

        yes_Button.setOnClickListener(view -> {
            try {
                // SQLite1 is replaced with a new helper when the user confirms; the stock updates
                // and the removal switch below use this instance.
                SQLite1 = new SQLite(contxt);
                // The bracket test tells JSON payloads apart from file paths: kinds 1 to 6 store a
                // JSON array, while kind 7 stores an image path, which has no brackets and goes to
                // the file-delete branch.
                if (jsonarray.contains("[") && jsonarray.contains("]")) {
                    JSONArray json_array = new JSONArray(jsonarray);
                    // An empty array skips stock restoration, but the row is still removed and the
                    // record deleted.
                    if (json_array.length() > 0) {
                        // Element 0 must hold an Activity_Report_APP object with sample_validation
                        // and input_validation. If either is missing, getJSONObject or getString
                        // throws JSONException, caught at the end, and then nothing is removed or
                        // deleted.
                        JSONObject json_obj_others = json_array.getJSONObject(0);
                        JSONObject json_obj = json_obj_others.getJSONObject("Activity_Report_APP");

                        String val_product = json_obj.getString("sample_validation");
                        String val_Input = json_obj.getString("input_validation");

                        // Sample quantities are given back only when sample_validation is the text
                        // 1.
                        if (val_product.equalsIgnoreCase("1")) {

                            JSONArray json_arrayproduct = new JSONArray();
                            // The sample list is at index 2 for kinds 1, 2, 4 and 5 and at index 3
                            // for kinds 3 and 6, each under its own key. Any other kind keeps the
                            // empty array, so the loop below does nothing.
                            if (tadidcall == 1) {
                                JSONObject json_obj1 = json_array.getJSONObject(2);
                                json_arrayproduct = json_obj1.getJSONArray("Activity_Sample_Report");
                            } else if (tadidcall == 2) {
                                JSONObject json_obj1 = json_array.getJSONObject(2);
                                json_arrayproduct = json_obj1.getJSONArray("Activity_POB_Report");
                            } else if (tadidcall == 3) {
                                JSONObject json_obj1 = json_array.getJSONObject(3);
                                json_arrayproduct = json_obj1.getJSONArray("Activity_Stk_Sample_Report");
                            } else if (tadidcall == 4) {
                                JSONObject json_obj1 = json_array.getJSONObject(2);
                                json_arrayproduct = json_obj1.getJSONArray("Activity_Unlistedsample_Report");
                            } else if (tadidcall == 5) {
                                JSONObject json_obj1 = json_array.getJSONObject(2);
                                json_arrayproduct = json_obj1.getJSONArray("Activity_Sample_Report");
                            } else if (tadidcall == 6) {
                                JSONObject json_obj1 = json_array.getJSONObject(3);
                                json_arrayproduct = json_obj1.getJSONArray("Activity_Hosp_Sample_Report");
                            }

                            if (json_arrayproduct.length() > 0) {
                                // Each product's quantity is added back to its available stock. A
                                // value that contains -, equals null ignoring case, or is empty
                                // counts as 0, so a negative quantity can never reduce stock.
                                // Example: stock 5 and quantity 3 store 8; stock -2 and quantity 3
                                // store 3.
                                for (int i = 0; i < json_arrayproduct.length(); i++) {
                                    JSONObject json_obj2 = json_arrayproduct.getJSONObject(i);
                                    String product_code = (json_obj2.getString("product_code"));
                                    String selqty = (json_obj2.getString("Product_Sample_Qty"));
                                    if (selqty.contains("-") || selqty.equalsIgnoreCase("null")
                                            || selqty.isEmpty() || selqty.equalsIgnoreCase("")) {
                                        selqty = "0";
                                    }

                                    String Sample_available_stock = SQLite1.GetSampleAvailableStock(product_code);
                                    if (Sample_available_stock.contains("-") || Sample_available_stock.equalsIgnoreCase("null")
                                            || Sample_available_stock.isEmpty() || Sample_available_stock.equalsIgnoreCase("")) {
                                        Sample_available_stock = "0";
                                    }
                                    // A value that passes the checks above but is not a whole
                                    // number still throws NumberFormatException here, which is not
                                    // the JSONException that the handler below catches.
                                    int available_stock = Integer.parseInt(Sample_available_stock);
                                    int sel_stock = Integer.parseInt(selqty);
                                    int total_stock = available_stock + sel_stock;
                                    SQLite1.UpdateSampleAvailableStock(product_code, String.valueOf(total_stock));
                                }
                            }
                        }

                        // Inputs are given back only when input_validation is 1. Their list is at
                        // index 3 for kinds 1, 2, 4 and 5; kinds 3 and 6 have no branch, so
                        // nothing is restored for them.
                        if (val_Input.equalsIgnoreCase("1")) {

                            JSONArray json_arrayinput = new JSONArray();
                            if (tadidcall == 1) {
                                JSONObject json_obj1 = json_array.getJSONObject(3);
                                json_arrayinput = json_obj1.getJSONArray("Activity_Input_Report");
                            } else if (tadidcall == 2) {
                                JSONObject json_obj1 = json_array.getJSONObject(3);
                                json_arrayinput = json_obj1.getJSONArray("Activity_Chm_Sample_Report");
                            } else if (tadidcall == 4) {
                                JSONObject json_obj1 = json_array.getJSONObject(3);
                                json_arrayinput = json_obj1.getJSONArray("activity_unlistedGift_Report");
                            } else if (tadidcall == 5) {
                                JSONObject json_obj1 = json_array.getJSONObject(3);
                                json_arrayinput = json_obj1.getJSONArray("Activity_Input_Report");
                            }

                            if (json_arrayinput.length() > 0) {
                                for (int j = 0; j < json_arrayinput.length(); j++) {
                                    JSONObject json_obj2 = json_arrayinput.getJSONObject(j);
                                    String input_code = (json_obj2.getString("Gift_Code"));
                                    String input_name = (json_obj2.getString("Gift_Name"));
                                    String selqty_inp = (json_obj2.getString("Gift_Qty"));
                                    // Entries whose name contains No Input Selected are
                                    // placeholders and are skipped. The others follow the same
                                    // zero rule and addition as samples, against the input stock
                                    // instead.
                                    if (!input_name.contains("No Input Selected")) {
                                        if (selqty_inp.contains("-") || selqty_inp.equalsIgnoreCase("null")
                                                || selqty_inp.isEmpty() || selqty_inp.equalsIgnoreCase("")) {
                                            selqty_inp = "0";
                                        }

                                        String Input_available_stock = SQLite1.GetInputAvailableStock(input_code);
                                        if (Input_available_stock.contains("-") || Input_available_stock.equalsIgnoreCase("null")
                                                || Input_available_stock.isEmpty() || Input_available_stock.equalsIgnoreCase("")) {
                                            Input_available_stock = "0";
                                        }

                                        int available_stock = Integer.parseInt(Input_available_stock);
                                        int sel_stock = Integer.parseInt(selqty_inp);
                                        int total_stock = available_stock + sel_stock;
                                        SQLite1.UpdateInputAvailableStock(input_code, String.valueOf(total_stock));
                                    }
                                }
                            }
                        }
                    }

                    // The row is removed at pos, the index it had when its listener was set in
                    // onBindViewHolder.
                    outboxlist.remove(pos);

                } else {
                    // A non-JSON payload is a file path: the file, or the directory with
                    // everything under it, is deleted from storage after the row is removed.
                    outboxlist.remove(pos);
                    deleteDirectoryTree(new File(jsonarray));
                }

                // A full redraw rebinds every row, which also gives each listener its new position
                // after the removal.
                notifyDataSetChanged();
                // valuetype selects the removal that matches the table the entry was saved in, and
                // kind 5 also needs custid. A valuetype with no case leaves the stored record in
                // place.
                switch (valuetype) {
                    case "1":
                        SQLite1.removeSingleContact(jsonarray);
                        break;
                    case "2":
                        SQLite1.removeSingleContact(jsonarray);
                        break;
                    case "3":
                        SQLite1.removeSingleContactstock(jsonarray);
                        break;
                    case "4":
                        SQLite1.removeSingleContactundoc(jsonarray);
                        break;
                    case "5":
                        SQLite1.removeSingleContactcip(jsonarray, custid);
                        break;
                    case "6":
                        SQLite1.removeSingleContacthosp(jsonarray);
                        break;
                    case "7":
                        SQLite1.removeSingleContact(jsonarray);
                        break;
                }

                // Visit and selfie clean-up apply only to entries that were not synced; an entry
                // saved as Call Already Synced keeps that data.
                if (!sts.equalsIgnoreCase("Call Already Synced")) {
                    // remove_vistdata runs only for the MR designation, and only when either
                    // visit-need preference is 0.
                    if ((Shared_Preference_Common.getvstneedFromSP((Activity) contxt).equalsIgnoreCase("0") ||
                            Shared_Preference_Common.getsp_Territory_VstNd((Activity) contxt).equalsIgnoreCase("0"))
                            && CustomerMeList.get(0).getDesigCode().equalsIgnoreCase("MR")) {
                        ((Outboxlist) fragment).remove_vistdata(custcode, act_date);
                    }

                    // remove_dcrdata runs whenever the DCR_firstselfie preference is 0, whatever
                    // the designation.
                    if (Shared_Preference_Common.getDCR_firstselfie((Activity) contxt).equalsIgnoreCase("0")) {
                        ((Outboxlist) fragment).remove_dcrdata(custcode, act_date);
                    }
                }
                // The dialog closes only when every step above succeeds; after a JSONException it
                // stays open and the row stays in the list.
                dialog.cancel();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        });

        no_Button.setOnClickListener(v -> dialog.cancel());
        dialog.show();
    }

    /**
     * Deletes depth first, because File.delete fails on a directory that still has entries. Return
     * values are not checked, so a file that cannot be deleted stays where it is without any sign,
     * and a path that does not exist changes nothing.
     */
    public static void deleteDirectoryTree(File directoryToBeDeleted) {
        if (directoryToBeDeleted.isDirectory()) {
            File[] allContents = directoryToBeDeleted.listFiles();
            for (File file : allContents) {
                deleteDirectoryTree(file);
            }
        }
        directoryToBeDeleted.delete();
    }

    /**
     * Turns text shaped like brace-wrapped key=value pairs separated by commas back into a HashMap
     * for use as request parameters. Any exception is caught, and the pairs added before it are
     * returned.
     */
    public HashMap<String, String> convertToHashMap(String map) {
        Log.d("jsonString", map);
        HashMap<String, String> map1 = new HashMap<String, String>();
        try {
            // substring drops the first and last characters, the braces. Example: {a=1, b=2} gives
            // the pieces a=1 and " b=2", and after trimming the map holds a to 1 and b to 2. An
            // empty string makes substring(1, -1) throw, so the result is an empty map.
            String[] stringsplit = map.substring(1, map.length() - 1).split(",");
            for (String value : stringsplit) {
                // An empty piece, as from {}, is skipped. A piece with no = makes val[1] throw,
                // which ends parsing. A value that holds another = keeps only its first part:
                // k=x=y stores k to x.
                if (!value.equals("")) {
                    String[] val = value.split("=");
                    map1.put(val[0].trim(), val[1].trim());
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return map1;
    }

    /**
     * Resends one saved entry of kinds 1 to 6 while a progress dialog blocks the screen. The query
     * text becomes request parameters and the payload goes out as a JSON string through
     * getDataAsJObj at AppConfig's base URL. A true success flag deletes the record and the row; a
     * false flag or a failure replaces the record with a new one carrying a status message and the
     * count plus one.
     */
    private void InsertNew(Context context, String jsonarray, String qryStr, int pos, String valuetype, String custid, ImageView img_reload, String dcrcode, String actdate, String Dcrcount, String id, String custcode) {
        final ProgressDialog mProgressDialog = new ProgressDialog(context);
        mProgressDialog.setIndeterminate(true);
        mProgressDialog.setMessage(context.getResources().getString(R.string.loading));
        mProgressDialog.setCancelable(false);
        mProgressDialog.show();

        APIInterface apii = APIClient.getClient(context).create(APIInterface.class);
        JSONArray array_product = null;
        HashMap<String, String> map = convertToHashMap(qryStr);
        Log.d("Map", (convertToHashMap(qryStr)).toString());
        try {
            // The payload is parsed into a JSONArray and sent back out through its toString, so
            // the request carries JSONArray's compact text form.
            array_product = new JSONArray(jsonarray);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.d("QStrmap", map.toString());
        Log.d("jsonarr", array_product.toString());

        if (isNetworkConnected()) {

            // The request runs asynchronously; Retrofit on Android delivers these callbacks on the
            // main thread, which is why they can touch views, the dialog and the adapter.
            apii.getDataAsJObj(AppConfig.getBaseurl(), map, array_product.toString()).enqueue(new Callback<JsonObject>() {
                @Override
                public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                    if (mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }
                    Log.d("Uploadoffline:Code", response.code() + " - " + response.toString());
                    // Only 200 and 201 are examined further.
                    if (response.code() == 200 || response.code() == 201) {
                        Log.d("Uploadoffline:Res", response.body().toString());
                        try {
                            JSONObject jsonobj = new JSONObject(response.body().toString());
                            if (mProgressDialog.isShowing()) {
                                mProgressDialog.dismiss();
                            }
                            // A true success flag means the server accepted the entry, so its
                            // stored record is deleted through the kind's removal method and the
                            // row leaves the list.
                            if (jsonobj.getBoolean("success")) {
                                img_reload.setEnabled(true);
                                Log.e("SuccessSqlLite", "ActivityValue" + jsonarray);
                                switch (valuetype) {
                                    case "1":
                                        SQLite1.removeSingleContact(jsonarray);
                                        break;
                                    case "2":
                                        SQLite1.removeSingleContact(jsonarray);
                                        break;
                                    case "3":
                                        SQLite1.removeSingleContactstock(jsonarray);
                                        break;
                                    case "4":
                                        SQLite1.removeSingleContactundoc(jsonarray);
                                        break;
                                    case "5":
                                        SQLite1.removeSingleContactcip(jsonarray, custid);
                                        break;
                                    case "6":
                                        SQLite1.removeSingleContacthosp(jsonarray);
                                        break;
                                }
                                outboxlist.remove(pos);
                                notifyDataSetChanged();

                            } else {
                                // A false success flag still deletes the stored record first; the
                                // switch below then saves a new one carrying the server message
                                // and a raised count.
                                img_reload.setEnabled(true);
                                Log.e("StatusNot1", "ActivityValue" + jsonarray + " :Reasonfalse");

                                switch (valuetype) {
                                    case "1":
                                        SQLite1.removeSingleContact(jsonarray);
                                        break;
                                    case "2":
                                        SQLite1.removeSingleContact(jsonarray);
                                        break;
                                    case "3":
                                        SQLite1.removeSingleContactstock(jsonarray);
                                        break;
                                    case "4":
                                        SQLite1.removeSingleContactundoc(jsonarray);
                                        break;
                                    case "5":
                                        SQLite1.removeSingleContactcip(jsonarray, custid);
                                        break;
                                    case "6":
                                        SQLite1.removeSingleContacthosp(jsonarray);
                                        break;
                                }

                                switch (valuetype) {
                                    case "1":
                                        // Example: with Dcrcount 2 the entry is saved again with
                                        // count 3 and status taken from msg. A msg of Call Already
                                        // Exists is stored as Call Already Synced, which later
                                        // makes showalert skip the visit and selfie clean-up.
                                        String rsp = jsonobj.getString("msg");
                                        if (rsp.equalsIgnoreCase("Call Already Exists")) {
                                            rsp = "Call Already Synced";
                                        }
                                        Toast.makeText(contxt, rsp, Toast.LENGTH_SHORT).show();
                                        int licount = Integer.parseInt(Dcrcount) + 1;
                                        // The entry is saved again with its original payload,
                                        // query text, id, DCR code, activity date and customer
                                        // code, so a later resend can rebuild the same request.
                                        SQLite1.SaveEntryToLocal("Doctoroffline", jsonarray, qryStr, rsp, id, dcrcode, actdate, "D", String.valueOf(licount), custcode);
                                        outboxlist.remove(pos);
                                        notifyDataSetChanged();
                                        ((FragmentActivity) context).getSupportFragmentManager().beginTransaction().replace(R.id.DCRMain_Frame, new Outboxlist()).commit();
                                        break;
                                    // Cases 2 to 6 repeat case 1 and differ only in the first
                                    // argument to SaveEntryToLocal: Chemistoffline,
                                    // Stockistoffline, Unlisteddocoffline, cipoffline and
                                    // hospoffline.
                                    case "2":
                                        String rspstr = jsonobj.getString("msg");
                                        if (rspstr.equalsIgnoreCase("Call Already Exists")) {
                                            rspstr = "Call Already Synced";
                                        }
                                        Toast.makeText(contxt, rspstr, Toast.LENGTH_SHORT).show();
                                        int licount1 = Integer.parseInt(Dcrcount) + 1;
                                        SQLite1.SaveEntryToLocal("Chemistoffline", jsonarray, qryStr, rspstr, id, dcrcode, actdate, "D", String.valueOf(licount1), custcode);
                                        outboxlist.remove(pos);
                                        notifyDataSetChanged();
                                        ((FragmentActivity) context).getSupportFragmentManager().beginTransaction().replace(R.id.DCRMain_Frame, new Outboxlist()).commit();
                                        break;
                                    case "3":
                                        String rsp3 = jsonobj.getString("msg");
                                        if (rsp3.equalsIgnoreCase("Call Already Exists")) {
                                            rsp3 = "Call Already Synced";
                                        }
                                        Toast.makeText(contxt, rsp3, Toast.LENGTH_SHORT).show();
                                        int licount2 = Integer.parseInt(Dcrcount) + 1;
                                        SQLite1.SaveEntryToLocal("Stockistoffline", jsonarray, qryStr, rsp3, id, dcrcode, actdate, "D", String.valueOf(licount2), custcode);
                                        outboxlist.remove(pos);
                                        notifyDataSetChanged();
                                        ((FragmentActivity) context).getSupportFragmentManager().beginTransaction().replace(R.id.DCRMain_Frame, new Outboxlist()).commit();
                                        break;
                                    case "4":
                                        String rsp4 = jsonobj.getString("msg");
                                        if (rsp4.equalsIgnoreCase("Call Already Exists")) {
                                            rsp4 = "Call Already Synced";
                                        }
                                        Toast.makeText(contxt, rsp4, Toast.LENGTH_SHORT).show();
                                        int licount3 = Integer.parseInt(Dcrcount) + 1;
                                        SQLite1.SaveEntryToLocal("Unlisteddocoffline", jsonarray, qryStr, rsp4, id, dcrcode, actdate, "D", String.valueOf(licount3), custcode);
                                        outboxlist.remove(pos);
                                        notifyDataSetChanged();
                                        ((FragmentActivity) context).getSupportFragmentManager().beginTransaction().replace(R.id.DCRMain_Frame, new Outboxlist()).commit();
                                        break;
                                    case "5":
                                        String rsp5 = jsonobj.getString("msg");
                                        if (rsp5.equalsIgnoreCase("Call Already Exists")) {
                                            rsp5 = "Call Already Synced";
                                        }
                                        Toast.makeText(contxt, rsp5, Toast.LENGTH_SHORT).show();
                                        int licount4 = Integer.parseInt(Dcrcount) + 1;
                                        SQLite1.SaveEntryToLocal("cipoffline", jsonarray, qryStr, rsp5, id, dcrcode, actdate, "D", String.valueOf(licount4), custcode);
                                        outboxlist.remove(pos);
                                        notifyDataSetChanged();
                                        ((FragmentActivity) context).getSupportFragmentManager().beginTransaction().replace(R.id.DCRMain_Frame, new Outboxlist()).commit();
                                        break;
                                    case "6":
                                        String rsp6 = jsonobj.getString("msg");
                                        if (rsp6.equalsIgnoreCase("Call Already Exists")) {
                                            rsp6 = "Call Already Synced";
                                        }
                                        Toast.makeText(contxt, rsp6, Toast.LENGTH_SHORT).show();
                                        int licount5 = Integer.parseInt(Dcrcount) + 1;
                                        SQLite1.SaveEntryToLocal("hospoffline", jsonarray, qryStr, rsp6, id, dcrcode, actdate, "D", String.valueOf(licount5), custcode);
                                        outboxlist.remove(pos);
                                        notifyDataSetChanged();
                                        ((FragmentActivity) context).getSupportFragmentManager().beginTransaction().replace(R.id.DCRMain_Frame, new Outboxlist()).commit();
                                        break;
                                }

                            }
                        } catch (Exception e) {
                            // Errors while reading the reply are only logged; the progress dialog
                            // was already dismissed at the top of onResponse.
                            Log.e("off:Exception", e.getMessage());
                        }
                    }

                }

                @Override
                public void onFailure(Call<JsonObject> call, Throwable t) {
                    if (mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }
                    img_reload.setEnabled(true);
                    switch (valuetype) {
                        case "1":
                            SQLite1.removeSingleContact(jsonarray);
                            break;
                        case "2":
                            SQLite1.removeSingleContact(jsonarray);
                            break;
                        case "3":
                            SQLite1.removeSingleContactstock(jsonarray);
                            break;
                        case "4":
                            SQLite1.removeSingleContactundoc(jsonarray);
                            break;
                        case "5":
                            SQLite1.removeSingleContactcip(jsonarray, custid);
                            break;
                        case "6":
                            SQLite1.removeSingleContacthosp(jsonarray);
                            break;
                    }
                    switch (valuetype) {
                        case "1":
                            int licount = Integer.parseInt(Dcrcount) + 1;
                            SQLite1.SaveEntryToLocal("Doctoroffline", jsonarray, qryStr, "Please Try Again", id, dcrcode, actdate, "D", String.valueOf(licount), custcode);
                            outboxlist.remove(pos);
                            notifyDataSetChanged();
                            ((FragmentActivity) context).getSupportFragmentManager().beginTransaction().replace(R.id.DCRMain_Frame, new Outboxlist()).commit();
                            break;
                        case "2":
                            int licount1 = Integer.parseInt(Dcrcount) + 1;
                            SQLite1.SaveEntryToLocal("Chemistoffline", jsonarray, qryStr, "Please Try Again", id, dcrcode, actdate, "D", String.valueOf(licount1), custcode);
                            outboxlist.remove(pos);
                            notifyDataSetChanged();
                            ((FragmentActivity) context).getSupportFragmentManager().beginTransaction().replace(R.id.DCRMain_Frame, new Outboxlist()).commit();
                            break;
                        case "3":
                            int licount2 = Integer.parseInt(Dcrcount) + 1;
                            SQLite1.SaveEntryToLocal("Stockistoffline", jsonarray, qryStr, "Please Try Again", id, dcrcode, actdate, "D", String.valueOf(licount2), custcode);
                            outboxlist.remove(pos);
                            notifyDataSetChanged();
                            ((FragmentActivity) context).getSupportFragmentManager().beginTransaction().replace(R.id.DCRMain_Frame, new Outboxlist()).commit();
                            break;
                        case "4":
                            int licount3 = Integer.parseInt(Dcrcount) + 1;
                            SQLite1.SaveEntryToLocal("Unlisteddocoffline", jsonarray, qryStr, "Please Try Again", id, dcrcode, actdate, "D", String.valueOf(licount3), custcode);
                            outboxlist.remove(pos);
                            notifyDataSetChanged();
                            ((FragmentActivity) context).getSupportFragmentManager().beginTransaction().replace(R.id.DCRMain_Frame, new Outboxlist()).commit();
                            break;
                        case "5":
                            int licount5 = Integer.parseInt(Dcrcount) + 1;
                            SQLite1.SaveEntryToLocal("cipoffline", jsonarray, qryStr, "Please Try Again", id, dcrcode, actdate, "D", String.valueOf(licount5), custcode);
                            outboxlist.remove(pos);
                            notifyDataSetChanged();
                            ((FragmentActivity) context).getSupportFragmentManager().beginTransaction().replace(R.id.DCRMain_Frame, new Outboxlist()).commit();
                            break;
                        case "6":
                            int licount6 = Integer.parseInt(Dcrcount) + 1;
                            SQLite1.SaveEntryToLocal("hospoffline", jsonarray, qryStr, "Please Try Again", id, dcrcode, actdate, "D", String.valueOf(licount6), custcode);
                            outboxlist.remove(pos);
                            notifyDataSetChanged();
                            ((FragmentActivity) context).getSupportFragmentManager().beginTransaction().replace(R.id.DCRMain_Frame, new Outboxlist()).commit();
                            break;
                        case "8":
                            int licount0 = Integer.parseInt(Dcrcount) + 1;
                            SQLite1.SaveEntryToLocal("hospoffline", jsonarray, qryStr, "Please Try Again", id, dcrcode, actdate, "D", String.valueOf(licount0), custcode);
                            outboxlist.remove(pos);
                            notifyDataSetChanged();
                            ((FragmentActivity) context).getSupportFragmentManager().beginTransaction().replace(R.id.DCRMain_Frame, new Outboxlist()).commit();
                            break;
                    }
                    Log.d("off:Failure", t.toString());
                }
            });
        } else {
            Toast.makeText(contxt, contxt.getResources().getString(R.string.int_turn_on), Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Uploads the image at the given path as a multipart part named imgfile. The Retrofit instance
     * is built here on the config_url preference with a slash added, since Retrofit requires a
     * base URL ending in /, and it uses APIClient's OkHttp client. No progress dialog is shown,
     * and the row is not removed from this list here; each handled outcome increments the static
     * SQLite.count7.
     */
    private void InsertImage(String jsonarray, String qryStr, String actdate, String Dcrcount, String dcrcode, ImageView img_reload) {
        Log.d("QStrmap", jsonarray + "," + String.valueOf(jsonarray.length()));
        String staticUrl = Shared_Preference_Common.getconfig_url((Activity) contxt) + "/";
        APIInterface apii = new Retrofit
                .Builder()
                .baseUrl(staticUrl)
                .client(APIClient.Get_Ok_Client())
                .addConverterFactory(GsonConverterFactory.create())
                .build().create(APIInterface.class);

        HashMap<String, String> map = convertToHashMap(qryStr);
        // The file part is built, and compressed when it is a photo, before the network check
        // below, so that work happens even when the upload is then skipped.
        MultipartBody.Part body = convertimg("imgfile", jsonarray);
        Log.d("QStrmap", map.toString());
        Log.d("jsonarr", String.valueOf(body));
        if (isNetworkConnected()) {
            apii.uploadFile(AppConfig.getBaseurl(), map, body).enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    Log.d("Uploadoffline:Code", response.code() + " - " + response.toString());
                    try {
                        // A 200 or 201 counts as done: the record is deleted without reading the
                        // body.
                        if (response.code() == 200 || response.code() == 201) {
                            Log.d("Uploadoffline:Res", response.body().toString());
                            Log.e("SuccessSqlLite", "ActivityValue" + jsonarray);
                            img_reload.setEnabled(true);
                            SQLite1.removeSingleContact(jsonarray);
                            SQLite.count7++;


                        } else {
                            // Any other code deletes the record and saves a new Imageoffline entry
                            // with Please Try Again, the count plus one, and empty id and customer
                            // code.
                            Log.e("StatusNot1", "ActivityValue" + jsonarray + " :Reasonfalse");
                            img_reload.setEnabled(true);
                            int licount = Integer.parseInt(Dcrcount) + 1;
                            SQLite1.removeSingleContact(jsonarray);
                            SQLite1.SaveEntryToLocal("Imageoffline", jsonarray, qryStr, "Please Try Again", "", dcrcode, actdate, "D", String.valueOf(licount), "");
                            SQLite.count7++;
                        }
                    } catch (Exception e) {
                        // An exception anywhere above, such as a null response body, also ends in
                        // the delete and re-save path.
                        img_reload.setEnabled(true);
                        Log.e("off:Exception", e.getMessage());
                        SQLite1.removeSingleContact(jsonarray);
                        int licount = Integer.parseInt(Dcrcount) + 1;
                        SQLite1.SaveEntryToLocal("Imageoffline", jsonarray, qryStr, "Please Try Again", "", dcrcode, actdate, "D", String.valueOf(licount), "");
                        SQLite.count7++;
                    }

                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    // On a network failure the record is deleted and saved again as Imageoffline
                    // with Please Try Again and the count plus one.
                    Log.d("off:Failure", t.toString());
                    img_reload.setEnabled(true);
                    SQLite1.removeSingleContact(jsonarray);
                    int licount = Integer.parseInt(Dcrcount) + 1;
                    SQLite1.SaveEntryToLocal("Imageoffline", jsonarray, qryStr, "Please Try Again", "", dcrcode, actdate, "D", String.valueOf(licount), "");
                    SQLite.count7++;
                }
            });
        } else {
            Toast.makeText(contxt, contxt.getResources().getString(R.string.int_turn_on), Toast.LENGTH_SHORT).show();
        }


    }

    /**
     * Builds a multipart form part under the given tag. A path containing .png, .jpg or .jpeg is
     * first compressed with Compressor into a new file, and that file and its name are sent; any
     * other file is sent as it is. The extension test is case-sensitive, so .JPG is not
     * compressed. Any exception is caught and null is returned.
     */
    public MultipartBody.Part convertimg(String tag, String path) {
        Log.d("pathaa1", tag + "-" + path);
        MultipartBody.Part imagebody1 = null;
        try {
            new File(path);
            File img_pth;

            if (path.contains(".png") || path.contains(".jpg") || path.contains(".jpeg")) {
                img_pth = new Compressor(contxt).compressToFile(new File(path));
                Log.d("pathaa2", tag + "-" + path);
            } else {
                img_pth = new File(path);
            }
            // MultipartBody.FORM makes the file body's media type multipart/form-data, not an
            // image type.
            RequestBody reqfile1 = RequestBody.create(MultipartBody.FORM, img_pth);
            imagebody1 = MultipartBody.Part.createFormData(tag, img_pth.getName(), reqfile1);
            Log.d("pathaa3", String.valueOf(imagebody1));
        } catch (Exception e) {
        }

        return imagebody1;
    }

    /**
     * Resends a kind 8 plan entry with a syncing progress dialog. The payload string is sent as it
     * is, not parsed first as in InsertNew. A true success flag deletes the record and the row. A
     * false flag, a code other than 200 or 201, an unexpected exception, or a network failure
     * deletes the record, saves it as Mydayplanoffline with the count plus one, and recreates the
     * outbox screen. A body that is not a JSON object, or has no success key, only dismisses the
     * dialog.
     */
    private void InsertMyDayPlan(Context context, int pos, String valuetype, String jsonarray, String qryStr, String actdate, String Dcrcount, String dcrcode, ImageView img_reload) {
        final ProgressDialog mProgressDialog = new ProgressDialog(context);
        mProgressDialog.setIndeterminate(true);
        mProgressDialog.setMessage(context.getResources().getString(R.string.syncing_));
        mProgressDialog.setCancelable(false);
        mProgressDialog.show();

        APIInterface apii = APIClient.getClient(context).create(APIInterface.class);

        HashMap<String, String> map = convertToHashMap(qryStr);
        Log.d("QryParam", map.toString());
        // Without a network the dialog shown above is dismissed again before the message, so it
        // does not stay on screen.
        if (isNetworkConnected()) {
            apii.getDataAsJObj(AppConfig.getBaseurl(), map, jsonarray).enqueue(new Callback<JsonObject>() {
                @Override
                public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                    Log.d("Uploadoffline:Code", response.code() + " - " + response);
                    try {
                        if (response.code() == 200 || response.code() == 201) {
                            try {
                                JSONObject jsonobj = new JSONObject(response.body().toString());
                                if (mProgressDialog.isShowing()) {
                                    mProgressDialog.dismiss();
                                }
                                if (jsonobj.getBoolean("success")) {
                                    img_reload.setEnabled(true);
                                    SQLite1.removeSingleContact(jsonarray);
                                    // count7 is a static counter shared through the SQLite class;
                                    // every outcome here except the JSONException path increments
                                    // it, as InsertImage does.
                                    SQLite.count7++;
                                    outboxlist.remove(pos);
                                    notifyDataSetChanged();
                                } else {
                                    img_reload.setEnabled(true);
                                    SQLite1.removeSingleContact(jsonarray);
                                    int licount = Integer.parseInt(Dcrcount) + 1;
                                    // This endpoint's failure text is read from "Msg" with a
                                    // capital M, while InsertNew reads "msg". If the key is
                                    // absent, "Please Try Again" is saved instead.
                                    SQLite1.SaveEntryToLocal("Mydayplanoffline", jsonarray, qryStr, jsonobj.optString("Msg", "Please Try Again"), "", dcrcode, actdate, "D", String.valueOf(licount), "");
                                    SQLite.count7++;
                                    outboxlist.remove(pos);
                                    notifyDataSetChanged();
                                    ((FragmentActivity) context).getSupportFragmentManager().beginTransaction().replace(R.id.DCRMain_Frame, new Outboxlist()).commit();
                                }
                            } catch (JSONException e) {
                                // A JSONException only closes the dialog: the record, the row and
                                // the icon state are left as they were.
                                if (mProgressDialog.isShowing()) {
                                    mProgressDialog.dismiss();
                                }
                                e.printStackTrace();
                            }
                        } else {
                            // A code other than 200 or 201 is handled like a network failure, with
                            // Please Try Again as the saved status.
                            if (mProgressDialog.isShowing()) {
                                mProgressDialog.dismiss();
                            }
                            img_reload.setEnabled(true);
                            SQLite1.removeSingleContact(jsonarray);
                            int licount = Integer.parseInt(Dcrcount) + 1;
                            SQLite1.SaveEntryToLocal("Mydayplanoffline", jsonarray, qryStr, "Please Try Again", "", dcrcode, actdate, "D", String.valueOf(licount), "");
                            SQLite.count7++;
                            outboxlist.remove(pos);
                            notifyDataSetChanged();
                            ((FragmentActivity) context).getSupportFragmentManager().beginTransaction().replace(R.id.DCRMain_Frame, new Outboxlist()).commit();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        if (mProgressDialog.isShowing()) {
                            mProgressDialog.dismiss();
                        }
                        img_reload.setEnabled(true);
                        SQLite1.removeSingleContact(jsonarray);
                        int licount = Integer.parseInt(Dcrcount) + 1;
                        SQLite1.SaveEntryToLocal("Mydayplanoffline", jsonarray, qryStr, "Please Try Again", "", dcrcode, actdate, "D", String.valueOf(licount), "");
                        SQLite.count7++;
                        outboxlist.remove(pos);
                        notifyDataSetChanged();
                        ((FragmentActivity) context).getSupportFragmentManager().beginTransaction().replace(R.id.DCRMain_Frame, new Outboxlist()).commit();
                    }

                }

                @Override
                public void onFailure(Call<JsonObject> call, Throwable t) {
                    // On a network failure the dialog is closed first, then the record is deleted
                    // and saved again with the count plus one, for example 1 becoming 2, and the
                    // outbox screen is recreated.
                    if (mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }
                    Log.d("off:Failure", t.toString());
                    img_reload.setEnabled(true);
                    SQLite1.removeSingleContact(jsonarray);
                    int licount = Integer.parseInt(Dcrcount) + 1;
                    SQLite1.SaveEntryToLocal("Mydayplanoffline", jsonarray, qryStr, "Please Try Again", "", dcrcode, actdate, "D", String.valueOf(licount), "");
                    SQLite.count7++;
                    outboxlist.remove(pos);
                    notifyDataSetChanged();
                    ((FragmentActivity) context).getSupportFragmentManager().beginTransaction().replace(R.id.DCRMain_Frame, new Outboxlist()).commit();
                }
            });
        } else {
            if (mProgressDialog.isShowing()) {
                mProgressDialog.dismiss();
            }
            Toast.makeText(contxt, contxt.getResources().getString(R.string.int_turn_on), Toast.LENGTH_SHORT).show();
        }


    }


    /**
     * Looks up every row view once, when the holder is created, so each bind only sets text,
     * images and visibility.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView tv_name, tv_date, tv_status, outbox_call_date_caption;
        ImageView img_icon, img_reload, img_delete;
        public TextView tv_submitdate, sub_count;
        LinearLayout card_title, card_descrption, dcrname;
        public TextView tv_title, tv_description, tv_dcrname;

        LinearLayout LL_Date, LL_WorkType, LL_HeadQuaters, LL_Cluster, LL_Name;
        TextView TV_Label_WorkType, TV_WorkType, TV_Label_HeadQuaters, TV_HeadQuaters, TV_Label_Cluster, TV_Cluster;


        public MyViewHolder(View view) {
            super(view);
            tv_name = view.findViewById(R.id.outbox_call_name);
            tv_date = view.findViewById(R.id.outbox_call_date);
            tv_status = view.findViewById(R.id.outbox_call_status);
            img_icon = view.findViewById(R.id.img_icon_outbox);
            img_reload = view.findViewById(R.id.img_outbox_reload);
            img_delete = view.findViewById(R.id.img_outbox_delete);


            tv_submitdate = view.findViewById(R.id.submitdate);
            card_title = view.findViewById(R.id.card_title);
            card_descrption = view.findViewById(R.id.card_desciption);
            tv_title = view.findViewById(R.id.outbox_img_title);
            tv_description = view.findViewById(R.id.outbox_img_discription);
            sub_count = view.findViewById(R.id.sub_count);
            dcrname = view.findViewById(R.id.dcrname);
            tv_dcrname = view.findViewById(R.id.outbox_call_cap);

            LL_Date = view.findViewById(R.id.LL_Date);
            LL_WorkType = view.findViewById(R.id.LL_WorkType);
            TV_Label_WorkType = view.findViewById(R.id.TV_Label_WorkType);
            TV_WorkType = view.findViewById(R.id.TV_WorkType);
            LL_HeadQuaters = view.findViewById(R.id.LL_HeadQuaters);
            TV_Label_HeadQuaters = view.findViewById(R.id.TV_Label_HeadQuaters);
            TV_HeadQuaters = view.findViewById(R.id.TV_HeadQuaters);
            LL_Cluster = view.findViewById(R.id.LL_Cluster);
            TV_Label_Cluster = view.findViewById(R.id.TV_Label_Cluster);
            TV_Cluster = view.findViewById(R.id.TV_Cluster);
            LL_Name = view.findViewById(R.id.LL_Name);
        }

    }

    /**
     * Counts the device as online whenever an active network exists; getActiveNetworkInfo returns
     * null when there is no default network, and no check is made that the server can actually be
     * reached.
     */
    private boolean isNetworkConnected() {
        ConnectivityManager cm = (ConnectivityManager) contxt.getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm.getActiveNetworkInfo() != null;
    }

}
