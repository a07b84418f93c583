/*
 * Drives a RecyclerView of day-plan rows, one per Eventclass, where each row holds a work type,
 * cluster, headquarters and remarks plus counters for chosen doctors, chemists and joint-work
 * partners. Master data is stored in SQLite as JSON strings under keys. getvalues reads these
 * strings, and the parse methods turn them into the shared name and id lists or Multicheckclass
 * lists that the pick dialogs show. Each dialog writes its choice back into the row's Eventclass
 * and resets the picks that depend on it. When a non-MR user chooses a headquarters, getmasdatas
 * fetches the master tables for it through Retrofit and stores each response in SQLite.
 */
package com.melratix.sanmedley.adapter;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.melratix.sanmedley.R;
import com.melratix.sanmedley.User_login.CustomerMe;
import com.melratix.sanmedley.activity.mastersync.model.MasterSyncNewModel;
import com.melratix.sanmedley.common.Shared_Preference_Common;
import com.melratix.sanmedley.listener.OnCampaignClicklistener;
import com.melratix.sanmedley.modelclass.Eventclass;
import com.melratix.sanmedley.modelclass.Multicheckclass;
import com.melratix.sanmedley.modelclass.Mydayplanclass;
import com.melratix.sanmedley.retrofit.APIClient;
import com.melratix.sanmedley.retrofit.APIInterface;
import com.melratix.sanmedley.retrofit.AppConfig;
import com.melratix.sanmedley.storage.SQLite;

import java.lang.reflect.Type;
import java.util.ArrayList;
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
 * All pick dialogs share the instance fields below, so each parse method must run before its
 * dialog is built. The dialog's Multicheckadapter is bound to the list that parse just filled, and
 * the filter methods refill that same list object in place.
 */
public class EventAdapter extends RecyclerView.Adapter<EventAdapter.MyViewHolder> {

    /**
     * parseJsonData fills worktype_list1, worktype_list1id and worktype_list1flag together from
     * the work-type master, so the name at index i belongs with the id and FWFlg value at the same
     * index. showalertworktype relies on this to map a chosen name to its id.
     */
    ArrayList<String> worktype_list1 = new ArrayList<>();
    ArrayList<String> cluster_list1 = new ArrayList<>();
    ArrayList<String> worktype_list1id = new ArrayList<>();
    ArrayList<String> cluster_list1id = new ArrayList<>();
    ArrayList<String> worktype_list1flag = new ArrayList<>();
    /**
     * Collects the TerrSlFlg value of each parsed work type. showalertworktype reads it by the
     * same index as the name list and shows the cluster and pick controls only when the value is
     * "Y".
     */
    ArrayList<String> TerrSlFlg_list = new ArrayList<>();
    /**
     * Headquarters names and ids, replaced as a pair by parseJsonData_hq. Index 0 is the entry
     * that MR users get without choosing, both on bind and in the headquarters dialog.
     */
    ArrayList<String> hq_list1 = new ArrayList<>();
    ArrayList<String> hq_list1id = new ArrayList<>();
    /**
     * Descriptors of the master tables that getmasdatas rebuilds and hands to getdetails one by
     * one. sync_count is compared with its size as responses arrive.
     */
    ArrayList<MasterSyncNewModel> list = new ArrayList<>();
    SQLite sqlite;
    /**
     * str_sfcode holds the SQLite key computed by the latest getdetails call. Each call in the
     * getmasdatas loop overwrites it, so the response callback computes its own key instead of
     * reading it.
     */
    String tablename = "", str_sfcode = "";
    /**
     * Key under which onResponse stores a fetched body. Like str_sfcode, it is shared by all
     * pending callbacks and set just before use.
     */
    String KeyName = "";
    /**
     * Login profile parsed from the stored login JSON. Entry 0 supplies the designation code, SF
     * code and division code read by the headquarters logic and by getdetails.
     */
    List<CustomerMe> CustomerMeList;
    APIInterface apiService;
    /**
     * Holds only the adapter of the most recently built pick dialog. filter, filterclust,
     * filterchm and filterjw all notify this one, which is the adapter of the dialog currently on
     * screen.
     */
    Multicheckadapter muladapter;
    public static String towncode;
    ArrayList<String> doc_list = new ArrayList<>();
    ArrayList<String> doc_listid = new ArrayList<>();
    ArrayList<String> chm_list = new ArrayList<>();
    ArrayList<String> chm_listid = new ArrayList<>();
    /**
     * Updated by the Multicheckadapter add and remove callbacks while a dialog is open. The Done
     * handlers do not read them for the result; they build the saved names and ids from the
     * isChecked flags in the arrayList snapshots.
     */
    public ArrayList<Multicheckclass> listSelectedDoc = new ArrayList<>();
    public ArrayList<Multicheckclass> listSelectedChm = new ArrayList<>();
    public ArrayList<Multicheckclass> listSelectedClust = new ArrayList<>();
    public ArrayList<Multicheckclass> listSelectedjw = new ArrayList<>();
    /**
     * These static lists are shared by every EventAdapter instance. The *_listtemp lists are
     * scratch space for the parse methods: each is filled with the master rows, trimmed of rows
     * already picked, appended after the picked rows and then cleared, so it ends every successful
     * parse empty.
     */
    public static ArrayList<Multicheckclass> listSelectedDocnew = new ArrayList<>();
    public static ArrayList<Multicheckclass> listSelectedChmnew = new ArrayList<>();
    public static ArrayList<Multicheckclass> listSelectedJwnew = new ArrayList<>();
    public static ArrayList<Multicheckclass> listSelectedClustnew = new ArrayList<>();
    public static ArrayList<Multicheckclass> Doc_listtemp = new ArrayList<>();
    public static ArrayList<Multicheckclass> Che_listtemp = new ArrayList<>();
    public static ArrayList<Multicheckclass> Jw_listtemp = new ArrayList<>();
    public static ArrayList<Multicheckclass> Clust_listtemp = new ArrayList<>();
    /**
     * Doc_list, Chm_list, Jw_list and Clust_list are the lists the pick dialogs display. Search
     * replaces their contents in place from the matching arrayList snapshot, which only works
     * because the same list objects are kept rather than replaced.
     */
    ArrayList<Multicheckclass> Doc_list = new ArrayList<>();
    /**
     * Hold the previously picked rows, rebuilt from the event's comma-terminated name and id
     * strings with the checked flag set, so the parse methods can place them at the top of the
     * dialog list.
     */
    ArrayList<Multicheckclass> Clust_listtempnew = new ArrayList<>();
    ArrayList<Multicheckclass> Doc_listtempnew = new ArrayList<>();
    ArrayList<Multicheckclass> Che_listtempnew = new ArrayList<>();
    ArrayList<Multicheckclass> Jw_listtempnew = new ArrayList<>();
    ArrayList<Multicheckclass> Chm_list = new ArrayList<>();
    ArrayList<Multicheckclass> Jw_list = new ArrayList<>();
    ArrayList<Multicheckclass> Clust_list = new ArrayList<>();

    /**
     * Raw login JSON read from the Log_Values column. If no login row exists, the field keeps its
     * previous value, which starts as null.
     */
    String curval = null;
    /**
     * Running tallies adjusted by the add and remove callbacks and reset to zero when the work
     * type, headquarters or cluster changes. The counters shown on screen are computed separately,
     * by splitting the saved id strings.
     */
    private int i_doc_count;
    private int i_chm_count;
    private int i_jw_count;
    String strClustID;
    String strDocID;
    String strChmID;
    String strjwID;
    /**
     * Static copy of the cluster id string last used to filter doctors in parseJsonDatadoctor. It
     * is set only on the paths where no earlier doctor picks are being restored.
     */
    public static String strClustIDnew;

    ArrayList<String> town_list = new ArrayList<>();

    ArrayList<String> doc_count = new ArrayList<>();
    ArrayList<String> che_count = new ArrayList<>();
    ArrayList<String> jw_count = new ArrayList<>();

    ArrayList<String> sel_doc = new ArrayList<>();
    ArrayList<String> sel_che = new ArrayList<>();
    ArrayList<String> sel_jw = new ArrayList<>();
    /**
     * The caller's list is held by reference. Text watchers and dialogs update its Eventclass
     * objects in place, and the delete button removes from it, so the caller sees every edit.
     */
    ArrayList<Eventclass> Eventlist;
    Context Cntx;
    TextView tv;
    /**
     * Counts successful master-sync responses. It is only incremented here and is compared with
     * list.size() to log the totals.
     */
    int sync_count = 0;
    /**
     * The context is cast to Activity in onBindViewHolder and in the click handlers, so it must be
     * an Activity for the dialogs and the headquarters parse to work.
     */
    public EventAdapter(ArrayList<Eventclass> Eventlist, Context cntx) {
        this.Eventlist = Eventlist;
        this.Cntx = cntx;
    }

