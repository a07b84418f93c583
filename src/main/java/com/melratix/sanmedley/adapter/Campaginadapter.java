/*
 * Binds each entry of a shared, static list of campaign rows to an editable row layout, and writes
 * every text change back into the row's model through watchers set up once per view holder.
 * Tapping parts of a row opens a caption popup, a searchable doctor picker, or a searchable
 * multi-check product picker. The picker data is a JSON array string read from the SQLite
 * master-sync table through getvalues. The doctor list is narrowed to doctors whose campaign codes
 * match the entries checked in Campagin.listSelectedcampnew. getvalues relies on the sqlite field,
 * which onBindViewHolder creates, so the pickers work because they are only reached from clicks on
 * rows that have already been bound.
 */
package com.melratix.sanmedley.adapter;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.database.Cursor;
import android.graphics.drawable.BitmapDrawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melratix.sanmedley.Fragment_Activity.Campagin;
import com.melratix.sanmedley.R;
import com.melratix.sanmedley.common.Shared_Preference_Common;
import com.melratix.sanmedley.listener.OnCampaignClicklistener;
import com.melratix.sanmedley.modelclass.Campaginclass;
import com.melratix.sanmedley.modelclass.Multicheckclass;
import com.melratix.sanmedley.storage.SQLite;

import java.util.ArrayList;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Every row edit lands in the Campaginclass objects of camplist, so the caller reads the entered
 * data from that list rather than from the views.
 */
public class Campaginadapter extends RecyclerView.Adapter<Campaginadapter.MyViewHolder> {
    /**
     * Static, so all instances share one list, and each constructor call replaces it for every
     * instance. The holder watchers index into it by adapter position.
     */
    public static ArrayList<Campaginclass> camplist;
    Context cnxt;
    /**
     * The doctor code and name lists are cleared and refilled on each successful parse, and always
     * hold matching entries at the same indexes. When there is no master value or the array is
     * empty, each gets a single "" entry instead.
     */
    ArrayList<String> Doctor_Code_list = new ArrayList();
    ArrayList<String> Doctor_name_list = new ArrayList();
    ArrayList<String> CatCodedoclist = new ArrayList();
    private ArrayList<String> productlistname=new ArrayList<>();
    private ArrayList<String> productlistcode=new ArrayList<>();
    SQLite sqlite;
    /**
     * Counts checked products. It is reset to zero on each product dialog open and moved up and
     * down by the Multicheckadapter callbacks.
     */
    private int i_pro_count;
    /**
     * listSelectedpro collects the product objects reported through the add callback.
     * listSelectedpronew is a copy taken when Done is pressed.
     */
    public ArrayList<Multicheckclass> listSelectedpro = new ArrayList<>();
    public ArrayList<Multicheckclass> listSelectedpronew = new ArrayList<>();
    /**
     * This is the same list instance handed to the Multicheckadapter, so filter1 can change what
     * the dialog shows by editing it in place and notifying.
     */
    ArrayList<Multicheckclass> pro_list = new ArrayList<>();
    Multicheckadapter muladapter;
    /**
     * Unfiltered copy of the last parsed product list. filter1 rebuilds pro_list from it.
     */
    ArrayList<Multicheckclass> arrayList1 = new ArrayList<>();


