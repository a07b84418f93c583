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

/**
 * Screen for building a tour plan entry, where one doctor list per session slot and one chemist
 * list are picked through multi-select dialogs.
 */
public class TourPlanCreateEvent extends AppCompatActivity {

    /**
     * These selections are static, so they are shared by every instance of this screen and outlive
     * it. Each Done handler clears its list and refills it, so the contents always reflect the
     * last confirmed pick.
     */
    public static ArrayList<Multicheckclass> listSelectedDocnew2 = new ArrayList<>();
    public static ArrayList<Multicheckclass> listSelectedDocnew3 = new ArrayList<>();
    public static ArrayList<Multicheckclass> listSelectedDocnew = new ArrayList<>();
    public static ArrayList<Multicheckclass> listSelectedChmnew = new ArrayList<>();
    /**
     * Only element 0 is read. It must be non-empty before any dialog opens, or get(0) throws.
     */
    List<CustomerMe> CustomerMeList;
    private int i_chm_count;
    private int i_doc_count;
    private int i_doc_count1;
    private int i_doc_count2;
    String intentid;
    Multicheckadapter muladapter;
    Resources resources;
    String strChmID, strChmName;
    String strDocID, strDocName;
    String strDocID1, strDocName1;
    String strDocID2, strDocName2;
    String strHqID1, strHqID2;
    /**
     * These are open counters, not flags. Loading runs only when one of them first reaches 1, so
     * resetting one to 0 makes the next dialog open reload its lists.
     */
    int tpclustdata;
    int tpclustdata1;
    int tpclustdata2;
    TextView tvche_count;
    TextView tvdoc_count, tvdoc_count1, tvdoc_count2;
    public ArrayList<Multicheckclass> listSelectedDoc2;
    public ArrayList<Multicheckclass> listSelectedDoc3;
    public ArrayList<Multicheckclass> listSelectedDoc;
    public ArrayList<Multicheckclass> listSelectedChm;
    ArrayList<Multicheckclass> Doc_listtemp2, Doc_listtemp3;
    ArrayList<Multicheckclass> Doc_list2, Doc_list3;
    ArrayList<Multicheckclass> Doc_list;
    ArrayList<Multicheckclass> Chm_list;
    ArrayList<String> doc_listid2, doc_listid3;
    ArrayList<String> doc_list2, doc_list3;
    int session_count;
    int i;


