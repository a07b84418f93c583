package com.melratix.sanmedley.Activity_Class.Tourplan_New;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.melratix.sanmedley.R;
import com.melratix.sanmedley.User_login.CustomerMe;
import com.melratix.sanmedley.adapter.Multicheckadapter;
import com.melratix.sanmedley.common.Shared_Preference_Common;
import com.melratix.sanmedley.listener.OnCampaignClicklistener;
import com.melratix.sanmedley.modelclass.Multicheckclass;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Activity that shows three multi-select dialogs, two over Chm_list2 and Chm_list3 and one over
 * Stkt_list. Each dialog keeps its own first-opening guard, selection list and counter.
 */
public class CreateEventnew extends AppCompatActivity {

    public ArrayList<Multicheckclass> listSelectedChm = new ArrayList<>();

    /**
     * Static, so the contents survive the activity and can be read without an instance reference.
     */
    public static ArrayList<Multicheckclass> listSelectedChmnew2 = new ArrayList<>();

    public ArrayList<Multicheckclass> listSelectedChm2 = new ArrayList<>();

    public static ArrayList<Multicheckclass> listSelectedChmnew3 = new ArrayList<>();

    public ArrayList<Multicheckclass> listSelectedChm3 = new ArrayList<>();

    public static ArrayList<Multicheckclass> listSelectedstktnew = new ArrayList<>();

    public ArrayList<Multicheckclass> listSelectedstkt = new ArrayList<>();

    /**
     * Incremented on each opening of showalertchm3 and showalertstok1 respectively when intentid
     * is "1".
     */
    int tpchmdata2, tpstktdatas;

    String intentid, strChmName1, strChmID1, strChmName2, strChmID2, strstktName, strstktID;