    String strClustName;
    /**
     * Full snapshots built at the end of each parse method. The filter methods copy references
     * from these into the displayed lists, so a row shown after a search is the same object as in
     * the snapshot. The Done handlers read isChecked from the snapshot, so picks hidden by the
     * current search text are collected too.
     */
    ArrayList<Multicheckclass> arrayList1_doc,arrayList_clust,arrayList1_jw,arrayList1_che,arrayList;
    /**
     * Set from the parallel work-type lists when a work type is picked in showalertworktype.
     */
    String id_plan;
    String name_plan;
    String flag_plan;
    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.
                from(parent.getContext()).
                inflate(R.layout.activity_tp_session, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        final Eventclass event = Eventlist.get(position);
        // Creates a new SQLite helper on each bind and keeps it in the field. getvalues and
        // getdetails use whichever helper was set last.
        sqlite = new SQLite(Cntx);
        // These setText calls fire the holder's text watchers, which write the same values back
        // into the Eventclass at the holder's adapter position.
        holder.et_work.setText(event.getStrworktype());
        holder.et_clust.setText(event.getStrcluster());
        holder.et_hq.setText(event.getStrhqtype());
        holder.et_remarks.setText(event.getStrremarks());

        String strdoc = event.getStrdoc();
        String strche = event.getStrche();
        String strjw = event.getStrjw();

        // Only the first login row is read. Its Log_Values column holds the JSON list that Gson
        // turns into CustomerMe objects below.
        Cursor c = sqlite.FetchLoginDetails();
        if (c.moveToFirst()) {
            curval = c.getString(c.getColumnIndex("Log_Values"));
        }
        c.close();
        Gson gson = new Gson();
        Type type1 = new TypeToken<List<CustomerMe>>() {
        }.getType();
        System.out.println("TYPETOKEN_LIST" + type1);
        // Gson returns null for null input. Without a stored login row, CustomerMeList is
        // therefore null and the later get(0) calls throw. Inside parseJsonData_hq, that exception
        // is caught by the generic catch, which shows a toast.
        CustomerMeList = gson.fromJson(curval, type1);

        // The counter is the number of comma-separated names: "A,B," gives two items because
        // String.split drops trailing empty strings. When the string is null, empty or the text
        // "null", the counter keeps whatever text the view already had.
        if (strdoc != null && !strdoc.isEmpty() && !strdoc.equals("null")) {
            String[] split = strdoc.split(",");
            holder.tvdoc_count.setText(String.valueOf(split.length));
        }

        if (strche != null && !strche.isEmpty() && !strche.equals("null")) {
            String[] split_chm = strche.split(",");
            holder.tvche_count.setText(String.valueOf(split_chm.length));
        }

       if (strjw != null && !strjw.isEmpty() && !strjw.equals("null")) {
            String[] split_jw = strjw.split(",");
            holder.tvjw_count.setText(String.valueOf(split_jw.length));
        }

        // When the headquarters master is stored, parsing it also fills the headquarters field for
        // MR users. When it is missing, an empty entry is appended so the headquarters dialog
        // still shows a row.
        String strquaters = getvalues("headquaters_master");
        Log.d("hospital_master", String.valueOf(strquaters));
        if (strquaters != null && !strquaters.isEmpty() && !strquaters.equals("null")) {
            parseJsonData_hq((Activity) Cntx, strquaters, holder.et_hq, event);
        } else {
            hq_list1.add("");
        }

        // Passing the row's current work type lets parseJsonData find its TerrSlFlg value and show
        // or hide this row's cluster card, pick icons and counters.
        String strworktype = getvalues("mas_worktype");
        if (strworktype != null && !strworktype.isEmpty() && !strworktype.equals("null")) {
            parseJsonData(strworktype, event.getStrworktype(), event, holder.et_clust, holder.card2, holder.img_doc, holder.img_che, holder.img_jw, holder.tvdoc_count, holder.tvche_count, holder.tvjw_count);
        } else {
            Log.d("11111", "1111111111");
            worktype_list1.add("");
        }

        // The click handlers capture the position passed to this bind. After a delete, the delete
        // handler's notifyItemRangeChanged rebinds the following rows so they capture their new
        // positions.
        holder.card1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showalertworktype((Activity) Cntx, holder.et_work, holder.et_clust, holder.card2, holder.img_doc, holder.img_che, holder.img_jw, holder.tvdoc_count, holder.tvche_count, holder.tvjw_count, position, event);
            }
        });
        holder.card2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showalertclust((Activity) Cntx, holder.et_clust, holder.tvdoc_count, holder.tvche_count, holder.tvjw_count, position, event);
            }
        });

        holder.card3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showalerthq((Activity) Cntx, holder.et_hq, holder.card3, holder.img_doc, holder.img_che, holder.img_jw, event.getStrhqtype(), holder.tvdoc_count, holder.tvche_count, holder.tvjw_count,holder.et_clust,position, event);
            }
        });

        // Doctor picking needs a work type and a cluster on screen. The dialog is then seeded from
        // the event's saved cluster and doctor strings, not from the edit texts.
        holder.img_doc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (holder.et_work.getText().toString().equals("")) {
                    Toast.makeText(Cntx, "Select the Worktype", Toast.LENGTH_SHORT).show();
                } else if (!holder.et_clust.getText().toString().equals("")) {
                    showalertdoc1((Activity) Cntx, holder.tvdoc_count, event.getStrcluster(), event.getStrclusterid(), event.getStrworktype(), event.getStrdoc(), event.getStrdocid(), event.getStrche(), event.getStrcheid(), event, position);
                } else {
                    Toast.makeText(Cntx, "Select the cluster", Toast.LENGTH_SHORT).show();
                }
            }
        });
        // Chemist picking has the same two preconditions as doctor picking and is seeded from the
        // event's saved chemist strings.
        holder.img_che.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (holder.et_work.getText().toString().equals("")) {
                    Toast.makeText(Cntx, "Select the Worktype", Toast.LENGTH_SHORT).show();
                } else if (!holder.et_clust.getText().toString().equals("")) {
                    showalertchm((Activity) Cntx, holder.tvche_count, event.getStrcluster(), event.getStrclusterid(), event.getStrworktype(), event.getStrdoc(), event.getStrdocid(), event.getStrche(), event.getStrcheid(), event, position);
                } else {
                    Toast.makeText(Cntx, "Select the cluster", Toast.LENGTH_SHORT).show();
                }
            }
        });
        // Joint-work picking has no work-type or cluster check. The dialog itself resolves the
        // cluster id from the cluster name.
        holder.img_jw.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                showalertjw((Activity) Cntx, holder.tvjw_count, event.getStrcluster(), event.getStrworktype(), event.getStrdoc(), event.getStrdocid(), event.getStrche(), event.getStrcheid(), event.getStrclusterid(), event.getStrjw(), event.getStrjwid(), event, position);
            }
        });
        // Removes the row at the position captured at bind time. notifyItemRangeChanged then
        // rebinds every later row so its listeners capture the shifted position; without it, a
        // later row's delete button would still hold its old index.
        holder.iv_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Eventlist.remove(position);
                notifyItemRemoved(position);
                notifyItemRangeChanged(position, Eventlist.size());
            }
        });


    }

    @Override
    public int getItemCount() {
        return Eventlist.size();
    }

    /**
     * Holds the row views and attaches one text watcher per edit text. The watchers are added once
     * per holder, not once per bind, and they fire for typed input and for setText calls alike.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        //Initialise the all variables with it references ids
        public EditText et_work, et_clust, et_hq, et_remarks;
        public TextView tvdoc_count, tvche_count, tvjw_count;
        public ImageView iv_delete, img_doc, img_che, img_jw;
        public CardView card1, card2, card3;

        public MyViewHolder(View itemView) {
            super(itemView);
            et_work = (EditText) itemView.findViewById(R.id.tvday_worktype_event1);
            et_clust = (EditText) itemView.findViewById(R.id.et_day_cluster_event1);
            et_hq = (EditText) itemView.findViewById(R.id.et_hq_event1);
            et_remarks = (EditText) itemView.findViewById(R.id.et_day_remarks_event1);
            card1 = (CardView) itemView.findViewById(R.id.worktype_card1);
            card2 = (CardView) itemView.findViewById(R.id.cluster_card1);
            card3 = (CardView) itemView.findViewById(R.id.hq_card1);
            img_doc = (ImageView) itemView.findViewById(R.id.tp_doc1);
            img_che = (ImageView) itemView.findViewById(R.id.tp_chm1);
            img_jw = (ImageView) itemView.findViewById(R.id.tp_jw1);
            tvdoc_count = (TextView) itemView.findViewById(R.id.docCounter1);
            tvche_count = (TextView) itemView.findViewById(R.id.chmCounter1);
            tvjw_count = (TextView) itemView.findViewById(R.id.jwCounter1);
            iv_delete = (ImageView) itemView.findViewById(R.id.img_delete);

            et_work.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
               // getAdapterPosition is read when the text changes, so a recycled holder writes
               // into the event it currently shows rather than the one it was first bound to.
               Eventlist.get(getAdapterPosition()).setStrworktype(et_work.getText().toString());
                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            });

            et_clust.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    Eventlist.get(getAdapterPosition()).setStrcluster(et_clust.getText().toString());
                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            });

            et_hq.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    Eventlist.get(getAdapterPosition()).setStrhqtype(et_hq.getText().toString());
                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            });

            et_remarks.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    Eventlist.get(getAdapterPosition()).setStrremarks(et_remarks.getText().toString());
                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            });

        }
    }
    /**
     * Reparses the work-type master with an empty plan, which refreshes the parallel lists without
     * touching visibility, then shows a searchable single-choice list. Picking a work type clears
     * every dependent pick on the event, resets the counters to "0", and shows or hides the
     * cluster and pick controls according to that type's TerrSlFlg.
     */
    public void showalertworktype(Activity userdailyactivity, EditText et_worktype, EditText et_clust, CardView cluster_card, ImageView tp_doc, ImageView tp_chm, ImageView tp_jw, TextView tvdoc, TextView tvche, TextView tvjw, int position, Eventclass event) {

        String strworktype = getvalues("mas_worktype");
        if (strworktype != null && !strworktype.isEmpty() && !strworktype.equals("null")) {
            parseJsonData(strworktype, "", event, et_clust, cluster_card, tp_doc, tp_chm, tp_jw, tvdoc, tvche, tvjw);
        } else {
            Log.d("11111", "1111111111");
            worktype_list1.add("");
        }
        final android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(Cntx);
        LayoutInflater inflater1 = userdailyactivity.getLayoutInflater();
        View dialogView1 = inflater1.inflate(R.layout.dailog_searchablelist, null);
        builder.setView(dialogView1);
        builder.setNegativeButton("Close", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        final EditText et_item = (EditText) dialogView1.findViewById(R.id.et_productsearch_alert);
        ListView rv_item = (ListView) dialogView1.findViewById(R.id.dailogrv_list);
        et_item.setHint("Search.....");
        // The ArrayAdapter is bound to worktype_list1, and its filter narrows what is shown.
        // Positions in the list view are therefore positions in the filtered view, not in
        // worktype_list1.
        final ArrayAdapter arrayAdapter = new ArrayAdapter(Cntx, android.R.layout.simple_list_item_1, worktype_list1);
        rv_item.setAdapter(arrayAdapter);
        // The dialog is created before the item listener is registered so the click handler can
        // cancel it.
        final android.app.AlertDialog alertDialog11 = builder.create();
        et_item.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                arrayAdapter.getFilter().filter(s);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        rv_item.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The clicked text is matched back to worktype_list1 by name to find the index
                // into the parallel lists. Example: with names [Field, Office, Leave] and search
                // "lea", Leave appears at position 0, but the loop finds it at index 2 and reads
                // its id and flag from index 2. If two entries share a name, each match is applied
                // in turn and the last one wins.
                String strproductname = rv_item.getItemAtPosition(position).toString();

                for (int i = 0; i < worktype_list1.size(); i++) {
                    if (strproductname.equals(worktype_list1.get(i))) {
                        et_worktype.setText(strproductname);
                        event.setStrworktype(worktype_list1.get(i));
                        event.setStrworktypeid(worktype_list1id.get(i));
                        event.setStrterrslflag(TerrSlFlg_list.get(i));
                        // Cluster, doctors, chemists and joint work belong to the old work type,
                        // so all their names and ids are blanked and the three counters reset to
                        // "0".
                        event.setStrcluster("");
                        event.setStrclusterid("");
                        event.setStrdocid("");
                        event.setStrdoc("");
                        event.setStrche("");
                        event.setStrcheid("");
                        event.setStrjw("");
                        event.setStrjwid("");
                        tvdoc.setText(String.valueOf("0"));
                        tvche.setText(String.valueOf("0"));
                        tvjw.setText(String.valueOf("0"));
                        et_clust.setText("");
                        et_clust.setHint("Select the cluster");
                        listSelectedDoc.clear();
                        listSelectedChm.clear();
                        listSelectedjw.clear();
                        i_doc_count = 0;
                        i_chm_count = 0;
                        i_jw_count = 0;
                        id_plan = worktype_list1id.get(i);
                        name_plan = worktype_list1.get(i);
                        flag_plan = worktype_list1flag.get(i);
                        // Only the exact value "Y" shows the cluster card, the three pick icons
                        // and their counters. Any other value, including an empty one, hides all
                        // seven views.
                        if (TerrSlFlg_list.get(i).equals("Y")) {
                            cluster_card.setVisibility(View.VISIBLE);
                            tp_doc.setVisibility(View.VISIBLE);
                            tp_chm.setVisibility(View.VISIBLE);
                            tp_jw.setVisibility(View.VISIBLE);
                            tvche.setVisibility(View.VISIBLE);
                            tvdoc.setVisibility(View.VISIBLE);
                            tvjw.setVisibility(View.VISIBLE);
                        } else {
                            cluster_card.setVisibility(View.GONE);
                            tp_doc.setVisibility(View.GONE);
                            tp_chm.setVisibility(View.GONE);
                            tp_jw.setVisibility(View.GONE);
                            tvche.setVisibility(View.GONE);
                            tvdoc.setVisibility(View.GONE);
                            tvjw.setVisibility(View.GONE);
                        }

                    }
                }
                // The dialog closes after the loop whether or not a name matched.
                alertDialog11.cancel();
            }
        });
        alertDialog11.show();
    }

    /**
     * Reparses the headquarters master and shows it in a searchable list. Any pick clears the
     * event's cluster, doctor and chemist fields and resets the counters. An MR user always gets
     * the first headquarters, whatever was tapped. For other users, the tapped headquarters is
     * stored, the cluster field is blanked, and getmasdatas starts fetching masters for that
     * headquarters id.
     */
    public void showalerthq(Activity userdailyactivity, EditText et_hq, CardView clusterCard, ImageView doctor_img, ImageView chemist_img, ImageView jw_img, String strhqtype, TextView doc_count, TextView chm_count, TextView jw_count,EditText et_cust, int position, Eventclass event) {
        String strquaters = getvalues("headquaters_master");
        Log.d("hospital_master", String.valueOf(strquaters));
        if (strquaters != null && !strquaters.isEmpty() && !strquaters.equals("null")) {
            parseJsonData_hq(userdailyactivity, strquaters, et_hq, event);
        } else {
            hq_list1.add("");
        }

        final android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(userdailyactivity);
        LayoutInflater inflater1 = userdailyactivity.getLayoutInflater();
        View dialogView1 = inflater1.inflate(R.layout.dailog_searchablelist, null);
        builder.setView(dialogView1);
        builder.setNegativeButton("Close", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        final EditText et_item = (EditText) dialogView1.findViewById(R.id.et_productsearch_alert);
        ListView rv_item = (ListView) dialogView1.findViewById(R.id.dailogrv_list);
        et_item.setHint("Search.....");
        final ArrayAdapter arrayAdapter = new ArrayAdapter(userdailyactivity, android.R.layout.simple_list_item_1, hq_list1);
        rv_item.setAdapter(arrayAdapter);
        final android.app.AlertDialog alertDialog11 = builder.create();
        et_item.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                arrayAdapter.getFilter().filter(s);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        rv_item.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // As in the work-type dialog, the tapped name is looked up again in hq_list1 so
                // its id can be read from hq_list1id at the same index.
                String strproductname = rv_item.getItemAtPosition(position).toString();
                for (int i = 0; i < hq_list1.size(); i++) {
                    if (strproductname.equals(hq_list1.get(i))) {
                        event.setStrcluster("");
                        event.setStrclusterid("");
                        event.setStrdocid("");
                        event.setStrdoc("");
                        event.setStrche("");
                        event.setStrcheid("");
                        doc_count.setText(String.valueOf("0"));
                        chm_count.setText(String.valueOf("0"));
                        jw_count.setText(String.valueOf("0"));
                        listSelectedDoc.clear();
                        listSelectedChm.clear();
                        listSelectedjw.clear();
                        i_doc_count = 0;
                        i_chm_count = 0;
                        i_jw_count = 0;
                        // For the MR designation the choice is fixed to index 0, matching what
                        // parseJsonData_hq fills in on bind.
                        if (CustomerMeList.get(0).getDesigCode().equals("MR")) {
                            et_hq.setText(hq_list1.get(0));
                            event.setStrhqtype(hq_list1.get(0));
                            event.setStrhqid(hq_list1id.get(0));
                        } else {
                            et_hq.setText(strproductname);
                            event.setStrhqtype(hq_list1.get(i));
                            et_cust.setText("");
                            et_cust.setHint("Select the Cluster");
                            String strhq_id=hq_list1id.get(i);
                            // getmasdatas only queues requests. The fetched tables are written to
                            // SQLite later, from the Retrofit callbacks, so dialogs opened before
                            // the responses arrive read the previously stored data.
                            getmasdatas(strhq_id);
                            event.setStrhqid(hq_list1id.get(i));
                        }
                    }
                }
                alertDialog11.cancel();
            }
        });
        alertDialog11.show();
    }

    /**
     * Loads the cluster master stored under "town_master_" plus the SF code from shared
     * preferences, with the event's current clusters listed first and checked. Done turns the
     * checked rows into comma-terminated name and id strings and saves them on the event. It also
     * clears doctor and chemist picks and reparses both masters for the new cluster ids, so those
     * dialogs open already filtered.
     */
    public void showalertclust(Activity userdailyactivity, EditText et_clust, TextView docCounter, TextView chmCounter, TextView jwCounter, int position, Eventclass event) {

        String strcluster = getvalues("town_master_" + Shared_Preference_Common.getsfcodeFromSP(userdailyactivity));
        if (strcluster != null && !strcluster.isEmpty() && !strcluster.equals("null")) {
            parseJsonData_cluster1(strcluster, userdailyactivity, event.getStrcluster(), event.getStrclusterid());
        } else {
            Log.d("11111", "1111111111");
            cluster_list1.add("");
        }
        final android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(userdailyactivity);
        LayoutInflater inflater1 = userdailyactivity.getLayoutInflater();
        View dialogView1 = inflater1.inflate(R.layout.multiple_openmodal, null);
        final EditText et_item = (EditText) dialogView1.findViewById(R.id.search_multiple);
        TextView textView_header=(TextView) dialogView1.findViewById(R.id.tv_searchheader_mul);
        builder.setView(dialogView1);
        et_item.setHint("Search Listed Cluster");
        textView_header.setText("Select the Cluster");
        RecyclerView rv_item = (RecyclerView) dialogView1.findViewById(R.id.dailogrv_list_mul);

        // Replaces the shared muladapter with one bound to Clust_list. The callbacks only track
        // listSelectedClust; the result is taken from isChecked when Done is pressed.
        muladapter = new Multicheckadapter(Clust_list, userdailyactivity, new OnCampaignClicklistener() {
            @Override
            public void classCampaignItem_addClass(Multicheckclass multicheckclass) {
                if (multicheckclass != null) {
                    listSelectedClust.add(multicheckclass);
                }
            }

            @Override
            public void classCampaignItem_removeClass(Multicheckclass multicheckclass) {
                if (multicheckclass != null) {
                    listSelectedClust.remove(multicheckclass);
                }
            }
        });


        // Done is the negative button, so pressing it also dismisses the dialog. Picks are
        // collected only here; closing the dialog any other way saves nothing.
        builder.setNegativeButton("Done", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                strClustID = "";
                strClustName = "";
                Log.d("listSelected_doctorsize", String.valueOf(listSelectedClust.size()));
                listSelectedClustnew.clear();
                // Selection is read from arrayList_clust, which holds every row whatever the
                // current search text.
                if (arrayList_clust != null && arrayList_clust.size() > 0) {
                    // Each checked row appends its name and id, each followed by a comma. Example:
                    // with rows A (id 11) and B (id 12) checked, the strings become "A,B," and
                    // "11,12,". The parse methods strip that trailing comma before splitting.
                    String selectedUsers = "";
                    String selctectedIds = "";
                    for (int i = 0; i < arrayList_clust.size(); i++) {
                        if (arrayList_clust.get(i).isChecked()) {
                            selectedUsers = selectedUsers + arrayList_clust.get(i).getStrname() + ",";
                            Log.d("selectedUsersval", selectedUsers);
                            selctectedIds = selctectedIds + arrayList_clust.get(i).getStrid() + ",";
                            Log.d("selctectedIdsval", selctectedIds);
                            strClustID = selctectedIds;
                            strClustName = selectedUsers;
                            et_clust.setText(strClustName);
                            event.setStrclusterid(strClustID);
                            event.setStrcluster(strClustName);

                        }
                    }
                    // Saving again after the loop stores empty strings when nothing is checked,
                    // which the setters inside the loop never do on their own.
                    event.setStrclusterid(strClustID);
                    event.setStrcluster(strClustName);
                    listSelectedClustnew.addAll(listSelectedDoc);
                    // An empty id string means no cluster was checked, so the field is cleared and
                    // shows the hint instead.
                    if(strClustID.equals("")){
                        et_clust.setText("");
                        et_clust.setHint("Select cluster");
                    }else {
                        et_clust.setText(strClustName);
                    }
                    // Doctor and chemist picks depend on the cluster, so their counters, lists,
                    // tallies and event fields are reset. The joint-work counter text and event
                    // fields are left as they were.
                    docCounter.setText("0");

                    chmCounter.setText("0");

                    listSelectedDoc.clear();
                    listSelectedChm.clear();
                    i_doc_count = 0;
                    i_chm_count = 0;
                    i_jw_count = 0;

                    event.setStrdoc("");
                    event.setStrdocid("");
                    event.setStrche("");
                    event.setStrcheid("");

                    // Parsing with empty saved picks rebuilds Doc_list and arrayList1_doc with
                    // only the doctors whose town code matches one of the new cluster ids, none of
                    // them checked.
                    String strdoc = getvalues("doctor_master_" + Shared_Preference_Common.getsfcodeFromSP(userdailyactivity));
                    if (strdoc != null && !strdoc.isEmpty() && !strdoc.equals("null")) {

                        parseJsonDatadoctor(strdoc, userdailyactivity, "", "", event.getStrclusterid(), event.getStrcluster(), event);

                    }

                    // The chemist master is reparsed the same way, using the cluster id string
                    // just built.
                    String strchem = getvalues("chemist_master_" + Shared_Preference_Common.getsfcodeFromSP(userdailyactivity));
                    if (strchem != null && !strchem.isEmpty() && !strchem.equals("null")) {
                        Log.d("strchemist1234", strchem);
                        parseJsonDatachemist1(strchem, userdailyactivity, "", "", strClustID, event);
                    }
                }
                dialog.dismiss();
            }
        });
        rv_item.setLayoutManager(new LinearLayoutManager(userdailyactivity));
        rv_item.setItemAnimator(new DefaultItemAnimator());
        rv_item.setAdapter(muladapter);
        final android.app.AlertDialog alertDialog11 = builder.create();
        et_item.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each keystroke refilters Clust_list from the arrayList_clust snapshot and
                // refreshes the dialog.
                String text = et_item.getText().toString().toLowerCase(Locale.getDefault());
                filterclust(text);

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        alertDialog11.show();
    }

    /**
     * Rebuilds the doctor list for the event's clusters with earlier picks checked at the top,
     * then shows it with search. On Done, the checked doctors are saved as comma-terminated names
     * and ids, and the counter is set from the number of ids.
     */
    public void showalertdoc1(Activity userdailyactivity, TextView doc_count, String Str_clustname, String Str_clustname_id, String strWT, String strdoc, String strdoc_id, String strche, String strche_id, Eventclass event, int position) {

        Log.d("showalertdoc111111", Str_clustname + "," + strWT + "," + strdoc + "," + strdoc_id + "," + Str_clustname_id);
        String strdoctor = getvalues("doctor_master_" + Shared_Preference_Common.getsfcodeFromSP(userdailyactivity));
        if (strdoctor != null && !strdoctor.isEmpty() && !strdoctor.equals("null")) {
            // The event's saved names and ids are passed so parseJsonDatadoctor can recreate them
            // as checked rows. When the doctor master is missing, blank entries go to doc_list and
            // doc_listid instead, and Doc_list keeps its previous contents.
            parseJsonDatadoctor(strdoctor, (Activity) Cntx, strdoc, strdoc_id, Str_clustname_id, Str_clustname, event);
        } else {
            doc_list.add("");
            doc_listid.add("");
        }

        final android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(Cntx);
        LayoutInflater inflater1 = userdailyactivity.getLayoutInflater();
        View dialogView1 = inflater1.inflate(R.layout.multiple_openmodal, null);
        final EditText et_item = (EditText) dialogView1.findViewById(R.id.search_multiple);
        TextView textView_header=(TextView) dialogView1.findViewById(R.id.tv_searchheader_mul);
        builder.setView(dialogView1);
        et_item.setHint("Search Listed Doctors");
        textView_header.setText("Search the Doctor");
        RecyclerView rv_item = (RecyclerView) dialogView1.findViewById(R.id.dailogrv_list_mul);

        // The callbacks keep listSelectedDoc and i_doc_count in step with each tick, but Done
        // reads the isChecked flags of arrayList1_doc instead.
        muladapter = new Multicheckadapter(Doc_list, Cntx, new OnCampaignClicklistener() {
            @Override
            public void classCampaignItem_addClass(Multicheckclass multicheckclass) {
                if (multicheckclass != null) {
                    listSelectedDoc.add(multicheckclass);
                    i_doc_count++;
                }
            }

            @Override
            public void classCampaignItem_removeClass(Multicheckclass multicheckclass) {
                if (multicheckclass != null) {
                    listSelectedDoc.remove(multicheckclass);
                    i_doc_count--;
                }
            }
        });
        builder.setNegativeButton("Done", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                strDocID = "";
                Log.d("listSelected_doctorsize", String.valueOf(listSelectedDoc.size()));
                if (arrayList1_doc != null && arrayList1_doc.size() > 0) {
                    String selectedUsers = "";
                    String selctectedIds = "";
                    // Scanning the snapshot rather than Doc_list means doctors hidden by the
                    // current search text are still saved if they are checked.
                    for (int i = 0; i < arrayList1_doc.size(); i++) {
                        if (arrayList1_doc.get(i).isChecked()) {
                            selectedUsers = selectedUsers + arrayList1_doc.get(i).getStrname() + ",";
                            Log.d("selectedUsersval", selectedUsers);
                            selctectedIds = selctectedIds + arrayList1_doc.get(i).getStrid() + ",";
                            Log.d("selectedUsersval", selectedUsers);
                            strDocID = selctectedIds;
                            event.setStrdoc(selectedUsers);
                            event.setStrdocid(selctectedIds);

                        }
                    }

                    // Setting the fields after the loop also covers the case with no picks,
                    // storing empty strings.
                    event.setStrdoc(selectedUsers);
                    event.setStrdocid(selctectedIds);
                    // Counter value: "11,12," loses its last character to become "11,12", which
                    // splits into 2. With no picks the counter is set to "0".
                    if (selectedUsers != null && !selectedUsers.isEmpty() && !selectedUsers.equals("null")) {
                        String strdocid=selctectedIds.substring(0,selctectedIds.length()-1);

                        String[] split_doc = strdocid.split(",");
                        doc_count.setText(String.valueOf(split_doc.length));
                    } else {
                        doc_count.setText("0");
                    }

                }
                dialog.dismiss();
            }
        });
        rv_item.setLayoutManager(new LinearLayoutManager(Cntx));
        rv_item.setItemAnimator(new DefaultItemAnimator());
        rv_item.setAdapter(muladapter);
        final android.app.AlertDialog alertDialog11 = builder.create();
        et_item.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String text = et_item.getText().toString().toLowerCase(Locale.getDefault());
                filter(text);

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        alertDialog11.show();


    }


  /**
   * Same flow as the doctor dialog, for chemists: reparse the chemist master for the event's
   * cluster ids with earlier picks checked first, show the list with search, and on Done save the
   * checked chemists and update the counter. When the master is missing, one blank unchecked row
   * is appended to Chm_list.
   */
  public void showalertchm(Activity userdailyactivity, TextView chem_count, String Str_clustname, String Str_clustname_id, String strWT, String strdoc, String strdoc_id, String strche, String strche_id, Eventclass event,int position) {
        Log.d("chemist_master_", "" + Str_clustname_id);

        String strchem = getvalues("chemist_master_" + Shared_Preference_Common.getsfcodeFromSP(userdailyactivity));
        if (strchem != null && !strchem.isEmpty() && !strchem.equals("null")) {
            Log.d("strchemist", strchem);
            parseJsonDatachemist1(strchem, (Activity) Cntx, strche, strche_id, Str_clustname_id, event);
        } else {
            Multicheckclass multicheckclass = new Multicheckclass("", "", false);
            Chm_list.add(multicheckclass);
        }

        final android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(Cntx);
        LayoutInflater inflater1 = userdailyactivity.getLayoutInflater();
        View dialogView1 = inflater1.inflate(R.layout.multiple_openmodal, null);
        final EditText et_item = (EditText) dialogView1.findViewById(R.id.search_multiple);
        TextView textView_header=(TextView) dialogView1.findViewById(R.id.tv_searchheader_mul);
        builder.setView(dialogView1);
        et_item.setHint("Search Chemist");
        textView_header.setText("Search the Chemist");
        RecyclerView rv_item = (RecyclerView) dialogView1.findViewById(R.id.dailogrv_list_mul);

        muladapter = new Multicheckadapter(Chm_list, Cntx, new OnCampaignClicklistener() {
            @Override
            public void classCampaignItem_addClass(Multicheckclass multicheckclass) {
                if (multicheckclass != null) {
                    listSelectedChm.add(multicheckclass);
                    i_chm_count++;
                }
            }

            @Override
            public void classCampaignItem_removeClass(Multicheckclass multicheckclass) {
                if (multicheckclass != null) {
                    listSelectedChm.remove(multicheckclass);
                    i_chm_count--;
                }
            }
        });

        builder.setNegativeButton("Done", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                strChmID = "";
                Log.d("listSelected_doctorsize", String.valueOf(listSelectedChm.size()));
                listSelectedDocnew.clear();
                String[] split_chm = new String[0];
                if (arrayList1_che != null && arrayList1_che.size() > 0) {
                    String selectedUsers = "";
                    String selctectedIds = "";
                    // The counter is refreshed for every row scanned, from the ids gathered so
                    // far, so after the last row it shows the total. Example: rows [x, checked 7,
                    // y, checked 9] set the counter to 0, 1, 1 and finally 2. An empty snapshot
                    // leaves the counter untouched.
                    for (int i = 0; i < arrayList1_che.size(); i++) {
                        if (arrayList1_che.get(i).isChecked()) {
                            selectedUsers = selectedUsers + arrayList1_che.get(i).getStrname() + ",";
                            Log.d("selectedUsersval", selectedUsers);
                            selctectedIds = selctectedIds + arrayList1_che.get(i).getStrid() + ",";
                            Log.d("selectedUsersval", selectedUsers);
                            strChmID = selctectedIds;
                            event.setStrche(selectedUsers);
                            event.setStrcheid(selctectedIds);


                        }

                        if (selectedUsers != null && !selectedUsers.isEmpty() && !selectedUsers.equals("null")) {
                            String strchid=selctectedIds.substring(0,selctectedIds.length()-1);
                            split_chm = strchid.split(",");
                            chem_count.setText(String.valueOf(split_chm.length));
                        } else {
                            chem_count.setText("0");
                        }
                        Log.d("splittedname", split_chm.length + "+++++");

                    }
                    // Saving after the loop stores empty strings when no chemist is checked.
                    event.setStrche(selectedUsers);
                    event.setStrcheid(selctectedIds);

                }
                dialog.dismiss();
            }
        });
        rv_item.setLayoutManager(new LinearLayoutManager(Cntx));
        rv_item.setItemAnimator(new DefaultItemAnimator());
        rv_item.setAdapter(muladapter);
        final android.app.AlertDialog alertDialog12 = builder.create();
        et_item.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String text = et_item.getText().toString().toLowerCase(Locale.getDefault());
                filterchm(text);

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        alertDialog12.show();

    }

   /**
    * Resolves the cluster id by name, then builds the joint-work list from the salesforce master
    * with earlier picks checked first. On Done, it saves the checked entries and updates the
    * joint-work counter the same way the chemist dialog does.
    */
   public void showalertjw(Activity userdailyactivity, TextView jw_count, String Str_clustname, String strWT, String strdoc, String strdoc_id, String strche, String strche_id, String str_clustname_id, String strjw, String strjw_id, Eventclass event,int position) {

        // When the event's cluster name equals an entry of cluster_list1, the id at the same index
        // replaces the passed id and is saved on the event. Without a match, the passed id is used
        // unchanged.
        for (int i = 0; i < cluster_list1.size(); i++) {
           if (cluster_list1.get(i).equals(Str_clustname)) {
                str_clustname_id = cluster_list1id.get(i);
               event.setStrclusterid(str_clustname_id);
            }
        }


        // The joint-work list is taken whole from the salesforce master; unlike doctors and
        // chemists, it is not filtered by cluster.
        String strjoin_work = getvalues("salesforce_master_" + Shared_Preference_Common.getsfcodeFromSP(userdailyactivity));
        if (strjoin_work != null && !strjoin_work.isEmpty() && !strjoin_work.equals("null")) {
            Log.d("strchemist", strjoin_work);
            parseJsonDatajw(strjoin_work, (Activity) Cntx, strjw, strjw_id, str_clustname_id);
        } else {
            Multicheckclass multicheckclass = new Multicheckclass("", "", false);
            Jw_list.add(multicheckclass);
        }

        final android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(Cntx);
        LayoutInflater inflater1 = userdailyactivity.getLayoutInflater();
        View dialogView1 = inflater1.inflate(R.layout.multiple_openmodal, null);
        final EditText et_item = (EditText) dialogView1.findViewById(R.id.search_multiple);
        TextView textView_header=(TextView) dialogView1.findViewById(R.id.tv_searchheader_mul);
        builder.setView(dialogView1);
        et_item.setHint("Search Chemist");
        textView_header.setText("Search the Chemist");
        RecyclerView rv_item = (RecyclerView) dialogView1.findViewById(R.id.dailogrv_list_mul);

        muladapter = new Multicheckadapter(Jw_list, Cntx, new OnCampaignClicklistener() {
            @Override
            public void classCampaignItem_addClass(Multicheckclass multicheckclass) {
                if (multicheckclass != null) {
                    listSelectedjw.add(multicheckclass);
                    i_jw_count++;
                }
            }

            @Override
            public void classCampaignItem_removeClass(Multicheckclass multicheckclass) {
                if (multicheckclass != null) {
                    listSelectedjw.remove(multicheckclass);
                    i_jw_count--;
                }
            }
        });
        builder.setNegativeButton("Done", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                strjwID = "";
                Log.d("listSelected_doctorsize", String.valueOf(listSelectedChm.size()));
                String[] split_chm = new String[0];
                if (arrayList1_jw != null && arrayList1_jw.size() > 0) {
                    String selectedUsers = "";
                    String selctectedIds = "";
                    // As with chemists, the counter is recomputed on each row from the ids
                    // collected so far and holds the full count once the loop ends.
                    for (int i = 0; i < arrayList1_jw.size(); i++) {
                        if (arrayList1_jw.get(i).isChecked()) {
                            selectedUsers = selectedUsers + arrayList1_jw.get(i).getStrname() + ",";
                            Log.d("selectedUsersval", selectedUsers);
                            selctectedIds = selctectedIds + arrayList1_jw.get(i).getStrid() + ",";
                            Log.d("selectedUsersval", selectedUsers);
                            strjwID = selctectedIds;
                            event.setStrjw(selectedUsers);
                            event.setStrjwid(selctectedIds);

                        }

                        if (selectedUsers != null && !selectedUsers.isEmpty() && !selectedUsers.equals("null")) {
                            String strjwid=selctectedIds.substring(0,selctectedIds.length()-1);
                            split_chm= strjwid.split(",");
                            jw_count.setText(String.valueOf(split_chm.length));
                        } else {
                            jw_count.setText("0");
                        }
                        Log.d("splittedname", split_chm.length + "+++++");


                    }
                    event.setStrjw(selectedUsers);
                    event.setStrjwid(selctectedIds);

                }
                dialog.dismiss();
            }
        });
        rv_item.setLayoutManager(new LinearLayoutManager(Cntx));
        rv_item.setItemAnimator(new DefaultItemAnimator());
        rv_item.setAdapter(muladapter);
        final android.app.AlertDialog alertDialog12 = builder.create();
        et_item.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String text = et_item.getText().toString().toLowerCase(Locale.getDefault());
                filterjw(text);

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        alertDialog12.show();

    }

    /**
     * Builds eighteen master-table descriptors and calls getdetails for each one with the given
     * headquarters id. Each call shows its own progress dialog and either reads the already stored
     * value or queues one request, so the loop returns before any response arrives.
     */
    public void getmasdatas(String hq_datasf) {
        try {
            list.clear();
            // The descriptors differ in table key, request action, view name and filter.
            // getdetails reads each one's SF-code flag to decide whether the headquarters id is
            // appended to the storage key and sent as sfCode.
            list.add(new MasterSyncNewModel("Doctor Master", "doctor_master", "table/list", "0", "vwDoctor_Master_APP", "", "", "[\"isnull(Doctor_Active_flag,0)=0\"]","","", "1", ""));
            list.add(new MasterSyncNewModel("Chemist Master", "chemist_master", "table/list", "0", "vwChemists_Master_APP", "", "", " '[\"isnull(Chemist_Status,0)=0\"]'","","", "1", ""));
            list.add(new MasterSyncNewModel("Stockist Master", "stockist_master", "table/list", "0", "vwstockiest_Master_APP", "", "", "'[\"isnull(Stockist_Status,0)=0\"]'","","", "1", ""));
            list.add(new MasterSyncNewModel("Unlisted Doctor", "unlisted_doctor_master", "table/list", "0", "vwunlisted_doctor_master_APP", "", "", "'[\"isnull(unlisted_activation_flag,0)=0\"]'","","", "1", ""));
            list.add(new MasterSyncNewModel("Worktype", "mas_worktype", "table/list", "0", "mas_worktype", "", "", "'[\"isnull(Active_flag,0)=0\"]'","","","",""));
            list.add(new MasterSyncNewModel("Product Master", "product_master", "table/list", "0", "product_master", "", "", "'[\"isnull(Product_DeActivation_Flag,0)=0\"]'","","","",""));
            list.add(new MasterSyncNewModel("Gift", "gift_master", "table/list", "0", "gift_master", "", "", "'[\"isnull(Gift_DeActivate_Flag,0)=0\"]'","","","",""));
            list.add(new MasterSyncNewModel("Salesforce Master", "salesforce_master", "get/jointwork", "0", "salesforce_master", "", "", "","","", "1", ""));
            list.add(new MasterSyncNewModel("Headquaters master", "headquaters_master", "get/subordinate", "0", "subordinate_master", "", "", "'[\"isnull(Town_Activation_Flag,0)=0\"]'","","","",""));
            list.add(new MasterSyncNewModel("Cluster", "town_master", "table/list", "0", "vwTown_Master_APP", "", "", "'[\"isnull(Town_Activation_Flag,0)=0\"]'","","","1",""));
            list.add(new MasterSyncNewModel("FeedBack", "report_template_master", "table/list", "0", "vwFeedTemplate", "", "", "'[\"isnull(ActFlag,0)=0\"]'","","","",""));
            list.add(new MasterSyncNewModel("Remarks", "nonreport_template_master", "table/list", "0", "vwRmksTemplate", "", "", "'[\"isnull(ActFlag,0)=0\"]'","","","",""));
            list.add(new MasterSyncNewModel("My Day Plan", "mypln", "table/list", "0", "vwMyDayPlan", "", "","","","", "", ""));
            list.add(new MasterSyncNewModel("Leave Types", "LeaveTypes", "table/list", "0", "vwLeaveType", "", "","","","", "", ""));
            list.add(new MasterSyncNewModel("Tour Plan", "TourPlan", "table/list", "0", "vwTourPlan", "", "","","","", "", ""));
            list.add(new MasterSyncNewModel("Missed Dates", "missed_dates", "table/list", "0", "vwDCR_MissedDates", "", "","","","", "", ""));
            list.add(new MasterSyncNewModel("Quiz", "quiz", "table/list", "0", "quiz", "", "","","","", "", ""));
            list.add(new MasterSyncNewModel("Campaign", "campaign", "table/list", "0", "Campaign", "", "","","","", "", ""));
            for (int i = 0; i < list.size(); i++) {
                Log.d("getMastersyncKey", list.get(i).getMastersync_key());
                getdetails(list.get(i), hq_datasf, list.get(i).getMastersync_key(), list.get(i).getSfCode());
            }


        } catch (Exception e) {
            Log.d("Exception22", e.getMessage());
        }

    }

    /**
     * Replaces the headquarters lists from a JSON array of objects with id and name; optString
     * turns a missing key into an empty string. For the MR designation, the first headquarters is
     * written to the field and the event. For an MR user, an empty array makes get(0) throw, and
     * the generic catch turns that into a log line and a toast.
     */
    private void parseJsonData_hq(Activity userdailyactivity, String strquaters, EditText et_hq, Eventclass event) {
        try {
            JSONArray jsonArray = new JSONArray(strquaters);
            hq_list1.clear();
            hq_list1id.clear();
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                String id = jsonObject.optString("id");
                String name = jsonObject.optString("name");
                hq_list1.add(name);
                hq_list1id.add(id);

            }

            if (CustomerMeList.get(0).getDesigCode().equals("MR")) {
                et_hq.setText(hq_list1.get(0));
                event.setStrhqtype(hq_list1.get(0));
                event.setStrhqid(hq_list1id.get(0));
            }
        } catch (
                JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            Log.d("Exception333", e.getMessage());
            Toast.makeText(userdailyactivity, "Something went wrong  " + e.toString(), Toast.LENGTH_SHORT).show();

        }
    }

    /**
     * Fetches one master table unless its key is already stored in SQLite. The request carries
     * query parameters and a JSON body built from the descriptor and the login profile. The
     * response is stored under a key built the same way as the one checked here.
     */
    public void getdetails(MasterSyncNewModel getDatalist, String hq_datasf, String tablename, String sfcode) {

        try {
            // Each call gets its own non-cancelable progress dialog. It is dismissed on a
            // response, on a failure, when the key is already stored, or on a JSON error while the
            // body is built.
            ProgressDialog mProgressDialog = new ProgressDialog(Cntx);
            mProgressDialog.setIndeterminate(true);
            mProgressDialog.setMessage(Cntx.getResources().getString(R.string.loading));
            mProgressDialog.setCancelable(false);
            mProgressDialog.show();
            apiService = APIClient.getClient(Cntx).create(APIInterface.class);

            // Example: table key doctor_master with headquarters id 42 and flag "1" gives
            // doctor_master_42. With any other flag, the key stays doctor_master.
            if(sfcode.equals("1")){
                str_sfcode = tablename + "_" + hq_datasf;
            }else {
                str_sfcode = tablename;
            }

            JSONObject paramObject = new JSONObject();

            // The login profile is reread for every table, so the SF and division codes come from
            // the current login row.
            Cursor c = sqlite.FetchLoginDetails();

            if (c.moveToFirst()) {
                curval = c.getString(c.getColumnIndex("Log_Values"));
            }
            c.close();
            Gson gson = new Gson();
            Type type = new TypeToken<List<CustomerMe>>() {
            }.getType();
            System.out.println("TYPETOKEN_LIST" + type);
            CustomerMeList = gson.fromJson(curval, type);

            try {

                // With flag "1" the sfCode query parameter is the headquarters id; otherwise it is
                // the user's own SF code. rSF always carries the user's SF code.
                Map<String, String> QryParams = new HashMap<>();
                QryParams.put("axn", getDatalist.getUrl());

                    if (sfcode.equals("1")) {
                        QryParams.put("sfCode", hq_datasf);
                    } else {
                        QryParams.put("sfCode", CustomerMeList.get(0).getSFCode());
                    }

                QryParams.put("orderBy", getDatalist.getOrderBy());
                QryParams.put("divisionCode", CustomerMeList.get(0).getDivisionCode());
                QryParams.put("rSF", CustomerMeList.get(0).getSFCode());


                // The body names the view and columns from the descriptor and adds its filter
                // fields and the division code. orderBy is left out of the body only for the
                // Campaign table.
                paramObject.put("tableName", getDatalist.getTableName());
                paramObject.put("coloumns", getDatalist.getColoumns());
                if (!getDatalist.getTableName().equals("vwMyDayPlan") || !getDatalist.getTableName().equals("Campaign")) {
                    paramObject.put("today", getDatalist.getToday());
                    paramObject.put("where", getDatalist.getWhere());
                    paramObject.put("or", getDatalist.getOr());
                    paramObject.put("wt", getDatalist.getWt());
                    if (getDatalist.getSfCode() == "") {
                        paramObject.put("sfCode", CustomerMeList.get(0).getSFCode());
                    }



                    if(!getDatalist.getTableName().equals("Campaign") ) {
                        paramObject.put("orderBy", getDatalist.getOrderBy());
                    }
                    paramObject.put("divisionCode", CustomerMeList.get(0).getDivisionCode());

                }
                System.out.println("Passing Querys" + QryParams.toString());
                System.out.println("Passing FormData" + paramObject.toString());
                Log.d("paramObject", paramObject.toString());
                Log.d("QryParam", QryParams.toString());
                Log.e("tablename11" + hq_datasf, tablename + "_" + hq_datasf + "  " + sqlite.checksfcodekey(tablename + "_" + hq_datasf));

                // Only keys not yet stored are fetched. For a stored key, the value is read back
                // from SQLite instead, so stored masters are not refreshed by this path.
                if (!sqlite.checksfcodekey(str_sfcode)) {
                    Log.e("tablename22" + hq_datasf, tablename + "_" + hq_datasf);
                    // enqueue returns at once. Retrofit on Android delivers onResponse and
                    // onFailure on the main thread, where the progress dialog is dismissed.
                    apiService.SyncMasterJSON(AppConfig.getSyncurl(), QryParams, paramObject.toString()).enqueue(new Callback<Object>() {
                        @Override
                        public void onResponse(Call<Object> call, Response<Object> response) {
                            Log.e("Reponse TAG", "response " + tablename + ": " + new Gson().toJson(response.body()));
                            Log.e("Reponse:Res", response.toString());

                            // The body is turned back into a JSON string with Gson so it can be
                            // stored as text. For TourPlan, the current, next and previous members
                            // are also stored under their own keys. If one of them is missing,
                            // getString throws JSONException, which is logged, and the whole body
                            // is still stored below.
                            String str = new Gson().toJson(response.body());
                            if(tablename.equals("TourPlan")){
                                try {
                                    JSONObject jsonObject = new JSONObject(str);
                                    insertTable("tourplan_current",jsonObject.getString("current"));
                                    insertTable("tourplan_next",jsonObject.getString("next"));
                                    insertTable("tourplan_previous",jsonObject.getString("previous"));
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }

                            // The key is rebuilt from this call's own descriptor and headquarters
                            // id rather than read from str_sfcode, because later getdetails calls
                            // in the getmasdatas loop overwrite that field before this response
                            // arrives.
                            KeyName = tablename;
                            if(getDatalist.getSfCode().equalsIgnoreCase("1")){
                                KeyName = tablename+"_"+hq_datasf;
                            }
                            insertTable(KeyName,str);
                            // Counted only on success, so a failed table keeps sync_count below
                            // list.size() and the completion lines are not printed.
                            sync_count++;
                            if (mProgressDialog.isShowing())
                                mProgressDialog.dismiss();
                            if (sync_count == list.size()) {
                                System.out.println("mastersync size :"+list.size());
                                System.out.println("mastersync count :"+sync_count);
                            }
                        }

                        // Keeps one row per key: any existing row for the key is deleted before
                        // the new value is inserted.
                        private void insertTable(String Key, String str) {
                            Cursor allMasterSyncData = sqlite.getAllMasterSyncData(Key);
                            String data = DatabaseUtils.dumpCursorToString(allMasterSyncData);
                            allMasterSyncData.close();
                            if (data.length() > 0) {
                                if (sqlite.checksfcodekey(Key))
                                    sqlite.getDelMasterSyncData(Key);
                            }

                            sqlite.getAllMasterSyncData(Key);
                            System.out.println(Key + ":" + str.toString());
                            sqlite.insertMasterSyncvalues(Key, str);
                        }

                        @Override
                        public void onFailure(Call<Object> call, Throwable t) {
                            if (mProgressDialog.isShowing())
                                mProgressDialog.dismiss();
                            Log.e("Reponse TAG", "onFailure " + tablename + ": " + t.toString());
                        }
                    });
                } else {

                    // The table is already stored, so the dialog is closed at once and the stored
                    // value is read through getvalues1.
                    if (mProgressDialog.isShowing())
                        mProgressDialog.dismiss();
                    Log.e("tablename" + str_sfcode, str_sfcode);
                    getvalues1(str_sfcode);
                }
            } catch (JSONException e) {
                e.printStackTrace();

                if (mProgressDialog.isShowing())
                    mProgressDialog.dismiss();
                System.out.println("JSON Expections" + paramObject.toString());
            }

        } catch (Exception e) {
            // Catches other failures during setup, such as a null login profile, and reports them
            // with a toast.
            Log.d("Exception1111", e.getMessage());
            Toast.makeText(Cntx, "Something went wrong  " + e.toString(), Toast.LENGTH_SHORT).show();

        }
    }

    /**
     * Returns the Master_Sync_Values column of the first row stored under the key, or null when
     * there is none. Callers treat null, an empty string and the text "null" alike as no data.
     */
    public String getvalues(String tabname) {
        Cursor c = sqlite.getAllMasterSyncData(tabname);
        String sName = null;
        if (c.moveToFirst()) {
            sName = c.getString(c.getColumnIndex("Master_Sync_Values"));
            Log.d("mas_worktype", tabname);
        }
        c.close();
        return sName;
    }

    /**
     * Refills cluster_list1 and cluster_list1id as parallel lists from a JSON array of id and name
     * objects. These are the lists showalertjw searches to turn a cluster name into its id.
     */
    private void parseJsonData_cluster11(String strcluster) {
        try {
            JSONArray jsonArray = new JSONArray(strcluster);
            cluster_list1.clear();
            cluster_list1id.clear();
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                String id = jsonObject.optString("id");
                String name = jsonObject.optString("name");
                cluster_list1.add(name);
                cluster_list1id.add(id);

            }
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            Log.d("Exception", e.getMessage());
        }
    }

    /**
     * Refills the work-type lists from the JSON master. When plan is a non-empty name, the
     * matching entry's TerrSlFlg is saved on the event and controls the visibility of the cluster
     * card, pick icons and counters, with "Y" showing them. An empty plan, as passed by
     * showalertworktype, leaves the views alone.
     */
    private void parseJsonData(String strworktype, String plan, Eventclass event, EditText et_clust, CardView cluster_card, ImageView tp_doc, ImageView tp_chm, ImageView tp_jw, TextView tvdoc, TextView tvche, TextView tvjw) {
        Log.d("PLAN11", "11111");
        try {
            JSONArray jsonArray = new JSONArray(strworktype);
            worktype_list1.clear();
            worktype_list1id.clear();
            worktype_list1flag.clear();
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                String id = jsonObject.optString("id");
                String name = jsonObject.optString("name");
                String fwflg = jsonObject.optString("FWFlg");
                String terrstflag = jsonObject.optString("TerrSlFlg");
                new Mydayplanclass(id, name, fwflg);
                Log.d("PLAN_ID", id + " " + name + " " + fwflg);
                worktype_list1.add(name);
                worktype_list1id.add(id);
                worktype_list1flag.add(fwflg);
                TerrSlFlg_list.add(terrstflag);

                if (plan != null && !plan.isEmpty() && !plan.equals("null")) {
                    if (plan.equals(name)) {
                        Log.d("terrflag12345", terrstflag);
                        event.setStrterrslflag(terrstflag);
                        if (terrstflag.equals("Y")) {
                            cluster_card.setVisibility(View.VISIBLE);
                            tp_doc.setVisibility(View.VISIBLE);
                            tp_chm.setVisibility(View.VISIBLE);
                            tp_jw.setVisibility(View.VISIBLE);
                            tvche.setVisibility(View.VISIBLE);
                            tvdoc.setVisibility(View.VISIBLE);
                            tvjw.setVisibility(View.VISIBLE);
                        } else {
                            cluster_card.setVisibility(View.GONE);
                            tp_doc.setVisibility(View.GONE);
                            tp_chm.setVisibility(View.GONE);
                            tp_jw.setVisibility(View.GONE);
                            tvche.setVisibility(View.GONE);
                            tvdoc.setVisibility(View.GONE);
                            tvjw.setVisibility(View.GONE);
                        }
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            Log.d("Exception", e.getMessage());
        }
    }

    /**
     * Builds Clust_list for the cluster dialog. The event's saved clusters come first as checked
     * rows, followed by the remaining master clusters unchecked; the result is then snapshotted
     * into arrayList_clust for search.
     */
    private void parseJsonData_cluster1(String strcluster, Activity userdailyactivity, String strcluster_name, String strcluster_id) {
        try {

            List<String> codes = new ArrayList<>();
            List<String> names = new ArrayList<>();
            if(strcluster_name != null && !strcluster_name.isEmpty() && !strcluster_name.equals("null")){
                Log.e("Selctedvalue", strcluster_name +"AAAAA,"+strcluster_id);

             // The saved strings end with a comma, as written by the Done handler, so the last
             // character is dropped before splitting. Names and ids are paired by index, so both
             // strings must hold the same number of items; otherwise codes.get throws, and the
             // generic catch only logs it.
             strcluster_name=strcluster_name.substring(0,strcluster_name.length()-1);
             strcluster_id=strcluster_id.substring(0,strcluster_id.length()-1);

                String[] value1=strcluster_name.split(",");
                String[] value=strcluster_id.split(",");

              for (String s : value1) {
                    names.add(s);
                  Log.d("Selctedvaluecode", s +"\n"+names.size());
                }

                for (String s : value) {
                    codes.add(s);
                Log.d("Selctedvaluename", s +"\n"+codes.size());
                }


                Log.d("listvalues",names.size()+","+codes.size());

                Clust_listtempnew.clear();

                for (int i=0;i<names.size();i++){
                    Multicheckclass multicheckclass = new Multicheckclass(codes.get(i), names.get(i),true);
                    Clust_listtempnew.add(multicheckclass);
                }

                Log.e("Doc_listtempnew", Clust_listtempnew.size() + "----");

                if (Clust_listtempnew.size()>0){
                    Clust_list.clear();
                    JSONArray jsonArray = new JSONArray(strcluster);
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                        String id = jsonObject.optString("id");
                        String name = jsonObject.optString("name");
                        Multicheckclass multicheckclass = new Multicheckclass(id, name, false);
                        Clust_list.add(multicheckclass);
                    }
                    // The master rows pass through the static Clust_listtemp so that Clust_list
                    // can be emptied and refilled in the new order.
                    Clust_listtemp.addAll(Clust_list);
                    Clust_list.clear();

                    for (int i=0;i<Clust_listtempnew.size();i++){
                        Log.d("Doc_listtempnew", Clust_listtempnew.size()+","+Clust_listtempnew.get(i).getStrname());
                    }

                    // Rows already picked are removed by name, scanning from the end so that a
                    // removal does not shift rows not yet visited. Example: with saved A and B and
                    // master [A, B, C], only C survives, and the final list is [A checked, B
                    // checked, C unchecked].
                    for (int i = Clust_listtemp.size() - 1; i >= 0; i--) {
                        for (int j = 0; j < Clust_listtempnew.size(); j++) {
                            if (Clust_listtemp.get(i).getStrname().equals(Clust_listtempnew.get(j).getStrname())) {
                                Clust_listtemp.remove(i);
                                break;
                            }
                        }
                    }

                    Log.d("listjointworkpro11", String.valueOf(Clust_listtemp.size())+"  "+Clust_listtempnew.size());

                    Clust_listtempnew.addAll(Clust_listtemp);
                    Clust_listtemp.clear();

                    Log.d("listjointworkpro12", String.valueOf(Clust_listtemp.size())+"  "+Clust_listtempnew.size());

                    Clust_list.addAll(Clust_listtempnew);

                }else {
                    JSONArray jsonArray = new JSONArray(strcluster);
                    if(jsonArray.length() >0) {
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonObject = jsonArray.getJSONObject(i);
                            String id = jsonObject.optString("id");
                            String name = jsonObject.optString("name");
                            Multicheckclass multicheckclass = new Multicheckclass(id, name, false);
                            Clust_list.add(multicheckclass);
                        }
                    }else {
                        Multicheckclass multicheckclass = new Multicheckclass("", "", false);
                        Clust_list.add(multicheckclass);
                    }
                }

            }else {

                JSONArray jsonArray = new JSONArray(strcluster);
                // Without saved picks, the master is listed unchecked. An empty array appends one
                // blank row without clearing the previous rows.
                if(jsonArray.length() >0) {
                    Clust_list.clear();
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                        String id = jsonObject.optString("id");
                        String name = jsonObject.optString("name");
                        Multicheckclass multicheckclass = new Multicheckclass(id, name, false);
                        Clust_list.add(multicheckclass);

                    }
                }else {
                    Multicheckclass multicheckclass = new Multicheckclass("", "", false);
                    Clust_list.add(multicheckclass);
                }
            }

            // A fresh snapshot list is made each time, so filterclust restores exactly this
            // parse's rows when the search text is cleared.
            arrayList_clust = new ArrayList<>();
            arrayList_clust.addAll(Clust_list);

            } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception  e) {
            Log.d("Item Detailsinput1", e.getMessage());
        }
    }

    /**
     * Builds Doc_list with only the doctors whose town_code contains one of the given cluster ids,
     * earlier picks first and checked, then snapshots it into arrayList1_doc.
     */
    private void parseJsonDatadoctor(String strdoctor, Activity userdailyactivity, String strdoc, String strdoc_id, String str_clustid, String Str_clustname, Eventclass event) {
        try {
            // "11,12," splits into ["11", "12"], and each id is matched as a whole code against
            // the doctor's town_code.
            String[] strclustid = str_clustid.split(",");
            List<String> codes = new ArrayList<>();
            List<String> names = new ArrayList<>();

            Log.d("parseJsonDatadoctor", strClustIDnew+"   "+str_clustid);

            if(strdoc != null && !strdoc.isEmpty() && !strdoc.equals("null")){
                Log.e("Selctedvalue", strdoc +"AAAAA,"+strdoc_id);

                strdoc=strdoc.substring(0,strdoc.length()-1);
                strdoc_id=strdoc_id.substring(0,strdoc_id.length()-1);

                String[] value1=strdoc.split(",");
                String[] value=strdoc_id.split(",");

                for (String s : value1) {
                    names.add(s);
                    Log.d("Selctedvaluecode", s +"\n"+names.size());
                }

                for (String s : value) {
                    codes.add(s);
                    Log.d("Selctedvaluename", s +"\n"+codes.size());
                }


                Log.d("listvalues",names.size()+","+codes.size());

                Doc_listtempnew.clear();

                for (int i=0;i<names.size();i++){
                    Multicheckclass multicheckclass = new Multicheckclass(codes.get(i), names.get(i),true);
                    Doc_listtempnew.add(multicheckclass);
                }

                Log.e("Doc_listtempnew", Doc_listtempnew.size() + "----");

                if (Doc_listtempnew.size()>0){
                    Doc_list.clear();
                    JSONArray jsonArray1 = new JSONArray(strdoctor);
                    for (int i = 0; i < jsonArray1.length(); i++) {
                        JSONObject jsonObject = jsonArray1.getJSONObject(i);
                        String townCode = jsonObject.optString("town_code");
                        for (int j = 0; j < strclustid.length; j++) {
                            // Wrapping both sides in commas matches whole codes only. Town_code
                            // "5,12" becomes ",5,12,", which contains ",12," but not ",2,", so
                            // cluster 2 does not pick up a doctor in 12.
                            if (("," + townCode + ",").indexOf("," + strclustid[j] + ",") > -1) {
                                String id = jsonObject.optString("id");
                                String name = jsonObject.optString("name");
                                Multicheckclass multicheckclass = new Multicheckclass(id, name, false);
                                Doc_list.add(multicheckclass);
                            }
                        }
                    }
                    Doc_listtemp.addAll(Doc_list);
                    Doc_list.clear();

                    for (int i=0;i<Doc_listtempnew.size();i++){
                        Log.d("Doc_listtempnew", Doc_listtempnew.size()+","+Doc_listtempnew.get(i).getStrname());
                    }

                    // As in the cluster parse, picked doctors are removed from the master rows by
                    // name, scanning backwards, and the rest are appended after the checked picks.
                    for (int i = Doc_listtemp.size() - 1; i >= 0; i--) {
                        for (int j = 0; j < Doc_listtempnew.size(); j++) {
                            if (Doc_listtemp.get(i).getStrname().equals(Doc_listtempnew.get(j).getStrname())) {
                                Doc_listtemp.remove(i);
                                break;
                            }
                        }
                    }

                    Log.d("listjointworkpro11", String.valueOf(Doc_listtemp.size())+"  "+Doc_listtempnew.size());

                    Doc_listtempnew.addAll(Doc_listtemp);
                    Doc_listtemp.clear();

                    Log.d("listjointworkpro12", String.valueOf(Doc_listtemp.size())+"  "+Doc_listtempnew.size());

                    Doc_list.addAll(Doc_listtempnew);

                }else {
                    JSONArray jsonArray1 = new JSONArray(strdoctor);
                    if(jsonArray1.length() >0) {
                        for (int i = 0; i < jsonArray1.length(); i++) {
                            JSONObject jsonObject = jsonArray1.getJSONObject(i);
                            String townCode = jsonObject.optString("town_code");
                            strClustIDnew=str_clustid;
                            for (int j = 0; j < strclustid.length; j++) {
                                if (("," + townCode + ",").indexOf("," + strclustid[j] + ",") > -1) {
                                    String id = jsonObject.optString("id");
                                    String name = jsonObject.optString("name");
                                    String dec_sp = jsonObject.optString("doctor_speciality");
                                    String doc_cate = jsonObject.optString("doctor_category");
                                    String dr_class = jsonObject.optString("dr_class");
                                    String dob = jsonObject.optString("DOB");
                                    String dow = jsonObject.optString("DOW");
                                    Multicheckclass multicheckclass = new Multicheckclass(id, name, false);
                                    Doc_list.add(multicheckclass);

                                }
                            }
                        }
                    }else {
                        Multicheckclass multicheckclass = new Multicheckclass("", "", false);
                        Doc_list.add(multicheckclass);
                    }
                }


            }else {
                JSONArray jsonArray1 = new JSONArray(strdoctor);
                // Without saved picks, Doc_list is cleared only when the master has rows. An empty
                // master appends one blank row to the current list.
                if(jsonArray1.length() >0) {
                    Doc_list.clear();
                    for (int i = 0; i < jsonArray1.length(); i++) {
                        JSONObject jsonObject = jsonArray1.getJSONObject(i);
                        String townCode = jsonObject.optString("town_code");
                        for (int j = 0; j < strclustid.length; j++) {
                            if (("," + townCode + ",").indexOf("," + strclustid[j] + ",") > -1) {
                                String id = jsonObject.optString("id");
                                String name = jsonObject.optString("name");
                                Multicheckclass multicheckclass = new Multicheckclass(id, name, false);
                                Doc_list.add(multicheckclass);

                            }
                        }
                    }
                    // strClustIDnew records the cluster id string used for this filter.
                    strClustIDnew=str_clustid;

                }else {
                    Multicheckclass multicheckclass = new Multicheckclass("", "", false);
                    Doc_list.add(multicheckclass);
                }
            }
            // The snapshot is rebuilt from Doc_list so that filter can restore it and Done can
            // read every checked flag.
            arrayList1_doc = new ArrayList<>();
            arrayList1_doc.addAll(Doc_list);
        } catch (
                JSONException e) {
            e.printStackTrace();
        } catch (Exception  e) {
            Log.d("Item Detailsinput1", e.getMessage());
        }
    }

    /**
     * Follows the same steps as the doctor parse, for chemists: cluster filter on town_code,
     * earlier picks first and checked, then a snapshot in arrayList1_che. With no saved picks, it
     * also fills the plain chm_list and chm_listid lists alongside Chm_list.
     */
    private void parseJsonDatachemist1(String strchem, Activity userdailyactivity, String strche, String strche_id, String str_clustid, Eventclass event) {
        try {
            String[] strclustid = str_clustid.split(",");
            List<String> codes = new ArrayList<>();
            List<String> names = new ArrayList<>();
            if(strche != null && !strche.isEmpty() && !strche.equals("null")){
                Log.e("Selctedvalue", strche +"AAAAA,"+strche_id);

                strche=strche.substring(0,strche.length()-1);
                strche_id=strche_id.substring(0,strche_id.length()-1);

                String[] value1=strche.split(",");
                String[] value=strche_id.split(",");

                for (String s : value1) {
                    names.add(s);
                    Log.d("Selctedvaluecode", s +"\n"+names.size());
                }

                for (String s : value) {
                    codes.add(s);
                    Log.d("Selctedvaluename", s +"\n"+codes.size());
                }


                Log.d("listvalues",names.size()+","+codes.size());

                Che_listtempnew.clear();

                for (int i=0;i<names.size();i++){
                    Multicheckclass multicheckclass = new Multicheckclass(codes.get(i), names.get(i),true);
                    Che_listtempnew.add(multicheckclass);
                }

                Log.e("Che_listtempnew", Che_listtempnew.size() + "----");

                if (Che_listtempnew.size()>0){
                    Chm_list.clear();
                    JSONArray jsonArray1 = new JSONArray(strchem);
                    for (int i = 0; i < jsonArray1.length(); i++) {
                        JSONObject jsonObject = jsonArray1.getJSONObject(i);
                        String townCode = jsonObject.optString("town_code");
                        for (int j = 0; j < strclustid.length; j++) {
                            if (("," + townCode + ",").indexOf("," + strclustid[j] + ",") > -1) {
                                String id = jsonObject.optString("id");
                                String name = jsonObject.optString("name");
                                Multicheckclass multicheckclass = new Multicheckclass(id, name, false);
                                Chm_list.add(multicheckclass);
                            }
                        }
                    }
                    Che_listtemp.addAll(Chm_list);
                    Chm_list.clear();

                    for (int i=0;i<Che_listtempnew.size();i++){
                        Log.d("Che_listtempnew", Che_listtempnew.size()+","+Che_listtempnew.get(i).getStrname());
                    }

                    // Picked chemists are removed by name from the end of the master rows before
                    // the remainder is appended after them.
                    for (int i = Che_listtemp.size() - 1; i >= 0; i--) {
                        for (int j = 0; j < Che_listtempnew.size(); j++) {
                            if (Che_listtemp.get(i).getStrname().equals(Che_listtempnew.get(j).getStrname())) {
                                Che_listtemp.remove(i);
                                break;
                            }
                        }
                    }

                    Log.d("listjointworkpro11", String.valueOf(Che_listtemp.size())+"  "+Che_listtempnew.size());

                    Che_listtempnew.addAll(Che_listtemp);
                    Che_listtemp.clear();

                    Log.d("listjointworkpro12", String.valueOf(Che_listtemp.size())+"  "+Che_listtempnew.size());

                    Chm_list.addAll(Che_listtempnew);

                }else {
                    JSONArray jsonArray1 = new JSONArray(strchem);
                    if(jsonArray1.length() >0) {
                        Chm_list.clear();
                        for (int i = 0; i < jsonArray1.length(); i++) {
                            JSONObject jsonObject = jsonArray1.getJSONObject(i);
                            String townCode = jsonObject.optString("town_code");
                            for (int j = 0; j < strclustid.length; j++) {
                                if (("," + townCode + ",").indexOf("," + strclustid[j] + ",") > -1) {
                                    String id = jsonObject.optString("id");
                                    String name = jsonObject.optString("name");
                                    Multicheckclass multicheckclass = new Multicheckclass(id, name, false);
                                    Chm_list.add(multicheckclass);
                                }
                            }
                        }
                    }else {
                        Multicheckclass multicheckclass = new Multicheckclass("", "", false);
                        Chm_list.add(multicheckclass);
                    }
                }

            }else {
                JSONArray jsonArray1 = new JSONArray(strchem);
                // These plain lists are cleared together with Chm_list, so all three describe the
                // same parse. For an empty master, only the plain lists get a blank entry.
                chm_list.clear();
                chm_listid.clear();
                Chm_list.clear();
                if(jsonArray1.length() >0) {
                    for (int i = 0; i < jsonArray1.length(); i++) {
                        JSONObject jsonObject = jsonArray1.getJSONObject(i);
                        String townCode = jsonObject.optString("town_code");
                        for (int j = 0; j < strclustid.length; j++) {
                            if (("," + townCode + ",").indexOf("," + strclustid[j] + ",") > -1) {
                                String id = jsonObject.optString("id");
                                String name = jsonObject.optString("name");
                                Multicheckclass multicheckclass = new Multicheckclass(id, name, false);
                                Chm_list.add(multicheckclass);
                                chm_list.add(name);
                                chm_listid.add(id);
                            }
                        }
                    }
                }else {
                    chm_list.add("");
                    chm_listid.add("");
                }
            }
            arrayList1_che = new ArrayList<>();
            arrayList1_che.addAll(Chm_list);
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            Log.d("Item Detailsinput1", e.getMessage());
        }
    }

    /**
     * Builds Jw_list from the salesforce master with earlier picks first and checked, and with no
     * cluster filter on the entries. With no saved picks and an empty master, Jw_list is left
     * empty.
     */
    private void parseJsonDatajw(String strjoin_work, Activity userdailyactivity, String strjw, String strjw_id, String str_clustid) {
        try {

            List<String> codes = new ArrayList<>();
            List<String> names = new ArrayList<>();
            if(strjw != null && !strjw.isEmpty() && !strjw.equals("null")){
                Log.e("Selctedvalue", strjw +"AAAAA,"+strjw_id);

                strjw=strjw.substring(0,strjw.length()-1);
                strjw_id=strjw_id.substring(0,strjw_id.length()-1);

                String[] value1=strjw.split(",");
                String[] value=strjw_id.split(",");

                for (String s : value1) {
                    names.add(s);
                    Log.d("Selctedvaluecode", s +"\n"+names.size());
                }

                for (String s : value) {
                    codes.add(s);
                    Log.d("Selctedvaluename", s +"\n"+codes.size());
                }


                Log.d("listvalues",names.size()+","+codes.size());

                Jw_listtempnew.clear();

                for (int i=0;i<names.size();i++){
                    Multicheckclass multicheckclass = new Multicheckclass(codes.get(i), names.get(i),true);
                    Jw_listtempnew.add(multicheckclass);
                }

                Log.e("Che_listtempnew", Jw_listtempnew.size() + "----");

                if (Jw_listtempnew.size()>0){
                    Jw_list.clear();

                    JSONArray jsonArray = new JSONArray(strjoin_work);

                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                        String id = jsonObject.optString("id");
                        String name = jsonObject.optString("name");
                        Multicheckclass multicheckclass = new Multicheckclass(id, name, false);
                        Jw_list.add(multicheckclass);
                    }
                    Jw_listtemp.addAll(Jw_list);
                    Jw_list.clear();


                    // Removes entries already picked by name, scanning from the end, before
                    // appending the rest after the checked picks.
                    for (int i = Jw_listtemp.size() - 1; i >= 0; i--) {
                        for (int j = 0; j < Jw_listtempnew.size(); j++) {
                            if (Jw_listtemp.get(i).getStrname().equals(Jw_listtempnew.get(j).getStrname())) {
                                Jw_listtemp.remove(i);
                                break;
                            }
                        }
                    }

                    Log.d("listjointworkpro11", String.valueOf(Jw_listtemp.size())+"  "+Jw_listtempnew.size());

                    Jw_listtempnew.addAll(Jw_listtemp);
                    Jw_listtemp.clear();

                    Log.d("listjointworkpro12", String.valueOf(Jw_listtemp.size())+"  "+Jw_listtempnew.size());

                    Jw_list.addAll(Jw_listtempnew);

                }else {

                    JSONArray jsonArray = new JSONArray(strjoin_work);
                    if(jsonArray.length() >0) {
                        Jw_list.clear();
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonObject = jsonArray.getJSONObject(i);
                            String id = jsonObject.optString("id");
                            String name = jsonObject.optString("name");
                            Multicheckclass multicheckclass = new Multicheckclass(id, name, false);
                            Jw_list.add(multicheckclass);
                        }
                    }else {
                        Multicheckclass multicheckclass = new Multicheckclass("", "", false);
                        Jw_list.add(multicheckclass);
                    }
                }

            }else {

                JSONArray jsonArray = new JSONArray(strjoin_work);
                Jw_list.clear();
                if(jsonArray.length() >0) {
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                        String id = jsonObject.optString("id");
                        String name = jsonObject.optString("name");
                        Multicheckclass multicheckclass = new Multicheckclass(id, name, false);
                        Jw_list.add(multicheckclass);

                    }

                }

            }
            // Snapshot for filterjw and the joint-work Done handler, rebuilt on every parse.
            arrayList1_jw=new ArrayList<>();
            arrayList1_jw.addAll(Jw_list);

        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            Log.d("Item Detailsinput1", e.getMessage());
        }
    }

    /**
     * Same lookup as getvalues, but logs the value found. getdetails calls it when a key is
     * already stored.
     */
    public String getvalues1(String tabname) {

        Cursor c = sqlite.getAllMasterSyncData(tabname);
        String sName = null;
        if (c.moveToFirst()) {
            sName = c.getString(c.getColumnIndex("Master_Sync_Values"));
            Log.d("typevalue", sName);
        }
        c.close();
        return sName;
    }

    /**
     * Rebuilds Doc_list in place from arrayList1_doc with a case-insensitive substring match on
     * the name, then notifies the current dialog adapter. Example: names [ABC, XAB, DEF] with
     * query "ab" leave [ABC, XAB], and an empty query restores all three. arrayList1_doc must
     * already have been set by a parse.
     */
    public void filter(String charText) {
        charText = charText.toLowerCase(Locale.getDefault());
        Doc_list.clear();
        if (charText.length() == 0) {
            Doc_list.addAll(arrayList1_doc);
        } else {
            for (int i = 0; i < arrayList1_doc.size(); i++) {
                if (arrayList1_doc.get(i).getStrname().toLowerCase().contains(charText)) {
                    Doc_list.add(arrayList1_doc.get(i));
                }
            }

        }
        muladapter.notifyDataSetChanged();

    }

    /**
     * Cluster search: the same lowercased substring match, run over the arrayList_clust snapshot.
     */
    public void filterclust(String charText) {
        charText = charText.toLowerCase(Locale.getDefault());
        Clust_list.clear();
        if (charText.length() == 0) {
            Clust_list.addAll(arrayList_clust);
        } else {
            for (int i = 0; i < arrayList_clust.size(); i++) {
                if (arrayList_clust.get(i).getStrname().toLowerCase().contains(charText)) {
                    Clust_list.add(arrayList_clust.get(i));
                }
            }

        }
        muladapter.notifyDataSetChanged();
    }

    /**
     * Chemist search over arrayList1_che. The rows kept are the snapshot's own objects, not
     * copies.
     */
    public void filterchm(String charText) {
        charText = charText.toLowerCase(Locale.getDefault());
        Chm_list.clear();
        if (charText.length() == 0) {
            Chm_list.addAll(arrayList1_che);
        } else {
            for (int i = 0; i < arrayList1_che.size(); i++) {
                if (arrayList1_che.get(i).getStrname().toLowerCase().contains(charText)) {
                    Chm_list.add(arrayList1_che.get(i));
                }
            }

        }
        muladapter.notifyDataSetChanged();

    }

    /**
     * Joint-work search over arrayList1_jw, using the same substring match and in-place refill of
     * Jw_list.
     */
    public void filterjw(String charText) {
        charText = charText.toLowerCase(Locale.getDefault());
        Jw_list.clear();
        if (charText.length() == 0) {
            Jw_list.addAll(arrayList1_jw);
        } else {
            for (int i = 0; i < arrayList1_jw.size(); i++) {
                if (arrayList1_jw.get(i).getStrname().toLowerCase().contains(charText)) {
                    Jw_list.add(arrayList1_jw.get(i));
                }
            }

        }
        muladapter.notifyDataSetChanged();

    }

}
