package com.melratix.sanmedley.activity.tp.activity;

import android.app.AlertDialog;
import android.content.res.Resources;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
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
 * Activity that builds four multi-select dialogs: one for hospitals and three for joint work. Each
 * dialog keeps its own selection list, its own running counter and its own comma-joined id and
 * name strings. It also copies the selection into a static list when Done is pressed.
 */
public class TourPlanCreateEvent extends AppCompatActivity {
    List<CustomerMe> CustomerMeList;
    Resources resources;
    /**
     * Running counters, one per dialog. The add and remove callbacks raise and lower them, and the
     * Done handlers display them.
     */
    private int i_jw_count, i_jw_count1, i_jw_count2, i_hosp_count2;
    TextView tvhosp_count2, tvjw_count, tvjw_count1, tvjw_count2;
    String strJwID;
    String strJwName;
    int i;
    int iii;
    int session_count;
    /**
     * Latches for the parse calls. A dialog runs its parse set only when its latch first reaches 1
     * with intentid "2". tpclustdata2 is shared by the hospital dialog and the third joint-work
     * dialog.
     */
    int tpclustdata, tpclustdata1, tpclustdata2;
    int tpjwdatas, tpjwdatas1, tpjwdatas2;
    int tphospdatas2;
    String strhospID2;
    String strJwID2;
    String strJwName2;
    String strhospName2;
    String strJwID1 ;
    String strJwName1 ;
    /**
     * Static copies of each dialog's selection, cleared and refilled on every Done press, so they
     * hold the last confirmed selection and can be reached without an instance.
     */
    public static ArrayList<Multicheckclass> listSelectedjwnew = new ArrayList<>();
    public static ArrayList<Multicheckclass> listSelectedjwnew2 = new ArrayList<>();
    public static ArrayList<Multicheckclass> listSelectedjwnew3 = new ArrayList<>();
    public static ArrayList<Multicheckclass> listSelectedhospnew3 = new ArrayList<>();
    public ArrayList<Multicheckclass> listSelectedjw, listSelectedhosp3, listSelectedjw2, listSelectedjw3;
    ArrayList<Multicheckclass> Hosp_list3, Jw_list, Jw_list2, Jw_list3;
    Multicheckadapter muladapter;
    String intentid;