    /**
     * Assigning the static field swaps the data seen by any other instance of this adapter as
     * well.
     */
    public Campaginadapter(ArrayList<Campaginclass> camplist, Context cnxt) {
        Campaginadapter.camplist = camplist;
        this.cnxt
                = cnxt;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.campaign_list, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // The delete listener captures this bind-time position. removeAt calls
        // notifyItemRangeChanged, so later rows are rebound and pick up their new positions.
        Campaginclass cmmodel = camplist.get(position);
        // Created on each bind. getvalues depends on it, which works because the dialogs can only
        // be opened from a row that has been bound.
        sqlite=new SQLite(cnxt);
        holder.et_doc1.setText(cmmodel.getStrdoc_camp());
        holder.et_ndp.setText(cmmodel.getStrnndp_camp());
        holder.et_pa.setText(cmmodel.getStrpa_camp());
        holder.et_ptp.setText(cmmodel.getStrptp_camp());
        holder.et_pr.setText(cmmodel.getStrpr_camp());
        holder.et_bandname.setText(cmmodel.getStrpres_bandname_camp());
        holder.et_qualitypur.setText(cmmodel.getStrquality_purchased_camp());
       // Each of the four info layouts shows its caption in a popup anchored below the tapped
       // view.
       holder.rl_ndp1.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View v) {
               displayPopupWindow(v,"No of newly detected patients",(Activity) cnxt);
           }
       });
       holder.rl_pa1.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View v) {
               displayPopupWindow(v,"No of patients affected",(Activity) cnxt);
           }
       });
       holder.rl_ptp1.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View v) {
               displayPopupWindow(v,"No of patients turned positive",(Activity) cnxt);
           }
       });
        holder.rl_pr1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                displayPopupWindow(v,"No of Prescription recieved",(Activity) cnxt);
            }
        });
       // Removes this row's model from the shared list and animates its removal.
       holder.campign_delete.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View view) {
               removeAt(position);
           }
       });
       // The name picked in the dialog is set on et_doc1, and its watcher then copies it into the
       // row model.
       holder.et_doc1.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View view) {
               showalertCampagindoc((Activity) cnxt,holder.et_doc1);
           }
       });
       // Resets the fields to prompt texts. These are real text, not hints, so the watchers store
       // them in the model; for example, the doctor value becomes "Select the name of the doctor".
       holder.btn_clear.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View v) {
               holder.et_doc1.setEnabled(true);
               holder.et_doc1.setText("Select the name of the doctor");
               holder.et_ndp.setText("");
               holder.et_pa.setText("");
               holder.et_pr.setText("");
               holder.et_ptp.setText("");
               holder.et_bandname.setText("Select the Prescribed Brand name");
               holder.et_qualitypur.setText("Enter the Quality purchased");
           }
       });
       // Passes the row model so the Done button can store the selected product ids on it.
       holder.et_bandname.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View v) {
               showalertProduct((Activity) cnxt,holder.et_bandname,cmmodel);
           }
       });
    }

    @Override
    public int getItemCount() {
        return camplist.size();
    }

    /**
     * Builds a fresh wrap-content popup each time, with tvCaption set to VisitName. Because it is
     * focusable and has a background drawable, a touch outside closes it.
     */
    private void displayPopupWindow(View anchorView,String VisitName,Activity mzcontext) {
        PopupWindow popup = new PopupWindow(cnxt);
        View layout = mzcontext.getLayoutInflater().inflate(R.layout.popup_content, null);
        popup.setContentView(layout);
        TextView tv = (TextView) layout.findViewById(R.id.tvCaption);
        tv.setText(VisitName);
        popup.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        popup.setWidth(WindowManager.LayoutParams.WRAP_CONTENT);
        // Closes the popup window when touch outside of it - when looses focus
        popup.setOutsideTouchable(true);
        popup.setFocusable(true);

        popup.setBackgroundDrawable(new BitmapDrawable());
        popup.showAsDropDown(anchorView);
    }
    /**
     * Joins the ids of the checked entries into a comma list; for example, checked ids 12 and 40
     * give "12,40,", which is trimmed to "12,40" before parsing. If nothing is checked, an empty
     * string is passed. If no doctor master value is stored, placeholders are added and no dialog
     * is shown.
     */
    public void showalertCampagindoc(Activity activity, EditText etdoc) {

        String selectedUsers = "";
        String selectedUserscode = "";
        for (int i = 0; i < Campagin.listSelectedcampnew.size(); i++) {
            if (Campagin.listSelectedcampnew.get(i).isChecked()) {
                selectedUsers += Campagin.listSelectedcampnew.get(i).getStrname() + ",";
                Log.e("selectedUsersSize", String.valueOf(Campagin.listSelectedcampnew.get(i).getStrname()));
                selectedUserscode += Campagin.listSelectedcampnew.get(i).getStrid() + ",";
                Log.d("selectedUsers", selectedUserscode.substring(0, selectedUserscode.length() - 1));
            }
        }

        // The doctor master is stored under a key suffixed with the sf code from shared
        // preferences.
        String doctorval = getvalues("doctor_master_" + Shared_Preference_Common.getsfcodeFromSP(activity));
        if(doctorval!=null && !doctorval.isEmpty() && !doctorval.equals("null")) {
            // Strips the trailing comma only when at least one id was added.
            parseJsonDatadoc(doctorval, selectedUserscode.isEmpty() ? selectedUserscode : selectedUserscode.substring(0, selectedUserscode.length() - 1),activity,etdoc);
        }else{
            Doctor_Code_list.add("");
            Doctor_name_list.add("");
            CatCodedoclist.add("");
        }

    }
    public void removeAt(int position) {
        camplist.remove(position);
        notifyItemRemoved(position);
        notifyItemRangeChanged(position, camplist.size());
    }
    /**
     * Rebuilds the doctor lists from the JSON, then shows a searchable single-choice dialog. If
     * the JSON fails to parse, the stack trace is printed and no dialog appears.
     */
    private void parseJsonDatadoc(String response, String user,Activity activity, EditText etdoc) {
        Log.d("User", user);
        try {
            JSONArray jsonArray = new JSONArray(response);

            Doctor_Code_list.clear();
            Doctor_name_list.clear();

            CatCodedoclist.clear();

            if (jsonArray.length() > 0) {
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    String docid = jsonObject.optString("id");
                    String docname = jsonObject.optString("name");
                    String Campdoc = jsonObject.optString("campdr").trim();
                    Log.d("Campdoc", user + "  " + Campdoc);
                    // Splitting "12,40" gives ["12","40"]. Splitting "" gives [""], which matches
                    // only doctors whose campdr is empty, because ",," is found only in ",,".
                    String[] User_spl = user.split(",");
                    for (int num = 0; num < User_spl.length; num++) {
                        // Wrapping both sides in commas forces whole-token matches. With campdr
                        // "3,12", the string ",3,12," contains ",12," but not ",1,". A doctor
                        // matching several selected codes is added once per match.
                        if (("," + Campdoc + ",").indexOf("," + User_spl[num] + ",") > -1) {
                            Log.e("parseJsonDatadoc", Campdoc + "     " + User_spl[num]);
                            Doctor_Code_list.add(docid);
                            Doctor_name_list.add(docname);

                        }
                    }
                }
            } else {
                // An empty array still yields one blank row, so the dialog opens with a single
                // empty item.
                Doctor_Code_list.add("");
                Doctor_name_list.add("");

                CatCodedoclist.add("");
            }

            AlertDialog.Builder alertDialog = new AlertDialog.Builder(cnxt);
            LayoutInflater layoutInflaterAndroid = activity.getLayoutInflater();
            View view = layoutInflaterAndroid.inflate(R.layout.dailog_searchablelist, null);
            alertDialog.setView(view);
            alertDialog.setNegativeButton("Close",
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
            EditText ed_searchview = (EditText) view.findViewById(R.id.et_productsearch_alert);
            TextView tv_header = (TextView) view.findViewById(R.id.tv_searchheader);
            ed_searchview.setHint("Search the Doctor name");
            tv_header.setText("Search the Doctor");
            final ListView rv_list = (ListView) view.findViewById(R.id.dailogrv_list);
            // The ArrayAdapter is backed by Doctor_name_list. Its filter changes only the items
            // shown, so clicks must resolve through getItemAtPosition and not by indexing the
            // list.
            ArrayAdapter adapter = new ArrayAdapter(cnxt, android.R.layout.simple_list_item_1, Doctor_name_list);
            rv_list.setAdapter(adapter);
            final AlertDialog alert = alertDialog.create();
            ed_searchview.addTextChangedListener(new TextWatcher() {

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    adapter.getFilter().filter(s);
                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void afterTextChanged(Editable s) {

                }

            });
            rv_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // The position refers to the filtered view. The name is then checked against
                    // the full list before it is written to the field.
                    String textval = rv_list.getItemAtPosition(position).toString();

                    for (int i = 0; i < Doctor_name_list.size(); i++) {
                        if(textval.equals(Doctor_name_list.get(i))) {
                            etdoc.setText(textval);
                        }
                    }
                    // Closes the dialog after any tap, whether or not a name matched.
                    alert.cancel();
                }
            });
            alert.show();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    /**
     * Each open clears the previous selection and re-parses the product master into fresh
     * unchecked items, so earlier checks are not carried over. If no master value exists, one
     * blank unchecked item is added to pro_list instead.
     */
    public void showalertProduct(Activity activity, EditText etproduct, Campaginclass camplist) {
        listSelectedpro.clear();
        i_pro_count = 0;
        String productval = getvalues("product_master");
        Log.d("productval",""+productval);
        if (productval != null && !productval.isEmpty() && !productval.equals("null")) {
            parseJsonDataproduct(productval);
        } else {
            Multicheckclass product_model = new Multicheckclass("", "", false);
            pro_list.add(product_model);
        }
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(activity);
        LayoutInflater layoutInflaterAndroid = activity.getLayoutInflater();
        View view = layoutInflaterAndroid.inflate(R.layout.dailog_multicheck, null);
        final EditText searchView = (EditText) view.findViewById(R.id.et_search_alert_mul);
        TextView tv_header = (TextView) view.findViewById(R.id.tv_searchheader_mul);
        alertDialog.setView(view);
        searchView.setHint("Search the Prescribed band");
        tv_header.setText("Search the Prescribed band");
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.dailogrv_list_mul);
        // The callbacks keep listSelectedpro and i_pro_count in step with the check boxes; null
        // products are ignored.
        muladapter = new Multicheckadapter(pro_list, activity, new OnCampaignClicklistener() {

            @Override
            public void classCampaignItem_addClass(Multicheckclass product) {
                if (product != null) {
                    listSelectedpro.add(product);
                    i_pro_count++;
                }

            }

            @Override
            public void classCampaignItem_removeClass(Multicheckclass product) {
                if (product != null) {
                    listSelectedpro.remove(product);
                    i_pro_count--;
                }

            }
        });

        // On Done, checked names are joined with "," into the field, and ids are joined with "$$"
        // onto the model; for example, ids 5 and 9 give "5$$9$$". When nothing was reported, both
        // the field and the stored ids keep their old values.
        alertDialog.setNegativeButton("Done",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Log.d("listSelectedcampsize", String.valueOf(listSelectedpro.size()));
                        listSelectedpronew.clear();
                        String selectedUsers = "";
                        String proidnew="";
                        if (listSelectedpro.size() > 0) {
                            for (int i = 0; i < listSelectedpro.size(); i++) {
                                // Keeps only items that are still checked at the moment Done is
                                // pressed.
                                if (listSelectedpro.get(i).isChecked()) {

                                    selectedUsers += listSelectedpro.get(i).getStrname() + ",";
                                    Log.d("selectedUsersval", selectedUsers);
                                    // Set on each pass, so the field ends with the full list, such
                                    // as "A,B,".
                                    etproduct.setText(selectedUsers);


                                    proidnew+=listSelectedpro.get(i).getStrid()+"$$";
                                    Log.d("selectedUsersproid", proidnew);

                                }
                            }
                            camplist.setStrproid_camp(proidnew);
                            Log.d("selectedUsersproid111", proidnew);
                        }
                        // Copies the raw collected list, including any items whose isChecked is
                        // false.
                        listSelectedpronew.addAll(listSelectedpro);
                        dialog.dismiss();
                    }
                });

        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(muladapter);


        final AlertDialog alert = alertDialog.create();

        // Each keystroke re-filters the product list by the lowercased search text.
        searchView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String text = searchView.getText().toString().toLowerCase(Locale.getDefault());
                filter1(text);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        alert.show();
    }
    /**
     * Replaces pro_list in place and stores a separate full copy in arrayList1 for filtering. If
     * parsing fails partway, pro_list keeps the items read so far and arrayList1 keeps its
     * previous contents.
     */
    private void parseJsonDataproduct(String response) {
        try {
            JSONArray jsonArray = new JSONArray(response);
            pro_list.clear();
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                String qcid = jsonObject.optString("id");
                String strname = jsonObject.optString("name");
                Multicheckclass cbmaster = new Multicheckclass(qcid, strname, false);
                pro_list.add(cbmaster);
            }
            arrayList1 = new ArrayList<>();
            arrayList1.addAll(pro_list);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    /**
     * Empty text restores every item. Otherwise it keeps items whose lowercased name contains the
     * text; for example, "par" keeps "Paracetamol". muladapter must already exist, which
     * showalertProduct guarantees before the search box can fire.
     */
    public void filter1(String charText) {
        charText = charText.toLowerCase(Locale.getDefault());
        pro_list.clear();
        if (charText.length() == 0) {
            pro_list.addAll(arrayList1);

        } else {
            for (int i = 0; i < arrayList1.size(); i++) {
                if (arrayList1.get(i).getStrname().toLowerCase().contains(charText)) {

                    pro_list.add(arrayList1.get(i));

                }
            }
        }
        muladapter.notifyDataSetChanged();
    }
    /**
     * Returns the Master_Sync_Values column of the first row for the given key, or null when the
     * cursor is empty. The cursor is closed in both cases.
     */
    public String getvalues(String tablename) {
        Cursor cursor = sqlite.getAllMasterSyncData(tablename);
        String productval = null;
        if (cursor.moveToFirst()) {
            productval = cursor.getString(cursor.getColumnIndex("Master_Sync_Values"));
            Log.d("product_master",tablename);
        }

        cursor.close();
        return productval;

    }

    /**
     * Each watcher is registered once per holder and writes into camplist at the holder's current
     * adapter position, so a recycled holder updates whichever row it is bound to now.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        public RelativeLayout rl_ndp1,rl_pa1,rl_ptp1,rl_pr1;
        public EditText et_doc1,et_ndp,et_pa,et_ptp,et_pr,et_bandname,et_qualitypur;
        public ImageView campign_delete;
        public Button btn_clear;

        public MyViewHolder(View view) {
            super(view);
            rl_ndp1 = (RelativeLayout) view.findViewById(R.id.rv_ndp1);
            rl_pa1 = (RelativeLayout) view.findViewById(R.id.rv_pa1);
            rl_ptp1 = (RelativeLayout) view.findViewById(R.id.rv_ptp1);
            rl_pr1 = (RelativeLayout) view.findViewById(R.id.rv_pr1);
            campign_delete = (ImageView) view.findViewById(R.id.campign_delete);
            et_doc1 = (EditText) view.findViewById(R.id.show_doc_camp);
            btn_clear=(Button)view.findViewById(R.id.camp_clear);
            et_bandname=(EditText)view.findViewById(R.id.camp_prescribed);
            et_qualitypur=(EditText)view.findViewById(R.id.camp_Qualitypurchased);
            et_ndp=(EditText)view.findViewById(R.id.et_ndp);
            et_pa=(EditText)view.findViewById(R.id.et_pa);
            et_ptp=(EditText)view.findViewById(R.id.et_ptp);
            et_pr=(EditText)view.findViewById(R.id.et_pr);
            et_doc1.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Like the watchers below, this fires for programmatic setText calls in
                    // onBindViewHolder and the clear button as well as for typing, so the model
                    // always mirrors the field text.
                    camplist.get(getAdapterPosition()).setStrdoc_camp(et_doc1.getText().toString());
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });
            et_pa.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    camplist.get(getAdapterPosition()).setStrpa_camp(et_pa.getText().toString());
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });
            et_ndp.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    camplist.get(getAdapterPosition()).setStrnndp_camp(et_ndp.getText().toString());

                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });
            et_ptp.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    camplist.get(getAdapterPosition()).setStrptp_camp(et_ptp.getText().toString());
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });
            et_pr.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    camplist.get(getAdapterPosition()).setStrpr_camp(et_pr.getText().toString());
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });
            et_bandname.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    camplist.get(getAdapterPosition()).setStrpres_bandname_camp(et_bandname.getText().toString());
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });
            et_qualitypur.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    camplist.get(getAdapterPosition()).setStrquality_purchased_camp(et_qualitypur.getText().toString());
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });
        }
    }
}
