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
import com.melratix.sanmedley.ViewIds;
import com.melratix.sanmedley.User_login.CustomerMe;
import com.melratix.sanmedley.adapter.Multicheckadapter;
import com.melratix.sanmedley.common.Shared_Preference_Common;
import com.melratix.sanmedley.listener.OnCampaignClicklistener;
import com.melratix.sanmedley.modelclass.Multicheckclass;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Screen for building a tour plan event. It opens three multi-select dialogs: one for chemists and
 * two for doctors, the second and third slots. Each dialog keeps its own source list, its
 * selection list and a running count.
 */
public class CreateEventnew extends AppCompatActivity {

    Resources resources;
    List<CustomerMe> CustomerMeList;
    ArrayList<String> doc_list2 = new ArrayList<>();
    ArrayList<String> doc_list3 = new ArrayList<>();
    ArrayList<String> doc_listid2 = new ArrayList<>();
    ArrayList<String> doc_listid3 = new ArrayList<>();
    ArrayList<Multicheckclass> Doc_list2 = new ArrayList<>();
    ArrayList<Multicheckclass> Doc_list3 = new ArrayList<>();
    ArrayList<Multicheckclass> Chm_list = new ArrayList<>();
    ArrayList<Multicheckclass> Doc_listtemp2;
    ArrayList<Multicheckclass> Doc_listtemp3;
    public ArrayList<Multicheckclass> listSelectedDoc2 = new ArrayList<>();
    public ArrayList<Multicheckclass> listSelectedDoc3 = new ArrayList<>();
    public ArrayList<Multicheckclass> listSelectedChm = new ArrayList<>();
    /**
     * These static copies outlive the activity instance and are shared by all instances. They are
     * cleared and refilled only when a dialog's Done button is pressed.
     */
    public static ArrayList<Multicheckclass> listSelectedDocnew2 = new ArrayList<>();
    public static ArrayList<Multicheckclass> listSelectedDocnew3 = new ArrayList<>();
    public static ArrayList<Multicheckclass> listSelectedChmnew = new ArrayList<>();
    TextView tvdoc_count1, tvdoc_count2, tvche_count;
    /**
     * These counts change with every add or remove callback, and the count labels show them. They
     * are not derived from the size of the selection lists.
     */
    private int i_doc_count1, i_doc_count2, i_chm_count;
    Multicheckadapter muladapter;
    String strDocID1, strDocID2, strHqID1, strHqID2, intentid, strDocName1, strDocName2, strChmID, strChmName;
    /**
     * tpclustdata, tpclustdata1 and tpclustdata2 each gate one dialog's first-time parsing. They
     * are only ever incremented.
     */
    int session_count, tpclustdata, tpclustdata1, tpclustdata2;


