package com.melratix.sanmedley.activity.tp.activity;

import android.app.AlertDialog;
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

// Dialogs that let the user pick chemists and stockists for a tour plan, with their search filters.
public class TourPlanCreateEvent extends AppCompatActivity {
    Resources resources;
    List<CustomerMe> CustomerMeList;

    /**
     * These four lists are static, so every instance shares them and they outlive the activity.
     * Only the Done handlers clear and refill them.
     */
    public static ArrayList<Multicheckclass> listSelectedstktnew2 = new ArrayList<>();
    public static ArrayList<Multicheckclass> listSelectedChmnew2 = new ArrayList<>();
    public static ArrayList<Multicheckclass> listSelectedChmnew3 = new ArrayList<>();
    public static ArrayList<Multicheckclass> listSelectedstktnew = new ArrayList<>();
    ArrayList<Multicheckclass> Stkt_list2;
    Multicheckadapter muladapter;


    public ArrayList<Multicheckclass> listSelectedChm;
    public ArrayList<Multicheckclass> listSelectedstkt;


    /**
     * Badge count for the first stockist dialog. Only adapter callbacks change it, and it is not
     * reset when the dialog reopens.
     */
    private int i_stkt_count;
    ArrayList<Multicheckclass> Chm_list2;
    ArrayList<Multicheckclass> Stkt_list;
    ArrayList<Multicheckclass> Chm_list3;

    /**
     * Badge counts for the second stockist dialog and the two chemist dialogs. Each follows its
     * own adapter callbacks.
     */
    private int i_stkt_count1;
    private int i_chm_count1;
    private int i_chm_count2;


    public ArrayList<Multicheckclass> listSelectedstkt2;
    public ArrayList<Multicheckclass> listSelectedChm2;
    public ArrayList<Multicheckclass> listSelectedChm3;


    TextView tvstkt_count, tvstkt_count1, tvche_count2, tvche_count1;

    /**
     * 1 and 2 select the session-specific loaders, and any other value selects the parsearray
     * loaders.
     */
    int session_count;
    int i;

    /**
     * Open counters. Each loader block runs only when its counter first reaches 1, and
     * tpclustdata1 is shared by showalertchm2 and showalertstok2.
     */
    int tpchmdata2, tpstktdatas, tpstktdatas1, tpclustdata, tpclustdata2, tpclustdata1;


    /**
     * Comma-joined ids and names of checked entries, each with a trailing comma. They are "" when
     * nothing is checked.
     */
    String strstktID1, strstktName1, strstktID, strstktName, strChmID1, strChmName1, strChmID2, strChmName2;

    String intentid;