    /**
     * Opens the multi-select dialog for the first doctor list, Doc_list. intentid must be
     * non-null, because equals is called on it directly.
     */
    public void showalertdoc1() {
        // The session's lists are loaded only the first time the dialog opens.
        if (intentid.equals("2")) {
            // Both designation branches run the same loading steps; the check only chooses which
            // block increments the counter.
            if (!CustomerMeList.get(0).getDesigCode().equalsIgnoreCase("MR")) {
                // tpclustdata is also incremented by showalertchm1. Whichever of the two dialogs
                // opens first does the loading, and the other one skips it.
                tpclustdata += 1;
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
                        // Reached when session_count is neither 1 nor 2, including 0 or a negative
                        // value.
                        parsearrayclust1();
                        parsearraydoct1();
                        parsearraychm1();
                        parsearraystk1();
                        parsearrayjw();
                        parsearrayhosp1();
                    }
                }
            } else {
                tpclustdata += 1;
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
        AlertDialog.Builder builder = new AlertDialog.Builder(TourPlanCreateEvent.this);
        View dialogView = getLayoutInflater().inflate(R.layout.multiple_openmodal, null);
        EditText editText = dialogView.findViewById(R.id.search_multiple);
        TextView tv_title = dialogView.findViewById(R.id.tv_searchheader_mul);
        builder.setView(dialogView);
        // The hint and title use the doctor caption stored in shared preferences, so the wording
        // follows that setting rather than a fixed string.
        editText.setHint(resources.getString(R.string.search) + " " + Shared_Preference_Common.getDrCapFromSP(TourPlanCreateEvent.this));
        tv_title.setText(resources.getString(R.string.select) + " " + Shared_Preference_Common.getDrCapFromSP(TourPlanCreateEvent.this));
        RecyclerView people_met_rv = dialogView.findViewById(R.id.dailogrv_list_mul);
        // The field is replaced every time a dialog opens, so it always refers to the adapter of
        // the dialog opened last.
        muladapter = new Multicheckadapter(Doc_list, TourPlanCreateEvent.this, new OnCampaignClicklistener() {
            @Override
            public void classCampaignItem_addClass(Multicheckclass campaignModel) {
                if (campaignModel != null) {
                    // The count is tracked from add and remove callbacks, not recomputed from the
                    // list. Unmatched callbacks make the badge differ from the number of checked
                    // rows.
                    listSelectedDoc.add(campaignModel);
                    i_doc_count++;
                }
            }

            @Override
            public void classCampaignItem_removeClass(Multicheckclass campaignModel) {
                if (campaignModel != null) {
                    listSelectedDoc.remove(campaignModel);
                    i_doc_count--;
                }
            }
        });
        // Every confirm resets the ID and name strings first. When nothing is selected they stay
        // empty and the badge shows 0.
        builder.setNegativeButton(resources.getString(R.string.done), (dialog, which) -> {

            editText.getText().clear();
            strDocID = "";
            strDocName = "";
            Log.d("listSelected_doctorsize", String.valueOf(listSelectedDoc.size()));
            // Cleared before the size check, so confirming with nothing selected empties the
            // shared static copy as well.
            listSelectedDocnew.clear();
            if (listSelectedDoc.size() > 0) {
                String str_to = "", str_toid = "";
                // Names and IDs come from the checked flags in Doc_list, while the static copy
                // below comes from listSelectedDoc. The two sources are kept separately.
                for (int i = 0; i < Doc_list.size(); i++) {
                    if (Doc_list.get(i).isChecked()) {
                        str_to = str_to + Doc_list.get(i).getStrname() + ",";
                        Log.d("selectedUsersval", str_to);
                        str_toid = str_toid + Doc_list.get(i).getStrid() + ",";
                        Log.d("selectedUsersval", str_toid);
                        // Each pass appends a trailing comma. For checked rows with IDs 12 and 15,
                        // the result is "12,15,".
                        strDocID = str_toid;
                        strDocName = str_to;
                    }

                }
                Log.d("idsswa", strDocName);
                listSelectedDocnew.addAll(listSelectedDoc);
                // split drops the trailing empty element, so "12,15," becomes ["12", "15"].
                String[] str_id = strDocID.split(",");
                String[] str_name = strDocName.split(",");
                // The badge shows the callback counter, not the number of entries built above.
                tvdoc_count.setText(String.valueOf(i_doc_count));
                Log.d("i_doc_count", "" + i_doc_count);
            } else {
                tvdoc_count.setText("0");
            }

        });

        people_met_rv.setLayoutManager(new LinearLayoutManager(TourPlanCreateEvent.this));
        people_met_rv.setItemAnimator(new DefaultItemAnimator());
        people_met_rv.setAdapter(muladapter);

        AlertDialog dialog = builder.create();

        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The search text is lower-cased with the device locale before filtering, so the
                // filter has to compare against lower-cased names.
                String a = editText.getText().toString().toLowerCase(Locale.getDefault());
                filter(a);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        dialog.show();

    }