    public void showalertchm1() {
        // intentid must be set and CustomerMeList must have at least one entry before any dialog
        // opens. Otherwise equals or get(0) throws here.
        if (intentid.equals("2")) {
            if (!CustomerMeList.get(0).getDesigCode().equalsIgnoreCase("MR")) {
                // The counter is never reset in this class. The parsing below therefore runs only
                // on the first opening of this dialog. Later openings reuse whatever those calls
                // loaded.
                tpclustdata++;
                if (tpclustdata == 1) {
                    // session_count picks the parser family. 1 and 2 each have their own set, and
                    // any other value, including 0, falls back to the parsearray set.
                    if (session_count == 1) {
                        parseclust21();
                        parsechm21();
                        parsedoc21();
                        parseskt21();
                        parsejw22();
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
                        parsejw22();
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
        intentid.equals("1");
        // Logs every chemist name in the source list each time the dialog opens, not just the
        // selected ones.
        for (int k = 0; k < Chm_list.size(); k++) {
            Log.d("datasthumb", Chm_list.get(k).getStrname());
        }

        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        View view = getLayoutInflater().inflate(R.layout.multiple_openmodal, null);
        final EditText editText = view.findViewById(ViewIds.search_multiple);
        TextView tvheading = view.findViewById(ViewIds.tv_searchheader_mul);
        alertDialogBuilder.setView(view);
        editText.setHint(resources.getString(R.string.search) + " " + Shared_Preference_Common.getChmCapFromSP(this));
        tvheading.setText(resources.getString(R.string.select) + " " + Shared_Preference_Common.getChmCapFromSP(this));

        RecyclerView recyclerView = view.findViewById(ViewIds.dailogrv_list_mul);

        // muladapter is replaced on every opening, so it always refers to the adapter of the most
        // recently opened dialog.
        muladapter = new Multicheckadapter(Chm_list, CreateEventnew.this, new OnCampaignClicklistener() {
            @Override
            public void classCampaignItem_addClass(Multicheckclass item) {
                if (item != null) {
                    listSelectedChm.add(item);
                    // Neither i_chm_count nor listSelectedChm is reset when the dialog opens.
                    // Earlier picks and their count carry over into the next opening.
                    i_chm_count++;
                }
            }

            @Override
            public void classCampaignItem_removeClass(Multicheckclass item) {
                if (item != null) {
                    listSelectedChm.remove(item);
                    i_chm_count--;
                }
            }
        });

        alertDialogBuilder.setNegativeButton(resources.getString(R.string.done), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int Id) {
                // Clearing the search box fires onTextChanged, which calls filterchm with an empty
                // string before the dialog closes.
                editText.getText().clear();
                String selectedUsersId = "",selectedUsersval = "";
               // The ID and name strings are rebuilt from empty on every Done. If nothing in
               // listSelectedChm is checked, both stay "".
               strChmID = "";
               strChmName = "";
                Log.d("listSelected_Chemsize", String.valueOf(listSelectedChm.size()));
                listSelectedChmnew.clear();
                tvche_count.setText(String.valueOf(i_chm_count));
                if (listSelectedChm.size() > 0) {
                    for (int i = 0; i < listSelectedChm.size(); i++) {
                        if (listSelectedChm.get(i).isChecked()) {
                            // Each checked item appends its value and a comma. Checking IDs 12 and
                            // 15 gives "12,15,", and split(",") drops the trailing empty piece,
                            // giving {"12", "15"}.
                            selectedUsersval = selectedUsersval + listSelectedChm.get(i).getStrname() + ",";
                            Log.d("selectedUsersval", selectedUsersval);
                            selectedUsersId = (selectedUsersId + listSelectedChm.get(i).getStrid()) + ",";
                            Log.d("selectedUsersval", selectedUsersval);
                            strChmID = selectedUsersId;
                            strChmName = selectedUsersval;
                        }
                    }
                    // The static copy receives every entry of listSelectedChm, checked or not, so
                    // it can be read after this dialog is gone.
                    listSelectedChmnew.addAll(listSelectedChm);
                    String[] usersid_array = strChmID.split(",");
                    String[] users_array = strChmName.split(",");
                    tvche_count.setText(String.valueOf(i_chm_count));
                } else {
                    tvche_count.setText("0");
                }
                dialog.dismiss();
            }
        });

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        recyclerView.setAdapter(muladapter);
        final AlertDialog alertD = alertDialogBuilder.create();
        editText.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence cs, int arg1, int arg2, int arg3) {
                // When user changed the Text
                String text = editText.getText().toString().toLowerCase(Locale.getDefault());
                // The query is lower-cased with the device's default locale, so "ABC" reaches
                // filterchm as "abc".
                filterchm(text);

            }

            @Override
            public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {

            }

            @Override
            public void afterTextChanged(Editable arg0) {
            }
        });
        alertD.show();
    }

    public void showalertdoc2() {
        if (intentid.equals("2")) {
            if (!CustomerMeList.get(0).getDesigCode().equalsIgnoreCase("MR")) {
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

        // This loading is not gated by a counter, so it runs on every opening of the dialog. The
        // doctor master is keyed by the user's own sf code for MR. For other designations it is
        // keyed by strHqID1, giving "doctor_master_" followed by that ID.
        if (intentid.equals("1")) {
            String sf_code1 = "";
            if (CustomerMeList.get(0).getDesigCode().equalsIgnoreCase("MR")) {
                sf_code1 = "doctor_master_" + Shared_Preference_Common.getsfcodeFromSP(this);
            } else {
                sf_code1 = "doctor_master_" + strHqID1;
            }
            String sf_codedrt = getvalues(sf_code1);
            // The stored value may be missing, empty or the literal text "null". In each of those
            // cases one empty placeholder is appended to both doc_list2 and doc_listid2, and
            // another is added on each further opening.
            if (sf_codedrt == null || sf_codedrt.isEmpty() || sf_codedrt.equals("null")) {
                doc_list2.add("");
                doc_listid2.add("");
            } else {
                parseJsonDatadoctor2(sf_codedrt, Doc_listtemp2);
            }
        }

        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        View view = getLayoutInflater().inflate(R.layout.multiple_openmodal, null);
        final EditText editText = view.findViewById(ViewIds.search_multiple);
        TextView tvheading = view.findViewById(ViewIds.tv_searchheader_mul);
        alertDialogBuilder.setView(view);
        editText.setHint(resources.getString(R.string.search) + " " + Shared_Preference_Common.getDrCapFromSP(this));
        tvheading.setText(resources.getString(R.string.select) + " " + Shared_Preference_Common.getDrCapFromSP(this));
        RecyclerView recyclerView = view.findViewById(ViewIds.dailogrv_list_mul);

        // The adapter and the Done handler both work on the same Doc_list2 object. The checked
        // flags read at Done are the ones on these list items.
        muladapter = new Multicheckadapter(Doc_list2, CreateEventnew.this, new OnCampaignClicklistener() {

            @Override
            public void classCampaignItem_addClass(Multicheckclass item) {
                if (item != null) {
                    listSelectedDoc2.add(item);
                    // i_doc_count1 feeds tvdoc_count1. Like the chemist count, it persists between
                    // openings.
                    i_doc_count1++;
                }
            }

            @Override
            public void classCampaignItem_removeClass(Multicheckclass item) {
                if (item != null) {
                    listSelectedDoc2.remove(item);
                    i_doc_count1--;
                }
            }

        });

        // Builder buttons close the dialog once the listener returns, so this handler needs no
        // dismiss call. Positive or negative only sets where the button sits.
        alertDialogBuilder.setPositiveButton(resources.getString(R.string.done), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int Id) {
                editText.getText().clear();
                String selectedUsersId = "",selectedUsersval = "";
               strDocID1 = "";
               strDocName1="";
                Log.d("listSelected_doctorsize", String.valueOf(listSelectedDoc2.size()));
                listSelectedDocnew2.clear();
                if (listSelectedDoc2.size() > 0) {
                    // Unlike the chemist dialog, the doctor IDs and names come from the checked
                    // items of the full Doc_list2. listSelectedDoc2 only decides whether the
                    // strings are built at all.
                    for (int i = 0; i < Doc_list2.size(); i++) {
                        if (Doc_list2.get(i).isChecked()) {
                            selectedUsersval = selectedUsersval + Doc_list2.get(i).getStrname() + ",";
                            Log.d("selectedUsersval", selectedUsersval);
                            selectedUsersId = (selectedUsersId + Doc_list2.get(i).getStrid()) + ",";
                            Log.d("selectedUsersval", selectedUsersval);
                           strDocID1 = selectedUsersId;
                           strDocName1 = selectedUsersval;
                        }
                    }
                    // All entries of listSelectedDoc2 are copied, checked or not, after the static
                    // list is cleared above.
                    listSelectedDocnew2.addAll(listSelectedDoc2);
                    String[] usersid_array = strDocID1.split(",");
                    String[] users_array = strDocName1.split(",");
                    // The label shows the callback count, not the number of checked items found in
                    // the loop.
                    tvdoc_count1.setText(String.valueOf(i_doc_count1));
                } else {
                    // With no selections, the label drops to 0 and strDocID1 and strDocName1 stay
                    // "".
                    tvdoc_count1.setText("0");
                }
            }
        });

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        recyclerView.setAdapter(muladapter);

        final AlertDialog alertD = alertDialogBuilder.create();
        editText.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence cs, int arg1, int arg2, int arg3) {
                // When user changed the Text
                String text = editText.getText().toString().toLowerCase(Locale.getDefault());
                // Filters the first doctor dialog's list via filter1, with the query lower-cased
                // under the default locale.
                filter1(text);

            }

            @Override
            public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {

            }

            @Override
            public void afterTextChanged(Editable arg0) {
            }
        });
        alertD.show();
    }

    public void showalertdoc3() {
        if (intentid.equals("2")) {
            if (!CustomerMeList.get(0).getDesigCode().equalsIgnoreCase("MR")) {
                // The third dialog has its own counter, so its first-time parsing is independent
                // of the other two dialogs.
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
        if (intentid.equals("1")) {
            String sf_code1 = "";
            if (CustomerMeList.get(0).getDesigCode().equalsIgnoreCase("MR")) {
                sf_code1 = "doctor_master_" + Shared_Preference_Common.getsfcodeFromSP(this);
            } else {
                // The second doctor dialog uses strHqID2 for non-MR users. It fills doc_list3,
                // doc_listid3 and Doc_listtemp3, kept apart from the first doctor dialog's lists.
                sf_code1 = "doctor_master_" + strHqID2;
            }
            String sf_codedrt = getvalues(sf_code1);
            // As in the first doctor dialog, a missing, empty or literal "null" value appends one
            // empty placeholder per opening.
            if (sf_codedrt == null || sf_codedrt.isEmpty() || sf_codedrt.equals("null")) {
                doc_list3.add("");
                doc_listid3.add("");
            } else {
                parseJsonDatadoctor3(sf_codedrt, Doc_listtemp3);
            }
        }

        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        View view = getLayoutInflater().inflate(R.layout.multiple_openmodal, null);
        final EditText editText = view.findViewById(ViewIds.search_multiple);
        TextView tvheading = view.findViewById(ViewIds.tv_searchheader_mul);
        alertDialogBuilder.setView(view);
        editText.setHint(resources.getString(R.string.search) + " " + Shared_Preference_Common.getDrCapFromSP(this));
        tvheading.setText(resources.getString(R.string.select) + " " + Shared_Preference_Common.getDrCapFromSP(this));
        RecyclerView recyclerView = view.findViewById(ViewIds.dailogrv_list_mul);


        muladapter = new Multicheckadapter(Doc_list3, CreateEventnew.this, new OnCampaignClicklistener() {
            @Override
            public void classCampaignItem_addClass(Multicheckclass item) {
                if (item != null) {
                    listSelectedDoc3.add(item);
                    // i_doc_count2 feeds tvdoc_count2 and carries over between openings along with
                    // listSelectedDoc3.
                    i_doc_count2++;
                }
            }

            @Override
            public void classCampaignItem_removeClass(Multicheckclass item) {
                if (item != null) {
                    listSelectedDoc3.remove(item);
                    i_doc_count2--;
                }
            }

        });
        alertDialogBuilder.setNegativeButton(resources.getString(R.string.done), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int Id) {
                // Clearing the query fires filter2 with an empty string before the selection is
                // read.
                editText.getText().clear();

                String selectedUsersId = "",selectedUsersval = "";
                strDocID2 = "";
                strDocName2 = "";
                Log.d("listSelected_doctorsize", String.valueOf(listSelectedDoc3.size()));
                listSelectedDocnew3.clear();
                if (listSelectedDoc3.size() > 0) {
                    // IDs and names are taken from the checked items of the full Doc_list3, in
                    // list order. Two checked doctors with IDs 7 and 9 give "7,9,".
                    for (int i = 0; i < Doc_list3.size(); i++) {
                        if (Doc_list3.get(i).isChecked()) {
                            selectedUsersval = selectedUsersval + Doc_list3.get(i).getStrname() + ",";
                            Log.d("selectedUsersval", selectedUsersval);
                            selectedUsersId = (selectedUsersId + Doc_list3.get(i).getStrid()) + ",";
                            Log.d("selectedUsersval", selectedUsersval);
                            strDocID2 = selectedUsersId;
                             strDocName2 = selectedUsersval;
                        }
                    }
                    // The static copy takes every entry of listSelectedDoc3 after being cleared,
                    // so a Done with no selections leaves it empty.
                    listSelectedDocnew3.addAll(listSelectedDoc3);
                    String[] usersid_array = strDocID2.split(",");
                    String[] users_array = strDocName2.split(",");
                    tvdoc_count2.setText(String.valueOf(i_doc_count2));
                } else {
                    tvdoc_count2.setText("0");
                }
                dialog.dismiss();
            }
        });

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        recyclerView.setAdapter(muladapter);

        final AlertDialog alertD = alertDialogBuilder.create();
        editText.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence cs, int arg1, int arg2, int arg3) {
                // When user changed the Text
                String text = editText.getText().toString().toLowerCase(Locale.getDefault());
                // Filters the second doctor dialog's list via filter2, with the query lower-cased
                // under the default locale.
                filter2(text);

            }

            @Override
            public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {

            }

            @Override
            public void afterTextChanged(Editable arg0) {
            }
        });
        alertD.show();
    }
}
