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
 * Opens multi-select dialogs for stockists and two hospital slots. Each dialog keeps its
 * selections, its count badge and the comma-joined name and id strings in fields, and mirrors them
 * into static lists.
 */
public class TourPlanCreateEvent extends AppCompatActivity {

    int tpclustdata, tpclustdata1, tpclustdata2, i;
    TextView  tvstkt_count2, tvhosp_count, tvhosp_count1;
    public ArrayList<Multicheckclass> listSelectedhosp;
    public ArrayList<Multicheckclass> listSelectedstkt3;
    public ArrayList<Multicheckclass> listSelectedhosp2;
    private int i_hosp_count, i_hosp_count1, i_stkt_count2;
    ArrayList<Multicheckclass> Hosp_list;
    ArrayList<Multicheckclass> Hosp_list2;
    ArrayList<Multicheckclass> Stkt_list3;
    public static ArrayList<Multicheckclass> listSelectedhospnew = new ArrayList<>();
    public static ArrayList<Multicheckclass> listSelectedhospnew2 = new ArrayList<>();
    public static ArrayList<Multicheckclass> listSelectedstktnew3 = new ArrayList<>();
    String strhospName1, strhospID1;
    String strhospName, strhospID, strstktName2, strstktID2;
    int tpstktdatas2;
    int tphospdatas1;
    Resources resources;
    Multicheckadapter muladapter;
    int tphospdatas;
    String intentid;
    int session_count, iii;
    List<CustomerMe> CustomerMeList;