    public void showalerthosp3()//hospital multi-select dialog; stores the selected ids and names
    {
        // The try covers only building and showing the dialog. The adapter callbacks, the Done
        // handler and the text watcher run later, on clicks and keystrokes, outside this try, so
        // their exceptions are not caught here.
        try {
            // A null intentid throws here, and so does an empty CustomerMeList at get(0) below.
            // The catch at the end swallows it and no dialog is shown.
            if (intentid.equals("1")) {
                // With intentid "1" only this counter moves. Nothing is parsed, and the dialog
                // opens over whatever Hosp_list3 already holds.
                tphospdatas2++;
            }
            if (intentid.equals("2")) {
                {
                    if (!CustomerMeList.get(0).getDesigCode().equalsIgnoreCase("MR")) {
                        tpclustdata2++;
                        // tpclustdata2 is also the latch in showalertjw3. Only the first of these
                        // two dialogs opened in this activity instance runs the parse calls, and
                        // later openings of either one skip them. The counter goes up before
                        // parsing, so a parse that throws is not retried on the next opening.
                        if (tpclustdata2 == 1) {
                            // session_count picks the parse set. 1 and 2 each have their own set,
                            // and any other value, including 0, falls through to the
                            // parsearray...1 set.
                            if (session_count == 1) {
                                parseclust22();
                                parsechm22();
                                parsedoc22();
                                parseskt22();
                                parsejw22();
                                parsehosp22();
                            } else if (session_count == 2) {
                                parseclust32();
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

            }
            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(TourPlanCreateEvent.this);
            LayoutInflater inflater = getLayoutInflater();
            // Inflated with a null root because the builder supplies the window. Layout params
            // declared on the root element of the XML are therefore not applied.
            View dialogView = inflater.inflate(R.layout.multiple_openmodal, null);
            final EditText search_multiple = (EditText) dialogView.findViewById(R.id.search_multiple);
            final TextView tv_searchheader_mul = (TextView) dialogView.findViewById(R.id.tv_searchheader_mul);
            alertDialogBuilder.setView(dialogView);
            search_multiple.setHint(resources.getString(R.string.search) + " " + Shared_Preference_Common.getHospCaptionNeedFromSP(TourPlanCreateEvent.this));
            tv_searchheader_mul.setText(resources.getString(R.string.select) + " " + Shared_Preference_Common.getHospCaptionNeedFromSP(TourPlanCreateEvent.this));
            RecyclerView dailogrv_list_mul = (RecyclerView) dialogView.findViewById(R.id.dailogrv_list_mul);
            // A new adapter is made on every opening, and the field always points at the newest
            // one. i_hosp_count2 is never reset in this method, so it keeps adding and subtracting
            // across openings. The count shown later is this running total, not a recount of
            // checked rows.
            muladapter = new Multicheckadapter(Hosp_list3, TourPlanCreateEvent.this, new OnCampaignClicklistener() {
                @Override
                public void classCampaignItem_addClass(Multicheckclass list) {
                    if (list != null) {
                        listSelectedhosp3.add(list);
                        i_hosp_count2++;
                        Log.d("msgcount11", String.valueOf(i_hosp_count2));
                    }
                }

                @Override
                public void classCampaignItem_removeClass(Multicheckclass list) {
                    if (list != null) {
                        // remove drops the first element that equals the argument under
                        // Multicheckclass's equals. If nothing matches, the list is unchanged but
                        // the counter still goes down.
                        listSelectedhosp3.remove(list);
                        i_hosp_count2--;
                        iii = iii - i_hosp_count2;
                        Log.d("msgcount", String.valueOf(i_hosp_count2));
                    }
                }
            });
            // Done is wired as the negative button. The id and name strings are rebuilt from
            // scratch on each press, from the rows in listSelectedhosp3 that are still checked.
            alertDialogBuilder.setNegativeButton(resources.getString(R.string.done), (dialog, which) -> {
                // Clearing the text fires the watcher below, which calls filterhosp3 with an empty
                // string before the dialog closes.
                search_multiple.getText().clear();
                String selected = "", selectedids = "";
                // Reset first so that, when no row is checked, both fields end up empty instead of
                // keeping the previous selection.
                strhospID2 = "";
                strhospName2 = "";

                Log.d("listSelected_doctorsize", String.valueOf(listSelectedhosp3.size()));
                listSelectedhospnew3.clear();
                // Every branch below replaces this value; only the last setText is visible.
                tvhosp_count2.setText(String.valueOf(i_hosp_count2));
                if (listSelectedhosp3.size() > 0) {
                    for (int t = 0; t < listSelectedhosp3.size(); t++) {
                        if (listSelectedhosp3.get(t).isChecked()) {
                            // Every entry gets a trailing comma. For example, ids 12 and 7 give
                            // "12,7,", and the names take the same shape.
                            selected = selected + listSelectedhosp3.get(t).getStrname() + ",";
                            Log.d("selectedUsersval", selected);
                            selectedids = selectedids + listSelectedhosp3.get(t).getStrid() + ",";
                            Log.d("selectedUsersval", selected);
                            // Assigned inside the loop, so after the last checked row the fields
                            // hold the full joined strings. With no checked row they stay "".
                            strhospID2 = selectedids;
                            strhospName2 = selected;
                        }
                    }
                    // The static copy takes every entry of listSelectedhosp3, checked or not, in
                    // the same order. Static lists belong to the class, so they outlive this
                    // instance and are shared by every instance in the process.
                    listSelectedhospnew3.addAll(listSelectedhosp3);
                    // An empty name string means no row was checked. The count then shows 0 even
                    // when i_hosp_count2 is not zero.
                    if (strhospName2 == null || (strhospName2 != null && strhospName2.isEmpty()) || (strhospName2 != null && strhospName2.equals("null"))) {
                        tvhosp_count2.setText("0");
                    } else {
                        // split drops trailing empty strings, so "12,7," yields two elements, not
                        // three.
                        String[] separated = selectedids.split(",");
                        tvhosp_count2.setText(String.valueOf(i_hosp_count2));
                    }
                } else
                    tvhosp_count2.setText("0");
                dialog.dismiss();
            });
            dailogrv_list_mul.setLayoutManager(new LinearLayoutManager(TourPlanCreateEvent.this));
            dailogrv_list_mul.setItemAnimator(new DefaultItemAnimator());
            dailogrv_list_mul.setAdapter(muladapter);
            AlertDialog alertDialog = alertDialogBuilder.create();
            search_multiple.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start,
                                              int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start,
                                          int before, int count) {
                    // Lowercased with the device locale on every change. The filter always
                    // receives the whole current text, not just the edited part.
                    String text = search_multiple.getText().toString().toLowerCase(Locale.getDefault());
                    filterhosp3(text);
                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            });
            alertDialog.show();

        } catch (Exception e) {
            e.printStackTrace();
        }
    } //hosp OPEN

    /**
     * Joint-work dialog for the first list. It uses the latch tpclustdata, the counter i_jw_count
     * and the results strJwID and strJwName, mirrored into listSelectedjwnew.
     */
    public void showalertjw() {
        try {
            if (intentid.equals("1")) {
                tpjwdatas++;
            }
            if (intentid.equals("2")) {
                {
                    if (!CustomerMeList.get(0).getDesigCode().equalsIgnoreCase("MR")) {
                        // This latch is separate from the one shared by showalerthosp3 and
                        // showalertjw3, so this dialog's parse set runs on its own first opening
                        // with intentid "2".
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
                    } else {
                        tpclustdata++;
                        if (tpclustdata == 1) {
                            if (session_count == 1) {
                                {
                                    parseclust21();
                                    parsechm21();
                                    parsedoc21();
                                    parseskt21();
                                    parsejw21();
                                    parsehosp21();
                                }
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


            }
            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(TourPlanCreateEvent.this);
            LayoutInflater inflater = getLayoutInflater();
            View dialogView = inflater.inflate(R.layout.multiple_openmodal, null);
            final EditText search_multiple = (EditText) dialogView.findViewById(R.id.search_multiple);
            final TextView tv_searchheader_mul = (TextView) dialogView.findViewById(R.id.tv_searchheader_mul);
            alertDialogBuilder.setView(dialogView);
            search_multiple.setHint(resources.getString(R.string.search) + " " + resources.getString(R.string.joint_wrk));
            tv_searchheader_mul.setText(resources.getString(R.string.select) + " " + resources.getString(R.string.joint_wrk));
            RecyclerView dailogrv_list_mul = (RecyclerView) dialogView.findViewById(R.id.dailogrv_list_mul);
            muladapter = new Multicheckadapter(Jw_list, TourPlanCreateEvent.this, new OnCampaignClicklistener() {
                @Override
                public void classCampaignItem_addClass(Multicheckclass list) {
                    if (list != null) {
                        listSelectedjw.add(list);
                        i_jw_count++;
                        Log.d("msgcount11", String.valueOf(i_jw_count));
                    }
                }

                @Override
                public void classCampaignItem_removeClass(Multicheckclass list) {
                    if (list != null) {
                        listSelectedjw.remove(list);
                        i_jw_count--;
                        // iii is lowered by the counter's value after the decrement, not by one.
                        iii = iii - i_jw_count;
                        Log.d("msgcount", String.valueOf(i_jw_count));
                    }
                }
            });
            alertDialogBuilder.setNegativeButton(resources.getString(R.string.done), (dialog, which) -> {

                // Clearing the search fires the watcher, so filterjw runs with an empty string
                // before the dialog closes.
                search_multiple.getText().clear();
                String selected = "", selectedids = "";
                strJwID = "";
                strJwName = "";

                Log.d("listSelected_doctorsize", String.valueOf(listSelectedjw.size()));
                listSelectedjwnew.clear();
                tvjw_count.setText(String.valueOf(i_jw_count));
                if (listSelectedjw.size() > 0) {
                    for (int t = 0; t < listSelectedjw.size(); t++) {
                        if (listSelectedjw.get(t).isChecked()) {
                            selected = selected + listSelectedjw.get(t).getStrname() + ",";
                            Log.d("selectedUsersval", selected);
                            selectedids = selectedids + listSelectedjw.get(t).getStrid() + ",";
                            Log.d("selectedUsersval", selected);
                            strJwID = selectedids;
                            strJwName = selected;
                        }
                    }
                    listSelectedjwnew.addAll(listSelectedjw);
                    if (strJwName == null || (strJwName != null && strJwName.isEmpty()) || (strJwName != null && strJwName.equals("null"))) {
                        tvjw_count.setText("0");
                    } else {
                        String[] separated = selectedids.split(",");
                        tvjw_count.setText(String.valueOf(i_jw_count));
                    }
                } else
                    tvjw_count.setText("0");
                dialog.dismiss();
            });
            dailogrv_list_mul.setLayoutManager(new LinearLayoutManager(TourPlanCreateEvent.this));
            dailogrv_list_mul.setItemAnimator(new DefaultItemAnimator());
            dailogrv_list_mul.setAdapter(muladapter);
            AlertDialog alertDialog = alertDialogBuilder.create();
            search_multiple.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start,
                                              int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start,
                                          int before, int count) {
                    String text = search_multiple.getText().toString().toLowerCase(Locale.getDefault());
                    filterjw(text);
                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            });
            alertDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }  //JW OPEN

    /**
     * Joint-work dialog for the second list. It uses the latch tpclustdata1, the counter
     * i_jw_count1 and the results strJwID1 and strJwName1, mirrored into listSelectedjwnew2.
     */
    public void showalertjw2() {
        try {
            if (intentid.equals("1")) {
                tpjwdatas1++;
            }
            if (intentid.equals("2")) {
                {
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
                                {
                                    parseclust22();
                                    parsechm22();
                                    parsedoc22();
                                    parseskt22();
                                    parsejw22();
                                    parsehosp22();
                                }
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

            }
            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(TourPlanCreateEvent.this);
            LayoutInflater inflater = getLayoutInflater();
            View dialogView = inflater.inflate(R.layout.multiple_openmodal, null);
            final EditText search_multiple = (EditText) dialogView.findViewById(R.id.search_multiple);
            final TextView tv_searchheader_mul = (TextView) dialogView.findViewById(R.id.tv_searchheader_mul);
            alertDialogBuilder.setView(dialogView);
            search_multiple.setHint(resources.getString(R.string.search) + " " + resources.getString(R.string.joint_wrk));
            tv_searchheader_mul.setText(resources.getString(R.string.select) + " " + resources.getString(R.string.joint_wrk));
            RecyclerView dailogrv_list_mul = (RecyclerView) dialogView.findViewById(R.id.dailogrv_list_mul);
            muladapter = new Multicheckadapter(Jw_list2, TourPlanCreateEvent.this, new OnCampaignClicklistener() {
                @Override
                public void classCampaignItem_addClass(Multicheckclass list) {
                    if (list != null) {
                        listSelectedjw2.add(list);
                        i_jw_count1++;
                    }
                }

                @Override
                public void classCampaignItem_removeClass(Multicheckclass list) {
                    if (list != null) {
                        listSelectedjw2.remove(list);
                        i_jw_count1--;
                    }
                }
            });

            alertDialogBuilder.setNegativeButton(resources.getString(R.string.done), (dialog, which) -> {
                search_multiple.getText().clear();
                String selected = "", selectedids = "";
                strJwID1 = "";
                strJwName1 = "";
                Log.d("listSelected_doctorsize", String.valueOf(listSelectedjw2.size()));
                listSelectedjwnew2.clear();
                tvjw_count1.setText(String.valueOf(i_jw_count1));
                // Here the strings come from the checked rows of the whole Jw_list2, not from
                // listSelectedjw2. A row checked in Jw_list2 therefore appears in strJwID1 even if
                // no add callback recorded it. The static copy below still comes from
                // listSelectedjw2.
                if (Jw_list2.size() > 0) {
                    for (int t = 0; t < Jw_list2.size(); t++) {
                        if (Jw_list2.get(t).isChecked()) {
                            selected = selected + Jw_list2.get(t).getStrname() + ",";
                            Log.d("selectedUsersval", selected);
                            selectedids = selectedids + Jw_list2.get(t).getStrid() + ",";
                            Log.d("selectedUsersval", selected);
                            strJwID1 = selectedids;
                            strJwName1 = selected;

                        }
                    }
                    // Copies listSelectedjw2 as is, including rows that are no longer checked.
                    listSelectedjwnew2.addAll(listSelectedjw2);
                    if (strJwName1 == null || (strJwName1 != null && strJwName1.isEmpty()) || (strJwName1 != null && strJwName1.equals("null"))) {
                        tvjw_count1.setText("0");
                    } else {
                        String[] separated = selectedids.split(",");
                        tvjw_count1.setText(String.valueOf(i_jw_count1));
                    }
                } else
                    tvjw_count1.setText("0");
                dialog.dismiss();
            });
            dailogrv_list_mul.setLayoutManager(new LinearLayoutManager(TourPlanCreateEvent.this));
            dailogrv_list_mul.setItemAnimator(new DefaultItemAnimator());
            dailogrv_list_mul.setAdapter(muladapter);
            AlertDialog alertDialog = alertDialogBuilder.create();
            search_multiple.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start,
                                              int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start,
                                          int before, int count) {
                    String text = search_multiple.getText().toString().toLowerCase(Locale.getDefault());
                    filterjw1(text);
                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            });
            alertDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }

    } //JW2 OPEN

    /**
     * Joint-work dialog for the third list. It shares the tpclustdata2 latch with showalerthosp3,
     * keeps the counter i_jw_count2, and produces strJwID2 and strJwName2, mirrored into
     * listSelectedjwnew3.
     */
    public void showalertjw3() {
        try {
            if (intentid.equals("1")) {
                tpjwdatas2++;
            }
            if (intentid.equals("2")) {
                {
                    if (!CustomerMeList.get(0).getDesigCode().equalsIgnoreCase("MR")) {
                        // If showalerthosp3 has already raised tpclustdata2, this check fails and
                        // no parse runs from this dialog.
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
                                {
                                    parseclust22();
                                    parsechm22();
                                    parsedoc22();
                                    parseskt22();
                                    parsejw22();
                                    parsehosp22();
                                }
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

            }
            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(TourPlanCreateEvent.this);
            LayoutInflater inflater = getLayoutInflater();
            View dialogView = inflater.inflate(R.layout.multiple_openmodal, null);
            final EditText search_multiple = (EditText) dialogView.findViewById(R.id.search_multiple);
            final TextView tv_searchheader_mul = (TextView) dialogView.findViewById(R.id.tv_searchheader_mul);
            alertDialogBuilder.setView(dialogView);
            search_multiple.setHint(resources.getString(R.string.search) + " " + resources.getString(R.string.joint_wrk));
            tv_searchheader_mul.setText(resources.getString(R.string.select) + " " + resources.getString(R.string.joint_wrk));
            RecyclerView dailogrv_list_mul = (RecyclerView) dialogView.findViewById(R.id.dailogrv_list_mul);
            muladapter = new Multicheckadapter(Jw_list3, TourPlanCreateEvent.this, new OnCampaignClicklistener() {
                @Override
                public void classCampaignItem_addClass(Multicheckclass list) {
                    if (list != null) {
                        listSelectedjw3.add(list);
                        i_jw_count2++;
                    }
                }

                @Override
                public void classCampaignItem_removeClass(Multicheckclass list) {
                    if (list != null) {
                        listSelectedjw3.remove(list);
                        i_jw_count2--;

                    }
                }
            });
            alertDialogBuilder.setNegativeButton(resources.getString(R.string.done), (dialog, which) -> {
                search_multiple.getText().clear();
                String selected = "", selectedids = "";
                strJwID2 = "";
                strJwName2 = "";
                Log.d("listSelected_doctorsize", String.valueOf(listSelectedjw3.size()));
                listSelectedjwnew3.clear();
                // As with the second list, the names and ids come from the checked rows of
                // Jw_list3, and the static copy comes from listSelectedjw3. An empty Jw_list3
                // shows 0.
                if (Jw_list3.size() > 0) {
                    for (int t = 0; t < Jw_list3.size(); t++) {
                        if (Jw_list3.get(t).isChecked()) {
                            selected = selected + Jw_list3.get(t).getStrname() + ",";
                            Log.d("selectedUsersval", selected);
                            selectedids = selectedids + Jw_list3.get(t).getStrid() + ",";
                            Log.d("selectedUsersval", selected);
                            strJwID2 = selectedids;
                            strJwName2 = selected;
                        }
                    }

                    listSelectedjwnew3.addAll(listSelectedjw3);
                    // No row checked leaves strJwName2 empty, so the count shows 0 regardless of
                    // i_jw_count2.
                    if (strJwName2 == null || (strJwName2 != null && strJwName2.isEmpty()) || (strJwName2 != null && strJwName2.equals("null"))) {
                        tvjw_count2.setText("0");
                    } else {
                        String[] separated = selectedids.split(",");
                        tvjw_count2.setText(String.valueOf(i_jw_count2));
                    }
                } else
                    tvjw_count2.setText("0");
                dialog.dismiss();
            });
            dailogrv_list_mul.setLayoutManager(new LinearLayoutManager(TourPlanCreateEvent.this));
            dailogrv_list_mul.setItemAnimator(new DefaultItemAnimator());
            dailogrv_list_mul.setAdapter(muladapter);
            AlertDialog alertDialog = alertDialogBuilder.create();

            search_multiple.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start,
                                              int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start,
                                          int before, int count) {
                    // The whole current text goes to filterjw2, lowercased with the device locale.
                    String text = search_multiple.getText().toString().toLowerCase(Locale.getDefault());
                    filterjw2(text);
                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            });
            alertDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }  //JW3 OPEN

}