    /**
     * Opens the multi-select chemist dialog over Chm_list2. Picks go to listSelectedChm2 and
     * i_chm_count1. Done writes strChmID1, strChmName1, tvche_count1 and the static
     * listSelectedChmnew2. Each call builds a new view, adapter and dialog and replaces
     * muladapter.
     */
    public void showalertchm2() {
        // On the first open, load the lists for the current session
        if (intentid.equals("2")) {
            // get(0) throws if CustomerMeList is empty, and intentid must be non-null above. Both
            // designation branches below run the same loaders in the same order.
            if (!CustomerMeList.get(0).getDesigCode().equalsIgnoreCase("MR")) {
                tpclustdata1 = tpclustdata1 + 1;
                // tpclustdata1 is also bumped by showalertstok2, so in mode "2" only the first of
                // those two dialogs to open runs the loaders, and the other opens without loading.
                // The counter keeps rising on later opens, so this test passes once per activity
                // instance.
                if (tpclustdata1 == 1) {
                    // session_count picks the loader set: 1 runs the ...22 loaders, 2 the ...32
                    // loaders, and any other value the parsearray loaders.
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
                tpclustdata1 = tpclustdata1 + 1;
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
        AlertDialog.Builder builder = new AlertDialog.Builder(
                this);
        View dialogLayout = (View) getLayoutInflater().inflate(
                R.layout.multiple_openmodal, null);
        final EditText search_multiple = (EditText) dialogLayout.findViewById(R.id.search_multiple);
        final TextView tv_mul = (TextView) dialogLayout.findViewById(R.id.tv_searchheader_mul);
        builder.setView(dialogLayout);
        // Hint and header use the chemist caption stored in shared preferences.
        search_multiple.setHint(resources.getString(R.string.search) + " " + Shared_Preference_Common.getChmCapFromSP(this) );
        tv_mul.setText(resources.getString(R.string.select) + " " + Shared_Preference_Common.getChmCapFromSP(this));
        RecyclerView rv_mul = (RecyclerView) dialogLayout.findViewById(R.id.dailogrv_list_mul);
        muladapter = new Multicheckadapter(Chm_list2, this, new OnCampaignClicklistener() {
            @Override
            public void classCampaignItem_addClass(Multicheckclass bean) {
                if (bean != null) {
                    // Neither listSelectedChm2 nor i_chm_count1 is reset in this method, so picks
                    // carry over from earlier opens of the dialog.
                    listSelectedChm2.add(bean);
                    i_chm_count1++;
                }
            }

            @Override
            public void classCampaignItem_removeClass(Multicheckclass bean) {
                if (bean != null) {
                    // remove(Object) drops the first entry equal to bean. The count drops on every
                    // callback, so it tracks callbacks rather than list size.
                    listSelectedChm2.remove(bean);
                    i_chm_count1--;
                }
            }
        });

        builder.setNegativeButton(resources.getString(R.string.done),
                (dialog, id) -> {
                    // Clearing a non-empty query fires the text watcher, so filterchm1 runs with
                    // "" before the totals are built.
                    search_multiple.getText().clear();
                    String selectedUsers = "";
                    String selectedUserid = "";
                    strChmID1 = "";
                    strChmName1 = "";
                    Log.d("listSelected_Chemsize", String.valueOf(listSelectedChm2.size()));

                    listSelectedChmnew2.clear();

                    tvche_count1.setText(String.valueOf(i_chm_count1));

                    // An empty list shows "0" and leaves strChmID1 and strChmName1 as "". A
                    // non-empty list with nothing checked also leaves both strings as "".
                    if (listSelectedChm2.size() > 0) {
                        for (int j = 0; j < listSelectedChm2.size(); j++) {
                            // Only checked entries reach the strings, and each value ends with a
                            // comma; for example, checked ids 5 and 9 give "5,9,".
                            if (listSelectedChm2.get(j).isChecked()) {
                                selectedUsers += listSelectedChm2.get(j).getStrname() + ",";
                                Log.d("selectedUsersval", selectedUsers);
                                selectedUserid += listSelectedChm2.get(j).getStrid() + ",";
                                Log.d("selectedUsersval", selectedUsers);
                                strChmID1 = selectedUserid;
                                strChmName1 = selectedUsers;
                            }
                        }
                        // The static copy takes every entry in listSelectedChm2, checked or not;
                        // only the strings above filter by isChecked.
                        listSelectedChmnew2.addAll(listSelectedChm2);
                        strChmID1 = selectedUserid;
                        // split drops the trailing empty piece, so "5,9," gives {"5","9"}, but ""
                        // gives {""}, which has one element. arryselectedUser holds the ids and
                        // arryselectedUserid the names.
                        String[] arryselectedUser = strChmID1.split(",");
                        strChmName1 = selectedUsers;
                        // A name that contains a comma splits into extra pieces here.
                        String[] arryselectedUserid = strChmName1.split(",");
                        tvche_count1.setText(String.valueOf(i_chm_count1));

                    } else tvche_count1.setText("0");
                    // Done is the only button. Closing with back skips this handler, which leaves
                    // the list and count changed by the adapter but keeps the strings, the static
                    // copy and the badge as they were.
                    dialog.dismiss();
                });


        rv_mul.setLayoutManager(new LinearLayoutManager(this));
        rv_mul.setItemAnimator(new DefaultItemAnimator());
        rv_mul.setAdapter(muladapter);
        final AlertDialog add_chemist_dialog = builder.create();
        search_multiple.addTextChangedListener(new TextWatcher() {

            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {

                // Reads the field rather than s, and lower-cases with the device's default locale
                // before filtering.
                String text = search_multiple.getText().toString().toLowerCase(Locale.getDefault());
                filterchm1(text);
            }

            @Override
            public void beforeTextChanged(CharSequence arg0, int arg1, int arg2,
                                          int arg3) {
            }

            @Override
            public void afterTextChanged(Editable arg0) {
            }
        });
        add_chemist_dialog.show();
    }

    /**
     * Same flow as showalertchm2, but over Chm_list3, using listSelectedChm3, i_chm_count2,
     * strChmID2, strChmName2, tvche_count2 and the static listSelectedChmnew3.
     */
    public void showalertchm3() {
        if (intentid.equals("2")) {
            if (!CustomerMeList.get(0).getDesigCode().equalsIgnoreCase("MR")) {
                // Only this method touches tpclustdata2, so its loaders run on its own first open
                // in mode "2". Session 1 uses the ...22 loaders and session 2 the ...33 loaders.
                tpclustdata2 = tpclustdata2 + 1;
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
                tpclustdata2 = tpclustdata2 + 1;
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
        if (intentid.equals("1")) {
            // In mode "1" this only counts opens, and no loader runs on that path.
            tpchmdata2 = tpchmdata2 + 1;
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(
                this);
        View dialogLayout = (View) getLayoutInflater().inflate(
                R.layout.multiple_openmodal, null);
        final EditText search_multiple = (EditText) dialogLayout.findViewById(R.id.search_multiple);
        final TextView tv_mul = (TextView) dialogLayout.findViewById(R.id.tv_searchheader_mul);
        builder.setView(dialogLayout);

        search_multiple.setHint(resources.getString(R.string.search) + " " + Shared_Preference_Common.getChmCapFromSP(this));
        tv_mul.setText(resources.getString(R.string.select) + " " + Shared_Preference_Common.getChmCapFromSP(this));
        RecyclerView rv_mul = (RecyclerView) dialogLayout.findViewById(R.id.dailogrv_list_mul);

        muladapter = new Multicheckadapter(Chm_list3, this, new OnCampaignClicklistener() {
            @Override
            public void classCampaignItem_addClass(Multicheckclass bean) {
                if (bean != null) {
                    listSelectedChm3.add(bean);
                    i_chm_count2++;
                }
            }

            @Override
            public void classCampaignItem_removeClass(Multicheckclass bean) {
                if (bean != null) {
                    // The count drops on every callback, even when bean was not in the list.
                    listSelectedChm3.remove(bean);
                    i_chm_count2--;
                }
            }
        });

        builder.setNegativeButton(resources.getString(R.string.done),
                (dialog, id) -> {
                    search_multiple.getText().clear();
                    String selectedUsers = "";
                    String selectedUserid = "";
                    strChmID2 = "";
                    strChmName2 = "";
                    Log.d("listSelected_Chemsize", String.valueOf(listSelectedChm.size()));

                    listSelectedChmnew3.clear();

                    tvche_count2.setText(String.valueOf(i_chm_count2));

                    // An empty list shows "0" and leaves strChmID2 and strChmName2 as "".
                    if (listSelectedChm3.size() > 0) {
                        for (int j = 0; j < listSelectedChm3.size(); j++) {
                            if (listSelectedChm3.get(j).isChecked()) {
                                selectedUsers += listSelectedChm3.get(j).getStrname() + ",";
                                Log.d("selectedUsersval", selectedUsers);
                                selectedUserid += listSelectedChm3.get(j).getStrid() + ",";
                                Log.d("selectedUsersval", selectedUsers);
                                strChmID2 = selectedUserid;
                                strChmName2 = selectedUsers;
                            }
                        }
                        // Copies every entry of listSelectedChm3, checked or not, into the static
                        // list.
                        listSelectedChmnew3.addAll(listSelectedChm3);
                        strChmID2 = selectedUserid;
                        String[] arryselectedUser = strChmID2.split(",");
                        strChmName2 = selectedUsers;
                        String[] arryselectedUserid = strChmName2.split(",");
                        tvche_count2.setText(String.valueOf(i_chm_count2));

                    } else tvche_count2.setText("0");
                    dialog.dismiss();
                });


        rv_mul.setLayoutManager(new LinearLayoutManager(this));
        rv_mul.setItemAnimator(new DefaultItemAnimator());
        rv_mul.setAdapter(muladapter);
        final AlertDialog add_chemist_dialog = builder.create();
        search_multiple.addTextChangedListener(new TextWatcher() {

            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {

                String text = search_multiple.getText().toString().toLowerCase(Locale.getDefault());
                filterchm2(text);
            }

            @Override
            public void beforeTextChanged(CharSequence arg0, int arg1, int arg2,
                                          int arg3) {
            }

            @Override
            public void afterTextChanged(Editable arg0) {
            }
        });
        add_chemist_dialog.show();
    }

    /**
     * Stockist dialog over Stkt_list. Picks go to listSelectedstkt and i_stkt_count. Done writes
     * strstktID, strstktName, tvstkt_count and the static listSelectedstktnew.
     */
    public void showalertstok1() {

        if (intentid.equals("2")) {
            if (!CustomerMeList.get(0).getDesigCode().equalsIgnoreCase("MR")) {
                // tpclustdata is used only here. Session 1 runs the ...21 loaders and session 2
                // the ...31 loaders.
                tpclustdata = tpclustdata + 1;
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
            } else {
                tpclustdata = tpclustdata + 1;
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
            }
        }

        if (intentid.equals("1")) {
            // In mode "1" this only counts opens, and no loader runs on that path.
            tpstktdatas = tpstktdatas + 1;
        }

        final AlertDialog.Builder builder = new AlertDialog.Builder(
                this);
        View dialogLayout = (View) getLayoutInflater().inflate(
                R.layout.multiple_openmodal, null);
        final EditText search_multiple = (EditText) dialogLayout.findViewById(R.id.search_multiple);
        final TextView tv_mul = (TextView) dialogLayout.findViewById(R.id.tv_searchheader_mul);
        builder.setView(dialogLayout);
        // Hint and header use the stockist caption stored in shared preferences.
        search_multiple.setHint(resources.getString(R.string.search) + " " + Shared_Preference_Common.getStkCapFromSP(this));
        tv_mul.setText(resources.getString(R.string.select) + " " + Shared_Preference_Common.getStkCapFromSP(this));
        RecyclerView rv_mul = (RecyclerView) dialogLayout.findViewById(R.id.dailogrv_list_mul);

        muladapter = new Multicheckadapter(Stkt_list, this, new OnCampaignClicklistener() {
            @Override
            public void classCampaignItem_addClass(Multicheckclass bean) {
                if (bean != null) {
                    listSelectedstkt.add(bean);
                    i_stkt_count++;
                }
            }

            @Override
            public void classCampaignItem_removeClass(Multicheckclass bean) {
                if (bean != null) {
                    // The count drops on every callback, so it follows callbacks rather than list
                    // size.
                    listSelectedstkt.remove(bean);
                    i_stkt_count--;
                }
            }
        });

        builder.setNegativeButton(resources.getString(R.string.done),
                (dialog, id) -> {
                    // Clearing a non-empty query fires the watcher, so filterstkt runs with "".
                    search_multiple.getText().clear();
                    String selectedUsers = "";
                    String selectedUserid = "";
                    strstktID = "";
                    strstktName = "";
                    Log.d("listSelected_doctorsize", String.valueOf(listSelectedstkt.size()));

                    listSelectedstktnew.clear();

                    tvstkt_count.setText(String.valueOf(i_stkt_count));

                    // An empty list shows "0" and leaves strstktID and strstktName as "".
                    if (listSelectedstkt.size() > 0) {
                        for (int j = 0; j < listSelectedstkt.size(); j++) {
                            if (listSelectedstkt.get(j).isChecked()) {
                                selectedUsers += listSelectedstkt.get(j).getStrname() + ",";
                                Log.d("selectedUsersval", selectedUsers);
                                selectedUserid += listSelectedstkt.get(j).getStrid() + ",";
                                Log.d("selectedUsersval", selectedUsers);
                                strstktID = selectedUserid;
                                strstktName = selectedUsers;
                            }
                        }
                        // Copies every entry of listSelectedstkt, checked or not, into the static
                        // list.
                        listSelectedstktnew.addAll(listSelectedstkt);
                        strstktID = selectedUserid;
                        String[] arryselectedUser = strstktID.split(",");
                        strstktName = selectedUsers;
                        String[] arryselectedUserid = strstktName.split(",");
                        tvstkt_count.setText(String.valueOf(i_stkt_count));

                    } else {
                        tvstkt_count.setText("0");
                    }
                    dialog.dismiss();
                });

        rv_mul.setLayoutManager(new LinearLayoutManager(this));
        rv_mul.setItemAnimator(new DefaultItemAnimator());
        rv_mul.setAdapter(muladapter);
        final AlertDialog add_chemist_dialog = builder.create();
        search_multiple.addTextChangedListener(new TextWatcher() {

            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {

                String text = search_multiple.getText().toString().toLowerCase(Locale.getDefault());
                filterstkt(text);
            }

            @Override
            public void beforeTextChanged(CharSequence arg0, int arg1, int arg2,
                                          int arg3) {
            }

            @Override
            public void afterTextChanged(Editable arg0) {
            }
        });
        add_chemist_dialog.show();

    }

    /**
     * Second stockist dialog over Stkt_list2. Picks go to listSelectedstkt2 and i_stkt_count1.
     * Done writes strstktID1, strstktName1, tvstkt_count1 and the static listSelectedstktnew2. It
     * uses the same loaders as showalertchm2.
     */
    public void showalertstok2() {
        if (intentid.equals("2")) {
            if (!CustomerMeList.get(0).getDesigCode().equalsIgnoreCase("MR")) {
                // tpclustdata1 is shared with showalertchm2, so this block is skipped if that
                // dialog was opened first in mode "2".
                tpclustdata1 = tpclustdata1 + 1;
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
            } else {
                tpclustdata1 = tpclustdata1 + 1;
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

        if (intentid.equals("1")) {
            // In mode "1" this only counts opens, and no loader runs on that path.
            tpstktdatas1 = tpstktdatas1 + 1;
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(
                this);
        View dialogLayout = (View) getLayoutInflater().inflate(
                R.layout.multiple_openmodal, null);
        final EditText search_multiple = (EditText) dialogLayout.findViewById(R.id.search_multiple);
        final TextView tv_mul = (TextView) dialogLayout.findViewById(R.id.tv_searchheader_mul);
        builder.setView(dialogLayout);
        search_multiple.setHint(resources.getString(R.string.search) + " " + Shared_Preference_Common.getStkCapFromSP(this));
        tv_mul.setText(resources.getString(R.string.select) + " " + Shared_Preference_Common.getStkCapFromSP(this));
        RecyclerView rv_mul = (RecyclerView) dialogLayout.findViewById(R.id.dailogrv_list_mul);

        muladapter = new Multicheckadapter(Stkt_list2, this, new OnCampaignClicklistener() {
            @Override
            public void classCampaignItem_addClass(Multicheckclass bean) {
                if (bean != null) {
                    listSelectedstkt2.add(bean);
                    i_stkt_count1++;
                }
            }

            @Override
            public void classCampaignItem_removeClass(Multicheckclass bean) {
                if (bean != null) {
                    listSelectedstkt2.remove(bean);
                    i_stkt_count1--;
                }
            }
        });

        builder.setNegativeButton(resources.getString(R.string.done),
                (dialog, id) -> {
                    // Clearing a non-empty query fires the watcher, so filterstkt1 runs with "".
                    search_multiple.getText().clear();
                    String selectedUsers = "";
                    String selectedUserid = "";
                    strstktID1 = "";
                    strstktName1 = "";
                    Log.d("listSelected_doctorsize", String.valueOf(listSelectedstkt.size()));

                    listSelectedstktnew2.clear();

                    tvstkt_count1.setText(String.valueOf(i_stkt_count1));

                    // An empty list shows "0" and leaves strstktID1 and strstktName1 as "".
                    if (listSelectedstkt2.size() > 0) {
                        for (int j = 0; j < listSelectedstkt2.size(); j++) {
                            if (listSelectedstkt2.get(j).isChecked()) {
                                selectedUsers += listSelectedstkt2.get(j).getStrname() + ",";
                                Log.d("selectedUsersval", selectedUsers);
                                selectedUserid += listSelectedstkt2.get(j).getStrid() + ",";
                                Log.d("selectedUsersval", selectedUsers);
                                strstktID1 = selectedUserid;
                                strstktName1 = selectedUsers;
                            }
                        }
                        // Copies every entry of listSelectedstkt2, checked or not, into the static
                        // list.
                        listSelectedstktnew2.addAll(listSelectedstkt2);
                        strstktID1 = selectedUserid;
                        String[] arryselectedUser = strstktID1.split(",");
                        strstktName1 = selectedUsers;
                        String[] arryselectedUserid = strstktName1.split(",");
                        tvstkt_count1.setText(String.valueOf(i_stkt_count1));

                    } else tvstkt_count1.setText("0");
                    dialog.dismiss();
                });

        rv_mul.setLayoutManager(new LinearLayoutManager(this));
        rv_mul.setItemAnimator(new DefaultItemAnimator());
        rv_mul.setAdapter(muladapter);
        final AlertDialog add_chemist_dialog = builder.create();
        search_multiple.addTextChangedListener(new TextWatcher() {

            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {

                String text = search_multiple.getText().toString().toLowerCase(Locale.getDefault());
                filterstkt1(text);
            }

            @Override
            public void beforeTextChanged(CharSequence arg0, int arg1, int arg2,
                                          int arg3) {
            }

            @Override
            public void afterTextChanged(Editable arg0) {
            }
        });
        add_chemist_dialog.show();

    }
}