    public void showalertstok3() {
        // Opening with intentid "1" only bumps tpstktdatas2 and parses nothing. Any other value
        // takes the parse path below. A null intentid throws here, and because this method has no
        // try block the exception is not caught.
        if (intentid.equals("1")) {
            tpstktdatas2++;
        } else {
            // Both branches run the same parse sequence. The designation check still needs
            // CustomerMeList to hold at least one entry, or get(0) throws.
            if (!CustomerMeList.get(0).getDesigCode().equalsIgnoreCase("MR")) {
                // The parse step is guarded by this counter. It runs only when the counter first
                // reaches 1, so the lists are parsed on the first opening and reused when the
                // dialog is opened again.
                tpclustdata2++;
                if (tpclustdata2 == 1) {
                    // session_count picks the parse set: 1 uses the *22 methods, 2 uses the *33
                    // methods, and any other value falls back to the parsearray* methods.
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


        // A fresh dialog view is inflated on every call, so the search text and listener are
        // always new. The selection state lives in fields and survives between openings.
        AlertDialog.Builder alert = new AlertDialog.Builder(TourPlanCreateEvent.this);
        final View mView = getLayoutInflater().inflate(R.layout.multiple_openmodal, null);
        EditText searchEditText = mView.findViewById(R.id.search_multiple);
        TextView textView = mView.findViewById(R.id.tv_searchheader_mul);
        alert.setView(mView);

        searchEditText.setHint(resources.getString(R.string.search) + " " + Shared_Preference_Common.getStkCapFromSP(TourPlanCreateEvent.this) + "");
        textView.setText(resources.getString(R.string.select) + " " + Shared_Preference_Common.getStkCapFromSP(TourPlanCreateEvent.this) + "");

        RecyclerView rvLocationList = mView.findViewById(R.id.dailogrv_list_mul);
        // A new adapter is built each time the dialog opens and is stored in the shared muladapter
        // field. It is bound to the shared Stkt_list3, and selections go into listSelectedstkt3,
        // which persists between openings.
        muladapter = new Multicheckadapter(Stkt_list3, TourPlanCreateEvent.this, new OnCampaignClicklistener() {
            @Override
            public void classCampaignItem_addClass(Multicheckclass pos) {
                if (pos != null) {
                    listSelectedstkt3.add(pos);
                    // The badge shows this counter, not the list size. It only moves with the add
                    // and remove callbacks, and it persists across openings because it is a field.
                    i_stkt_count2++;

                }
            }

            @Override
            public void classCampaignItem_removeClass(Multicheckclass pos) {
                if (pos != null) {
                    // remove(pos) drops only the first element equal to pos. The counter still
                    // goes down by one even if nothing matched.
                    listSelectedstkt3.remove(pos);
                    i_stkt_count2--;


                }

            }

        });
        // The negative button acts as Done. It rebuilds the name and id strings from scratch on
        // every press, so earlier values never carry over.
        alert.setNegativeButton(resources.getString(R.string.done), (dialogInterface, which) -> {
            // Clearing the search box fires onTextChanged, so the filter runs once more with an
            // empty string before the dialog closes.
            searchEditText.getText().clear();
            StringBuilder stringBuilder1 = new StringBuilder();
            StringBuilder stringBuilder2 = new StringBuilder();
            strstktName2 = "";
            strstktID2 = "";
            Log.d("listSelected_doctorsize", String.valueOf(listSelectedstkt3.size()));

            // The static copy is cleared and refilled on each Done. Because it is static, it is
            // shared by every instance of this activity.
            listSelectedstktnew3.clear();
            tvstkt_count2.setText(String.valueOf(i_stkt_count2));
            if (listSelectedstkt3.size() > 0) {
                for (int i = 0; i < listSelectedstkt3.size(); i++) {

                    // Only checked entries go into the strings, and each one ends with a comma.
                    // For example, checked "A" (id 5) and "B" (id 7) give "A,B," and "5,7,". If
                    // nothing is checked, both strings stay "".
                    if (listSelectedstkt3.get(i).isChecked()) {
                        stringBuilder1.append(listSelectedstkt3.get(i).getStrname() + ",");
                        Log.d("selectedUsersval", String.valueOf(stringBuilder1));
                        stringBuilder2.append(listSelectedstkt3.get(i).getStrid() + ",");
                        Log.d("selectedUsersval", String.valueOf(stringBuilder1));
                        strstktName2 = String.valueOf(stringBuilder1);
                        strstktID2 = String.valueOf(stringBuilder2);
                    }
                }
                // The copy takes every entry in the selection list, whether or not it is checked.
                listSelectedstktnew3.addAll(listSelectedstkt3);
                String[] doctor2 = strstktID2.split(",");
                String[] doctorname2 = strstktName2.split(",");

                tvstkt_count2.setText(String.valueOf(i_stkt_count2));
            } else {
                tvstkt_count2.setText("0");
            }
            dialogInterface.dismiss();
        });
        rvLocationList.setLayoutManager(new LinearLayoutManager(TourPlanCreateEvent.this));
        rvLocationList.setItemAnimator(new DefaultItemAnimator());
        rvLocationList.setAdapter(muladapter);
        AlertDialog stktdialog = alert.create();


        searchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The query is lower-cased with the default locale before filtering, so matching
                // depends on the device language.
                String value_user = searchEditText.getText().toString().toLowerCase(Locale.getDefault());
                filterstkt2(value_user);
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
        stktdialog.show();

    }

    /**
     * Everything is wrapped in a try block, so any failure while parsing or building the dialog is
     * printed and the dialog is skipped.
     */
    public void showalerthosp() {
        try {

            // Unlike showalertstok3, only intentid "2" reaches the parse path. Any value other
            // than "1" or "2" opens the dialog without parsing or counting.
            if (intentid.equals("1")) {
                tphospdatas++;
            }
            if (intentid.equals("2")) {
                // A null intentid or an empty CustomerMeList throws inside the try. The exception
                // is only printed, so the dialog is never shown.
                if (!CustomerMeList.get(0).getDesigCode().equalsIgnoreCase("MR")) {
                    tpclustdata++;
                    // The lists are parsed only on the first opening, when tpclustdata reaches 1.
                    // This method uses the *21 and *31 parse sets.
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

            AlertDialog.Builder alert = new AlertDialog.Builder(TourPlanCreateEvent.this);
            final View mView = getLayoutInflater().inflate(R.layout.multiple_openmodal, null);
            EditText searchEditText = mView.findViewById(R.id.search_multiple);
            TextView textView = mView.findViewById(R.id.tv_searchheader_mul);
            alert.setView(mView);

            searchEditText.setHint(resources.getString(R.string.search) + " " + Shared_Preference_Common.getHospCaptionNeedFromSP(TourPlanCreateEvent.this) + "");
            textView.setText(resources.getString(R.string.select) + " " + Shared_Preference_Common.getHospCaptionNeedFromSP(TourPlanCreateEvent.this) + "");

            RecyclerView rvLocationList = mView.findViewById(R.id.dailogrv_list_mul);
            // Same pattern as the stockist dialog, bound to Hosp_list and listSelectedhosp. The
            // field is overwritten, so it always refers to the most recently opened dialog's
            // adapter.
            muladapter = new Multicheckadapter(Hosp_list, TourPlanCreateEvent.this, new OnCampaignClicklistener() {


                @Override
                public void classCampaignItem_addClass(Multicheckclass pos) {
                    if (pos != null) {
                        listSelectedhosp.add(pos);
                        i_hosp_count++;
                        Log.d("msgcount11", String.valueOf(i_hosp_count));
                    }
                }

                @Override
                public void classCampaignItem_removeClass(Multicheckclass pos) {
                    if (pos != null) {
                        listSelectedhosp.remove(pos);
                        // The count is decremented before it is subtracted. For example, with iii
                        // at 10 and the count going from 3 to 2, iii becomes 8.
                        i_hosp_count--;
                        iii = iii - i_hosp_count;
                        Log.d("msgcount", String.valueOf(i_hosp_count));
                    }
                }

            });
            alert.setNegativeButton(resources.getString(R.string.done), (dialogInterface, which) -> {
                searchEditText.getText().clear();
                StringBuilder stringBuilder1 = new StringBuilder();
                StringBuilder stringBuilder2 = new StringBuilder();
                strhospName = "";
                strhospID = "";
                Log.d("listSelected_doctorsize", String.valueOf(listSelectedhosp.size()));
                // The static copy is rebuilt on each Done and shared across instances of this
                // activity.
                listSelectedhospnew.clear();
                tvhosp_count.setText(String.valueOf(i_hosp_count));
                if (listSelectedhosp.size() > 0) {
                    for (int i = 0; i < listSelectedhosp.size(); i++) {

                        if (listSelectedhosp.get(i).isChecked()) {
                            stringBuilder1.append(listSelectedhosp.get(i).getStrname() + ",");
                            Log.d("selectedUsersval", String.valueOf(stringBuilder1));
                            stringBuilder2.append(listSelectedhosp.get(i).getStrid() + ",");
                            Log.d("selectedUsersval", String.valueOf(stringBuilder1));
                            strhospName = String.valueOf(stringBuilder1);
                            strhospID = String.valueOf(stringBuilder2);
                        }
                    }
                    listSelectedhospnew.addAll(listSelectedhosp);
                    // The name and the id string are set together, so a non-empty name means the
                    // id string ends with a comma. That makes the substring below safe. For
                    // example, "5,7," is trimmed to "5,7" and then split into ["5", "7"].
                    if (strhospName != null && !strhospName.isEmpty() && !(strhospName.equals("null"))) {

                        String[] doctor1 = strhospID.substring(0, strhospID.length() - 1).split(",");
                        tvhosp_count.setText(String.valueOf(i_hosp_count));
                    } else {
                        // If no entry is checked, the badge shows 0 even if the counter is
                        // non-zero.
                        tvhosp_count.setText("0");
                    }
                } else {
                    tvhosp_count.setText("0");

                }
                dialogInterface.dismiss();
            });
            rvLocationList.setLayoutManager(new LinearLayoutManager(TourPlanCreateEvent.this));
            rvLocationList.setItemAnimator(new DefaultItemAnimator());
            rvLocationList.setAdapter(muladapter);
            AlertDialog hospdialog = alert.create();


            searchEditText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    String value_user = searchEditText.getText().toString().toLowerCase(Locale.getDefault());
                    filterhosp(value_user);
                }

                @Override
                public void afterTextChanged(Editable editable) {
                }
            });
            hospdialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void showalerthosp2() {
        try {
            if (intentid.equals("1")) {
                tphospdatas1++;
            }
            if (intentid.equals("2")) {

                if (!CustomerMeList.get(0).getDesigCode().equalsIgnoreCase("MR")) {
                    tpclustdata1++;
                    // Guarded by its own counter tpclustdata1, so this dialog parses once
                    // independently of the other two. Session 1 shares the *22 set with
                    // showalertstok3, and session 2 uses the *32 set.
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

            AlertDialog.Builder alert = new AlertDialog.Builder(TourPlanCreateEvent.this);
            final View mView = getLayoutInflater().inflate(R.layout.multiple_openmodal, null);
            EditText searchEditText = mView.findViewById(R.id.search_multiple);
            TextView textView = mView.findViewById(R.id.tv_searchheader_mul);
            alert.setView(mView);

            searchEditText.setHint(resources.getString(R.string.search) + " " + Shared_Preference_Common.getHospCaptionNeedFromSP(TourPlanCreateEvent.this) + "");
            textView.setText(resources.getString(R.string.select) + " " + Shared_Preference_Common.getHospCaptionNeedFromSP(TourPlanCreateEvent.this) + "");

            RecyclerView rvLocationList = mView.findViewById(R.id.dailogrv_list_mul);
            // Bound to Hosp_list2 and listSelectedhosp2, with its own counter i_hosp_count1, so
            // the second hospital selection is kept separate from the first.
            muladapter = new Multicheckadapter(Hosp_list2, TourPlanCreateEvent.this, new OnCampaignClicklistener() {


                @Override
                public void classCampaignItem_addClass(Multicheckclass pos) {
                    if (pos != null) {
                        listSelectedhosp2.add(pos);
                        i_hosp_count1++;
                        Log.d("msgcount11", String.valueOf(i_hosp_count1));
                    }
                }

                @Override
                public void classCampaignItem_removeClass(Multicheckclass pos) {
                    if (pos != null) {
                        // As in the first hospital dialog, the counter drops by one on every
                        // remove callback, and iii is then reduced by the new count.
                        listSelectedhosp2.remove(pos);
                        i_hosp_count1--;
                        iii = iii - i_hosp_count1;
                        Log.d("msgcount", String.valueOf(i_hosp_count1));
                    }
                }

            });
            alert.setNegativeButton(resources.getString(R.string.done), (dialogInterface, which) -> {
                searchEditText.getText().clear();
                StringBuilder stringBuilder1 = new StringBuilder();
                StringBuilder stringBuilder2 = new StringBuilder();
                strhospName1 = "";
                strhospID1 = "";
                Log.d("listSelected_doctorsize", String.valueOf(listSelectedhosp2.size()));
                listSelectedhospnew2.clear();
                tvhosp_count1.setText(String.valueOf(i_hosp_count1));
                if (listSelectedhosp2.size() > 0) {
                    for (int i = 0; i < listSelectedhosp2.size(); i++) {

                        if (listSelectedhosp2.get(i).isChecked()) {
                            stringBuilder1.append(listSelectedhosp2.get(i).getStrname() + ",");
                            Log.d("selectedUsersval", String.valueOf(stringBuilder1));
                            stringBuilder2.append(listSelectedhosp2.get(i).getStrid() + ",");
                            Log.d("selectedUsersval", String.valueOf(stringBuilder1));
                            strhospName1 = String.valueOf(stringBuilder1);
                            strhospID1 = String.valueOf(stringBuilder2);
                        }
                    }
                    listSelectedhospnew2.addAll(listSelectedhosp2);
                    // The ids are trimmed only when the name string is non-empty. Because both
                    // strings are built together, the id string then has a trailing comma to cut
                    // off.
                    if (strhospName1 != null && !strhospName1.isEmpty() && !(strhospName1.equals("null"))) {

                        String[] doctor1 = strhospID1.substring(0, strhospID1.length() - 1).split(",");
                        tvhosp_count1.setText(String.valueOf(i_hosp_count1));
                    } else {
                        tvhosp_count1.setText("0");
                    }
                } else {
                    tvhosp_count1.setText("0");

                }
                dialogInterface.dismiss();
            });
            rvLocationList.setLayoutManager(new LinearLayoutManager(TourPlanCreateEvent.this));
            rvLocationList.setItemAnimator(new DefaultItemAnimator());
            rvLocationList.setAdapter(muladapter);
            AlertDialog hospdialog = alert.create();


            searchEditText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    String value_user = searchEditText.getText().toString().toLowerCase(Locale.getDefault());
                    filterhosp2(value_user);
                }

                @Override
                public void afterTextChanged(Editable editable) {
                }
            });
            hospdialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