    /**
     * Dialog for the second doctor list, Doc_list2. It uses its own counter, tpclustdata1, so its
     * loading is independent of the first list.
     */
    public void showalertdoc2() {
        if (intentid.equals("2")) {
            if (!CustomerMeList.get(0).getDesigCode().equalsIgnoreCase("MR")) {
                tpclustdata1 += 1;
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
                tpclustdata1 += 1;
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
        // Unlike the counter-guarded block above, this lookup runs on every open.
        if (intentid.equals("1")) {
            String valueget, managerId;

            // An MR reads the doctor master stored under their own code; other designations read
            // the one stored under the headquarters picked for this slot.
            if (CustomerMeList.get(0).getDesigCode().equalsIgnoreCase("MR")) {
                managerId = Shared_Preference_Common.getsfcodeFromSP(this);
                valueget = getvalues("doctor_master_" + managerId);
            } else {
                managerId = strHqID1;
                valueget = getvalues("doctor_master_" + managerId);
            }
            // A stored literal "null" is treated the same as a missing or empty value.
            if (valueget != null && !valueget.isEmpty() && !valueget.equals("null")) {

                parseJsonDatadoctor2(valueget, Doc_listtemp2);

            } else {
                // When no data is found, an empty entry is appended to each list on every open.
                // Repeated opens add one more blank entry each time.
                doc_list2.add("");
                doc_listid2.add("");
            }
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(TourPlanCreateEvent.this);
        View dialogView = getLayoutInflater().inflate(R.layout.multiple_openmodal, null);
        EditText editText = dialogView.findViewById(R.id.search_multiple);
        TextView tv_title = dialogView.findViewById(R.id.tv_searchheader_mul);
        builder.setView(dialogView);
        editText.setHint(resources.getString(R.string.search) + " " + Shared_Preference_Common.getDrCapFromSP(TourPlanCreateEvent.this));
        tv_title.setText(resources.getString(R.string.select) + " " + Shared_Preference_Common.getDrCapFromSP(TourPlanCreateEvent.this));
        RecyclerView people_met_rv = dialogView.findViewById(R.id.dailogrv_list_mul);
        muladapter = new Multicheckadapter(Doc_list2, TourPlanCreateEvent.this, new OnCampaignClicklistener() {
            @Override
            public void classCampaignItem_addClass(Multicheckclass campaignModel) {
                if (campaignModel != null) {
                    listSelectedDoc2.add(campaignModel);
                    i_doc_count1++;
                }

            }

            @Override
            public void classCampaignItem_removeClass(Multicheckclass campaignModel) {
                if (campaignModel != null) {
                    listSelectedDoc2.remove(campaignModel);
                    i_doc_count1--;
                }
            }
        });
        // This dialog confirms with the positive button, while the other three use the negative
        // one. The handler logic is the same.
        builder.setPositiveButton(resources.getString(R.string.done), (dialog, which) -> {
            editText.getText().clear();
            strDocID1 = "";
            strDocName1 = "";
            Log.d("listSelected_doctorsize", String.valueOf(listSelectedDoc2.size()));

            listSelectedDocnew2.clear();
            if (listSelectedDoc2.size() > 0) {
                String str_to = "", str_toid = "";
                for (int i = 0; i < Doc_list2.size(); i++) {
                    if (Doc_list2.get(i).isChecked()) {

                        str_to = str_to + Doc_list2.get(i).getStrname() + ",";
                        Log.d("selectedUsersval", str_to);
                        str_toid = str_toid + Doc_list2.get(i).getStrid() + ",";
                        Log.d("selectedUsersval", str_to);
                        strDocID1 = str_toid;
                        strDocName1 = str_to;
                    }

                }

                listSelectedDocnew2.addAll(listSelectedDoc2);
                String[] str_id = strDocID1.split(",");
                String[] str_name = strDocName1.split(",");
                tvdoc_count1.setText(String.valueOf(i_doc_count1));
            } else {
                tvdoc_count1.setText("0");
            }
        });

        people_met_rv.setLayoutManager(new LinearLayoutManager(TourPlanCreateEvent.this));
        people_met_rv.setItemAnimator(new DefaultItemAnimator());
        people_met_rv.setAdapter(muladapter);

        AlertDialog dialog = builder.create();

        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String a = editText.getText().toString().toLowerCase(Locale.getDefault());
                filter1(a);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        dialog.show();

    }

    /**
     * Dialog for the third doctor list, Doc_list3. It is guarded by tpclustdata2.
     */
    public void showalertdoc3() {
        if (intentid.equals("2")) {
            if (!CustomerMeList.get(0).getDesigCode().equalsIgnoreCase("MR")) {
                tpclustdata2 += 1;
                if (tpclustdata2 == 1) {
                    // With session_count 1, this loads through the same *22 methods as the second
                    // list; the *33 methods are used only for session_count 2.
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
                tpclustdata2 += 1;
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
        // The same lookup as for the second list, keyed by strHqID2 for non-MR users.
        if (intentid.equals("1")) {
            String valueget, managerId;

            if (CustomerMeList.get(0).getDesigCode().equalsIgnoreCase("MR")) {
                managerId = Shared_Preference_Common.getsfcodeFromSP(this);
                valueget = getvalues("doctor_master_" + managerId);
            } else {
                managerId = strHqID2;
                valueget = getvalues("doctor_master_" + managerId);
            }
            if (valueget != null && !valueget.isEmpty() && !valueget.equals("null")) {

                parseJsonDatadoctor3(valueget, Doc_listtemp3);
            } else {
                doc_list3.add("");
                doc_listid3.add("");
            }
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(TourPlanCreateEvent.this);
        View dialogView = getLayoutInflater().inflate(R.layout.multiple_openmodal, null);
        EditText editText = dialogView.findViewById(R.id.search_multiple);
        TextView tv_title = dialogView.findViewById(R.id.tv_searchheader_mul);
        builder.setView(dialogView);
        editText.setHint(resources.getString(R.string.search) + " " + Shared_Preference_Common.getDrCapFromSP(TourPlanCreateEvent.this));
        tv_title.setText(resources.getString(R.string.select) + " " + Shared_Preference_Common.getDrCapFromSP(TourPlanCreateEvent.this));
        RecyclerView people_met_rv = dialogView.findViewById(R.id.dailogrv_list_mul);
        muladapter = new Multicheckadapter(Doc_list3, TourPlanCreateEvent.this, new OnCampaignClicklistener() {
            @Override
            public void classCampaignItem_addClass(Multicheckclass campaignModel) {
                if (campaignModel != null) {
                    listSelectedDoc3.add(campaignModel);
                    i_doc_count2++;
                }
            }

            @Override
            public void classCampaignItem_removeClass(Multicheckclass campaignModel) {
                if (campaignModel != null) {
                    listSelectedDoc3.remove(campaignModel);
                    i_doc_count2--;
                }
            }
        });
        // Confirming clears the search box, which fires the text watcher and re-runs filter2 with
        // an empty string.
        builder.setNegativeButton(resources.getString(R.string.done), (dialog, which) -> {
            editText.getText().clear();
            strDocID2 = "";
            strDocName2 = "";
            Log.d("listSelected_doctorsize", String.valueOf(listSelectedDoc3.size()));
            listSelectedDocnew3.clear();
            if (listSelectedDoc3.size() > 0) {
                String str_to = "", str_toid = "";
                for (int i = 0; i < Doc_list3.size(); i++) {
                    if (Doc_list3.get(i).isChecked()) {

                        str_to = str_to + Doc_list3.get(i).getStrname() + ",";
                        Log.d("selectedUsersval", str_to);
                        str_toid = str_toid + Doc_list3.get(i).getStrid() + ",";
                        Log.d("selectedUsersval", str_to);
                        strDocID2 = str_toid;
                        strDocName2 = str_to;
                    }

                }
                listSelectedDocnew3.addAll(listSelectedDoc3);
                String[] str_id = strDocID2.split(",");
                String[] str_name = strDocName2.split(",");
                tvdoc_count2.setText(String.valueOf(i_doc_count2));
            } else {
                tvdoc_count2.setText("0");
            }

            // The dialog is also dismissed explicitly here, after the count is updated.
            dialog.dismiss();
        });

        people_met_rv.setLayoutManager(new LinearLayoutManager(TourPlanCreateEvent.this));
        people_met_rv.setItemAnimator(new DefaultItemAnimator());
        people_met_rv.setAdapter(muladapter);

        AlertDialog dialog = builder.create();

        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String a = editText.getText().toString().toLowerCase(Locale.getDefault());
                filter2(a);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        dialog.show();

    }

    /**
     * Chemist dialog. It shares tpclustdata with showalertdoc1, so only the first of the two
     * dialogs to open loads the session lists.
     */
    public void showalertchm1() {
        if (intentid.equals("2")) {
            if (!CustomerMeList.get(0).getDesigCode().equalsIgnoreCase("MR")) {
                tpclustdata += 1;
                if (tpclustdata == 1) {
                    if (session_count == 1) {
                        parseclust21();
                        parsechm21();
                        parsedoc21();
                        parseskt21();
                        // The jw list is loaded through parsejw22 here, where showalertdoc1 uses
                        // parsejw21.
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
                tpclustdata += 1;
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
        // Logs every chemist name before the dialog is built; this does not change any state.
        for (int i = 0; i < Chm_list.size(); i++) {
            Log.d("datasthumb", Chm_list.get(i).getStrname());
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(TourPlanCreateEvent.this);
        View dialogView = getLayoutInflater().inflate(R.layout.multiple_openmodal, null);
        EditText editText = dialogView.findViewById(R.id.search_multiple);
        TextView tv_title = dialogView.findViewById(R.id.tv_searchheader_mul);
        builder.setView(dialogView);
        // The chemist caption from shared preferences is used here instead of the doctor caption.
        editText.setHint(resources.getString(R.string.search) + " " + Shared_Preference_Common.getChmCapFromSP(TourPlanCreateEvent.this));
        tv_title.setText(resources.getString(R.string.select) + " " + Shared_Preference_Common.getChmCapFromSP(TourPlanCreateEvent.this));
        RecyclerView people_met_rv = dialogView.findViewById(R.id.dailogrv_list_mul);
        muladapter = new Multicheckadapter(Chm_list, TourPlanCreateEvent.this, new OnCampaignClicklistener() {
            @Override
            public void classCampaignItem_addClass(Multicheckclass campaignModel) {
                if (campaignModel != null) {
                    listSelectedChm.add(campaignModel);
                    i_chm_count++;
                }
            }

            @Override
            public void classCampaignItem_removeClass(Multicheckclass campaignModel) {
                if (campaignModel != null) {
                    listSelectedChm.remove(campaignModel);
                    i_chm_count--;
                }
            }
        });
        builder.setNegativeButton(resources.getString(R.string.done), (dialog, which) -> {
            editText.getText().clear();
            strChmID = "";
            strChmName = "";
            Log.d("listSelected_Chemsize", String.valueOf(listSelectedChm.size()));
            listSelectedChmnew.clear();
            // Set before the size check and again below, so the badge shows the callback counter
            // even if building the strings stops partway.
            tvche_count.setText(String.valueOf(i_chm_count));
            if (listSelectedChm.size() > 0) {
                String str_to = "", str_toid = "";
                // Unlike the doctor dialogs, this walks the selected list rather than the full
                // list, keeping only entries that are still checked.
                for (int i = 0; i < listSelectedChm.size(); i++) {
                    if (listSelectedChm.get(i).isChecked()) {

                        str_to = str_to + listSelectedChm.get(i).getStrname() + ",";
                        Log.d("selectedUsersval", str_to);
                        str_toid = str_toid + listSelectedChm.get(i).getStrid() + ",";
                        Log.d("selectedUsersval", str_to);
                        strChmID = str_toid;
                        strChmName = str_to;
                    }

                }
                // The whole selected list is copied, including any entry whose checked flag was
                // cleared after it was added.
                listSelectedChmnew.addAll(listSelectedChm);
                String[] str_id = strChmID.split(",");
                String[] str_name = strChmName.split(",");
                tvche_count.setText(String.valueOf(i_chm_count));
            } else {
                tvche_count.setText("0");
            }

            dialog.dismiss();
        });

        people_met_rv.setLayoutManager(new LinearLayoutManager(TourPlanCreateEvent.this));
        people_met_rv.setItemAnimator(new DefaultItemAnimator());
        people_met_rv.setAdapter(muladapter);

        AlertDialog dialog = builder.create();

        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String a = editText.getText().toString().toLowerCase(Locale.getDefault());
                filterchm(a);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        dialog.show();

    }

}