    /**
     * Opens the multi-select dialog over Chm_list2. The chosen entries end up in listSelectedChm2,
     * listSelectedChmnew2, strChmID1/strChmName1 and the tvche_count1 label. resources and
     * tvche_count1 must be set before the call.
     */
    public void showalertchm2() {

        // Only intentid "2" loads the lists, and only on the first opening: tpclustdata1 goes from
        // 0 to 1 and the parse calls run, while every later opening leaves it above 1 and skips
        // them. intentid must be non-null and CustomerMeList must hold at least one entry, since
        // get(0) throws on an empty list.
        if (intentid.equals("2")) {
            // The MR and non-MR branches run the same calls in the same order.
            if (CustomerMeList.get(0).getDesigCode().equalsIgnoreCase("MR")) {
                tpclustdata1++;
                if (tpclustdata1 == 1) {
                    // session_count 1 picks the *22 parsers and 2 picks the *32 parsers. Any other
                    // value, including 0, falls back to the parsearray*1 set.
                    if (session_count == 1) {
                        parseclust22();
                        parsechm22();
                        parsedoc22();
                        parseskt22();
                        parsejw22();
                        parsehosp22();
                    } else if (session_count == 2) {

                        parseclust32();
                        parsechm32();
                        parsedoc32();
                        parsestk32();
                        parsejw32();
                        parsehosp32();
                    } else {
                        parsearrayclust1();
                        parsearraydoct1();
                        parsearraychm1();
                        parsearraystk1();
                        parsearrayjw();
                        parsearrayhosp1();
                    }
                }
            } else {
                tpclustdata1++;
                if (tpclustdata1 == 1) {
                    if (session_count == 1) {
                        parseclust22();
                        parsechm22();
                        parsedoc22();
                        parseskt22();
                        parsejw22();
                        parsehosp22();
                    } else if (session_count == 2) {

                        parseclust32();
                        parsechm32();
                        parsedoc32();
                        parsestk32();
                        parsejw32();
                        parsehosp32();
                    } else {
                        parsearrayclust1();
                        parsearraydoct1();
                        parsearraychm1();
                        parsearraystk1();
                        parsearrayjw();
                        parsearrayhosp1();
                    }
                }
            }
        }
        intentid.equals("1");

        final AlertDialog.Builder mBuilder = new AlertDialog.Builder(CreateEventnew.this);
        // Inflated with a null parent because the AlertDialog supplies the container, so layout
        // params on the XML root are not applied.
        View mView = getLayoutInflater().inflate(R.layout.multiple_openmodal, null);

        EditText edtsearch = (EditText) mView.findViewById(R.ViewIds.search_multiple);
        TextView tv_searchheader_mul = (TextView) mView.findViewById(R.ViewIds.tv_searchheader_mul);
        // The view has to be on the builder before create() further down, because the dialog is
        // built from the builder's state at that moment.
        mBuilder.setView(mView);
        edtsearch.setHint(resources.getString(R.string.search) + " " + Shared_Preference_Common.getChmCapFromSP(this));
        tv_searchheader_mul.setText(resources.getString(R.string.select) + " " + Shared_Preference_Common.getChmCapFromSP(this));
        RecyclerView rv_list = (RecyclerView) mView.findViewById(R.ViewIds.dailogrv_list_mul);

        // muladapter is replaced on each opening, so the field always points at the adapter of the
        // dialog opened last.
        muladapter = new Multicheckadapter(Chm_list2, CreateEventnew.this, new OnCampaignClicklistener() {
            @Override
            public void classCampaignItem_addClass(Multicheckclass model) {
                // listSelectedChm2 is an instance field, so picks from earlier openings stay in
                // it. The count moves by one per callback, and a null model changes neither the
                // list nor the count.
                if (model != null) {
                    listSelectedChm2.add(model);
                    i_chm_count1++;
                }
            }

            @Override
            public void classCampaignItem_removeClass(Multicheckclass model) {
                if (model != null) {
                    listSelectedChm2.remove(model);
                    i_chm_count1--;
                }
            }
        });

        // The negative button acts as Done. Pressing it clears the search, rebuilds the selection
        // strings and the shared list, updates the count label and closes the dialog.
        mBuilder.setNegativeButton(resources.getString(R.string.done), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                // Clearing the search box fires the TextWatcher added below, so filterchm1 runs
                // once with an empty string before the selection is read, while the dialog is
                // still open.
                edtsearch.getText().clear();
                strChmID1 = "";
                strChmName1 = "";
                String selectedUsers = "";
                String selectedUserstwo = "";
                Log.d("listSelected_Chemsize", String.valueOf(listSelectedChm2.size()));
                // Rebuilt on every Done press: it is cleared first, then filled with every entry
                // of listSelectedChm2, checked or not. Being static, it outlives this activity
                // instance and is shared with any other instance.
                listSelectedChmnew2.clear();
                tvche_count1.setText(String.valueOf(i_chm_count1));
                // An empty selection list shows "0" whatever i_chm_count1 holds.
                if (listSelectedChm2.size() > 0) {
                    // Only checked entries contribute, and each id and name is followed by a
                    // comma. For example, checked ids 12 and 15 give strChmID1 = "12,15,". With
                    // nothing checked, both strings stay "".
                    for (int i1 = 0; i1 < listSelectedChm2.size(); i1++) {
                        if(listSelectedChm2.get(i1).isChecked()) {
                            selectedUsers += listSelectedChm2.get(i1).getStrname() + ",";
                            Log.d("selectedUsersval", selectedUsers);

                            selectedUserstwo += listSelectedChm2.get(i1).getStrid() + ",";
                            Log.d("selectedUsersval", selectedUsers);
                            strChmID1 = selectedUserstwo;
                            strChmName1 = selectedUsers;
                        }
                    }
                    listSelectedChmnew2.addAll(listSelectedChm2);
                    String[] items1 = strChmID1.split(",");
                    String[] items2 = strChmName1.split(",");
                    tvche_count1.setText(String.valueOf(i_chm_count1));
                } else {
                    tvche_count1.setText("0");
                }
                dialogInterface.dismiss();
            }
        });

        rv_list.setLayoutManager(new LinearLayoutManager(CreateEventnew.this));
        rv_list.setItemAnimator(new DefaultItemAnimator());
        rv_list.setAdapter(muladapter);

        AlertDialog mDialog = mBuilder.create();
        edtsearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // Call back the Adapter with current character to Filter
                String text = edtsearch.getText().toString().toLowerCase(Locale.getDefault());
                // The text is lowercased with the device default locale, so the same input can
                // yield different filter text per locale, such as the Turkish dotted and dotless
                // i.
                filterchm1(text);
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        mDialog.show();

    }

    /**
     * Same flow as showalertchm2, but over Chm_list3, with guard tpclustdata2, count i_chm_count2
     * and strChmID2/strChmName2. Session 1 uses the *22 parsers, session 2 the *33 ones.
     */
    public void showalertchm3() {
        if (intentid.equals("2")) {

            if (CustomerMeList.get(0).getDesigCode().equalsIgnoreCase("MR")) {
                tpclustdata2++;
                if (tpclustdata2 == 1) {
                    if (session_count == 1) {
                        parseclust22();
                        parsechm22();
                        parsedoc22();
                        parseskt22();
                        parsejw22();
                        parsehosp22();
                    } else if (session_count == 2) {

                        parseclust33();
                        parsechm33();
                        parsedoc33();
                        parsestk33();
                        parsejw33();
                        parsehosp33();
                    } else {
                        parsearrayclust1();
                        parsearraydoct1();
                        parsearraychm1();
                        parsearraystk1();
                        parsearrayjw();
                        parsearrayhosp1();
                    }
                }
            } else {
                tpclustdata2++;
                if (tpclustdata2 == 1) {

                    if (session_count == 1) {
                        parseclust22();
                        parsechm22();
                        parsedoc22();
                        parseskt22();
                        parsejw22();
                        parsehosp22();
                    } else if (session_count == 2) {

                        parseclust33();
                        parsechm33();
                        parsedoc33();
                        parsestk33();
                        parsejw33();
                        parsehosp33();
                    } else {
                        parsearrayclust1();
                        parsearraydoct1();
                        parsearraychm1();
                        parsearraystk1();
                        parsearrayjw();
                        parsearrayhosp1();
                    }
                }
            }
        }
        // Counts openings made with intentid "1". This counter is separate from the tpclustdata2
        // guard.
        if (intentid.equals("1")) {
            tpchmdata2 = tpchmdata2 + 1;
        }

        final AlertDialog.Builder mBuilder = new AlertDialog.Builder(CreateEventnew.this);
        View mView = getLayoutInflater().inflate(R.layout.multiple_openmodal, null);

        EditText edtsearch = (EditText) mView.findViewById(R.ViewIds.search_multiple);
        TextView tv_searchheader_mul = (TextView) mView.findViewById(R.ViewIds.tv_searchheader_mul);
        mBuilder.setView(mView);
        edtsearch.setHint(resources.getString(R.string.search) + " " + Shared_Preference_Common.getChmCapFromSP(this));
        tv_searchheader_mul.setText(resources.getString(R.string.select) + " " + Shared_Preference_Common.getChmCapFromSP(this));
        RecyclerView rv_list = (RecyclerView) mView.findViewById(R.ViewIds.dailogrv_list_mul);

        muladapter = new Multicheckadapter(Chm_list3, CreateEventnew.this, new OnCampaignClicklistener() {
            @Override
            public void classCampaignItem_addClass(Multicheckclass model) {
                if (model != null) {
                    listSelectedChm3.add(model);
                    i_chm_count2++;
                }
            }

            @Override
            public void classCampaignItem_removeClass(Multicheckclass model) {
                if (model != null) {
                    listSelectedChm3.remove(model);
                    i_chm_count2--;
                }
            }
        });

        mBuilder.setNegativeButton(resources.getString(R.string.done), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                edtsearch.getText().clear();
                strChmID2 = "";
                strChmName2 = "";
                String selectedUsers = "";
                String selectedUserstwo = "";
                Log.d("listSelected_Chemsize", String.valueOf(listSelectedChm.size()));
                listSelectedChmnew3.clear();
                tvche_count2.setText(String.valueOf(i_chm_count2));
                if (listSelectedChm3.size() > 0) {
                    for (int i1 = 0; i1 < listSelectedChm3.size(); i1++) {
                        if(listSelectedChm3.get(i1).isChecked()) {
                            selectedUsers += listSelectedChm3.get(i1).getStrname() + ",";
                            Log.d("selectedUsersval", selectedUsers);

                            selectedUserstwo += listSelectedChm3.get(i1).getStrid() + ",";
                            Log.d("selectedUsersval", selectedUsers);
                            strChmID2 = selectedUserstwo;
                            strChmName2 = selectedUsers;
                        }
                    }
                    listSelectedChmnew3.addAll(listSelectedChm3);
                    String[] items1 = strChmID2.split(",");
                    String[] items2 = strChmName2.split(",");
                    tvche_count2.setText(String.valueOf(i_chm_count2));
                } else {
                    tvche_count2.setText("0");
                }
                dialogInterface.dismiss();
            }
        });

        rv_list.setLayoutManager(new LinearLayoutManager(CreateEventnew.this));
        rv_list.setItemAnimator(new DefaultItemAnimator());
        rv_list.setAdapter(muladapter);

        AlertDialog mDialog = mBuilder.create();
        edtsearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // Call back the Adapter with current character to Filter
                String text = edtsearch.getText().toString().toLowerCase(Locale.getDefault());
                filterchm2(text);
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        mDialog.show();

    }

    /**
     * Same flow over Stkt_list, with guard tpclustdata, count i_stkt_count and
     * strstktID/strstktName. Session 1 uses the *21 parsers, session 2 the *31 ones.
     */
    public void showalertstok1() {
        if (intentid.equals("2")) {
            if (CustomerMeList.get(0).getDesigCode().equalsIgnoreCase("MR")) {
                tpclustdata++;
                if (tpclustdata == 1) {
                    Log.d("dataaa111testing", "testing11 1 1 1");

                    if (session_count == 1) {
                        parseclust21();
                        parsechm21();
                        parsedoc21();
                        parseskt21();
                        parsejw21();
                        parsehosp21();
                    } else if (session_count == 2) {

                        parseclust31();
                        parsechm31();
                        parsedoc31();
                        parsestk31();
                        parsejw31();
                        parsehosp31();
                    } else {
                        parsearrayclust1();
                        parsearraydoct1();
                        parsearraychm1();
                        parsearraystk1();
                        parsearrayjw();
                        parsearrayhosp1();
                    }
                }
            } else {
                tpclustdata++;
                if (tpclustdata == 1) {

                    if (session_count == 1) {
                        parseclust21();
                        parsechm21();
                        parsedoc21();
                        parseskt21();
                        parsejw21();
                        parsehosp21();
                    } else if (session_count == 2) {

                        parseclust31();
                        parsechm31();
                        parsedoc31();
                        parsestk31();
                        parsejw31();
                        parsehosp31();
                    } else {
                        parsearrayclust1();
                        parsearraydoct1();
                        parsearraychm1();
                        parsearraystk1();
                        parsearrayjw();
                        parsearrayhosp1();
                    }

                }
            }
        }
        if (intentid.equals("1")) {
            tpstktdatas = tpstktdatas + 1;
        }

        final AlertDialog.Builder mBuilder = new AlertDialog.Builder(CreateEventnew.this);
        View mView = getLayoutInflater().inflate(R.layout.multiple_openmodal, null);

        EditText edtsearch = (EditText) mView.findViewById(R.ViewIds.search_multiple);
        TextView tv_searchheader_mul = (TextView) mView.findViewById(R.ViewIds.tv_searchheader_mul);
        mBuilder.setView(mView);
        edtsearch.setHint(resources.getString(R.string.search) + " " + Shared_Preference_Common.getStkCapFromSP(this));
        tv_searchheader_mul.setText(resources.getString(R.string.select) + " " + Shared_Preference_Common.getStkCapFromSP(this));
        RecyclerView rv_list = (RecyclerView) mView.findViewById(R.ViewIds.dailogrv_list_mul);

        muladapter = new Multicheckadapter(Stkt_list, CreateEventnew.this, new OnCampaignClicklistener() {
            @Override
            public void classCampaignItem_addClass(Multicheckclass model) {
                if (model != null) {
                    listSelectedstkt.add(model);
                    i_stkt_count++;
                }
            }

            @Override
            public void classCampaignItem_removeClass(Multicheckclass model) {
                if (model != null) {
                    listSelectedstkt.remove(model);
                    i_stkt_count--;
                }
            }
        });

        mBuilder.setNegativeButton(resources.getString(R.string.done), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                edtsearch.getText().clear();
                strstktID = "";
                strstktName = "";
                String selectedUsers = "";
                String selectedUserstwo = "";
                Log.d("listSelected_doctorsize", String.valueOf(listSelectedstkt.size()));
                listSelectedstktnew.clear();
                tvstkt_count.setText(String.valueOf(i_stkt_count));
                if (listSelectedstkt.size() > 0) {
                    for (int i1 = 0; i1 < listSelectedstkt.size(); i1++) {
                        if(listSelectedstkt.get(i1).isChecked()) {
                            selectedUsers += listSelectedstkt.get(i1).getStrname() + ",";
                            Log.d("selectedUsersval", selectedUsers);

                            selectedUserstwo += listSelectedstkt.get(i1).getStrid() + ",";
                            Log.d("selectedUsersval", selectedUsers);
                            strstktID = selectedUserstwo;
                            strstktName = selectedUsers;
                        }
                    }
                    // Same rebuild as in showalertchm2: cleared, then refilled with all of
                    // listSelectedstkt, checked or not.
                    listSelectedstktnew.addAll(listSelectedstkt);
                    String[] items1 = strstktID.split(",");
                    String[] items2 = strstktName.split(",");

                    tvstkt_count.setText(String.valueOf(i_stkt_count));
                } else {
                    tvstkt_count.setText("0");
                }
                dialogInterface.dismiss();
            }
        });

        rv_list.setLayoutManager(new LinearLayoutManager(CreateEventnew.this));
        rv_list.setItemAnimator(new DefaultItemAnimator());
        rv_list.setAdapter(muladapter);

        AlertDialog mDialog = mBuilder.create();
        edtsearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // Call back the Adapter with current character to Filter
                String text = edtsearch.getText().toString().toLowerCase(Locale.getDefault());
                filterstkt(text);
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        mDialog.show();

    }

    Multicheckadapter muladapter;
    TextView tvche_count1, tvche_count2;
    ArrayList<Multicheckclass> Chm_list2 = new ArrayList<>();

    ArrayList<Multicheckclass> Chm_list3 = new ArrayList<>();
    /**
     * Incremented and decremented by the adapter callbacks, and shown in the count labels on Done.
     */
    private int i_chm_count1, i_chm_count2;

    TextView tvstkt_count;
    ArrayList<Multicheckclass> Stkt_list = new ArrayList<>();

    private int i_stkt_count;
    /**
     * One-shot guards, one per dialog. They start at 0, and the matching parse set runs only when
     * an increment brings one to exactly 1, so opening one dialog does not stop another from
     * running its own parse set.
     */
    int tpclustdata1;
    int tpclustdata = 0;
    int tpclustdata2;
    Resources resources;
    int session_count;
    List<CustomerMe> CustomerMeList;
}
