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
 * Screen that builds a tour plan entry. It offers three multi-select pickers: two hospital lists
 * (Hosp_list2 and Hosp_list3) and a joint work list (Jw_list). Each picker keeps its own selection
 * list, tally and caption view.
 */
public class CreateEventnew extends AppCompatActivity {
    private int i_hosp_count1,i_hosp_count2,i_jw_count;
    public ArrayList<Multicheckclass> listSelectedjw = new ArrayList<>();
    public ArrayList<Multicheckclass> listSelectedhosp2 = new ArrayList<>();
    public ArrayList<Multicheckclass> listSelectedhosp3 = new ArrayList<>();
    ArrayList<Multicheckclass> Jw_list = new ArrayList<>();
    ArrayList<Multicheckclass> Hosp_list2 = new ArrayList<>();
    ArrayList<Multicheckclass> Hosp_list3 = new ArrayList<>();
    List<CustomerMe> CustomerMeList;
    Resources resources;
    String intentid;
    /**
     * Static, so the confirmed joint work selection is shared by every instance of this activity
     * and stays after it closes. The Done handler rebuilds it on each confirm.
     */
    public static ArrayList<Multicheckclass> listSelectedjwnew = new ArrayList<>();
    Multicheckadapter muladapter;
    int session_count;
    int iii;
    /**
     * Per-picker open counters. tpclustdata, tpclustdata1 and tpclustdata2 stop the parse calls
     * from repeating; the tp*datas fields only count opens when intentid is "1".
     */
    int tpjwdatas,tphospdatas1,tphospdatas2,tpclustdata,tpclustdata1,tpclustdata2;
    String strJwID,strJwName,strhospID1,strhospID2,strhospName1,strhospName2;
    TextView tvhosp_count1,tvhosp_count2,tvjw_count;
    /**
     * Static like listSelectedjwnew. These hold the last confirmed state of the first and second
     * hospital pickers.
     */
    public static ArrayList<Multicheckclass> listSelectedhospnew2 = new ArrayList<>();
    public static ArrayList<Multicheckclass> listSelectedhospnew3 = new ArrayList<>();

    /**
     * Opens the first hospital picker over Hosp_list2. Anything thrown in here, including from the
     * parse calls, is caught at the end and only printed, so no dialog appears.
     */
    public void showalerthosp2(){
        try {
            // intentid is compared with "1" and "2" without a null check. A null value throws
            // here, ends in the catch, and no dialog opens.
            if (intentid.equals("1")) {
                tphospdatas1=tphospdatas1+1;
            }
            if (intentid.equals("2")) {
                // CustomerMeList.get(0) needs a non-empty list. Both designation branches below
                // run the same steps.
                if (!CustomerMeList.get(0).getDesigCode().equalsIgnoreCase("MR")) {
                    tpclustdata1=tpclustdata1+1;
                    // The parse calls run only on the first open after intentid "2" is set. Later
                    // opens skip them, so the lists they fill are not rebuilt on reopening.
                    if (tpclustdata1 == 1) {
                        // session_count picks which parse set fills the lists: 1 runs the *22 set,
                        // 2 runs the *32 set, and any other value (0 included) runs the
                        // parsearray* set.
                        int last_date = session_count;
                        if (last_date == 1) {
                            parseclust22();
                            parsechm22();
                            parsedoc22();
                            parseskt22();
                            parsejw22();
                            parsehosp22();
                        } else if (last_date == 2) {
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
                else {
                    tpclustdata1=tpclustdata1+1;
                    if (tpclustdata1 == 1) {
                        int last_date = session_count;
                        if (last_date == 1) {
                            parseclust22();
                            parsechm22();
                            parsedoc22();
                            parseskt22();
                            parsejw22();
                            parsehosp22();
                        } else if (last_date == 2) {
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
            final AlertDialog.Builder builder = new AlertDialog.Builder(this);
            View convertView = this.getLayoutInflater().inflate(R.layout.multiple_openmodal, null);
            final EditText editText = convertView.findViewById(R.id.search_multiple);
            TextView textView = convertView.findViewById(R.id.tv_searchheader_mul);

            builder.setView(convertView);
            // The hint and header use the hospital caption from shared preferences, not a fixed
            // string.
            editText.setHint(resources.getString(R.string.search) + " " + Shared_Preference_Common.getHospCaptionNeedFromSP(this));
            textView.setText(resources.getString(R.string.select) + " " + Shared_Preference_Common.getHospCaptionNeedFromSP(this));
            RecyclerView rv_doctor = convertView.findViewById(R.id.dailogrv_list_mul);
            // A new adapter replaces muladapter on every open, so the field always points at the
            // most recently opened picker.
            muladapter = new Multicheckadapter(Hosp_list2, this, new OnCampaignClicklistener() {
                @Override
                public void classCampaignItem_addClass(Multicheckclass item) {
                    if (item != null) {
                        // ArrayList.add does not check for duplicates, so the same item can be
                        // appended more than once. The tally rises by one either way.
                        listSelectedhosp2.add(item);
                        i_hosp_count1 = i_hosp_count1 + 1;
                        Log.d("msgcount11", String.valueOf(i_hosp_count1));
                    }
                }

                @Override
                public void classCampaignItem_removeClass(Multicheckclass selectedClass) {
                    if (selectedClass != null) {
                        // remove drops only the first equal entry. The tally falls by one even if
                        // nothing matched.
                        listSelectedhosp2.remove(selectedClass);
                        i_hosp_count1 = i_hosp_count1 - 1;
                        iii = iii - i_hosp_count1;
                        Log.d("msgcount", String.valueOf(i_hosp_count1));

                    }
                }
            });

            builder.setNegativeButton(resources.getString(R.string.done), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    // Clearing the search text fires the TextWatcher below with an empty string.
                    // This resets the filter before the dialog closes.
                    editText.getText().clear();
                    // Both strings are reset first, so confirming with nothing checked leaves them
                    // empty.
                    strhospID1 = "";
                    strhospName1 = "";
                    String selectedUsersval = "";
                    int selected_doctorsize;
                    String selectedUsersidval = "";
                    Log.d("listSelected_doctorsize", String.valueOf(listSelectedhosp2.size()));
                    // The shared list is cleared and refilled from listSelectedhosp2 on every
                    // confirm, unchecked entries included.
                    listSelectedhospnew2.clear();
                    tvhosp_count1.setText(String.valueOf(i_hosp_count1));
                    if (listSelectedhosp2.size() > 0) {
                        for (int i1 = 0; i1 < listSelectedhosp2.size(); i1++) {
                            // Only checked entries go into the strings. Each value gets a trailing
                            // comma. Example: ids "5" and "9" give "5,9," and names follow the
                            // same pattern.
                            if (listSelectedhosp2.get(i1).isChecked()) {
                                selectedUsersval = selectedUsersval + listSelectedhosp2.get(i1).getStrname() + ",";
                                Log.d("selectedUsersval", selectedUsersval);
                                selectedUsersidval = selectedUsersidval + listSelectedhosp2.get(i1).getStrid() + ",";
                                Log.d("selectedUsersval", selectedUsersval);
                                // Assigned inside the loop, so after the last checked entry these
                                // hold the full comma-joined strings.
                                strhospID1 = selectedUsersidval;
                                strhospName1 = selectedUsersval;
                            }

                        }
                        listSelectedhospnew2.addAll(listSelectedhosp2);
                        // A non-empty name string means at least one checked entry added text to
                        // selectedUsersidval in the same pass, so the substring below cannot go
                        // out of range.
                        if (selectedUsersval == null || selectedUsersval.isEmpty() || selectedUsersval.equals("null")) {
                            tvhosp_count1.setText("0");
                        } else {
                            // Drops the trailing comma before splitting: "5,9," becomes "5,9",
                            // which splits to ["5","9"], length 2.
                            String[] seperated1 = selectedUsersidval.substring(0, selectedUsersidval.length() - 1).split(",");
                            selected_doctorsize = seperated1.length;
                            // The caption shows the add/remove tally i_hosp_count1, not the number
                            // of checked entries just collected.
                            tvhosp_count1.setText(String.valueOf(i_hosp_count1));
                        }
                    }

                    else{
                        // An empty selection list always shows "0", whatever the tally holds.
                        tvhosp_count1.setText("0");
                    }
                    dialogInterface.dismiss();


                }
            });
            rv_doctor.setLayoutManager(new LinearLayoutManager(this));
            rv_doctor.setItemAnimator(new DefaultItemAnimator());
            rv_doctor.setAdapter(muladapter);
            final AlertDialog dialog = builder.create();
            editText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // The text is lowercased with the device locale and passed to filterhosp2 on
                    // every keystroke.
                    String text = editText.getText().toString().toLowerCase(Locale.getDefault());
                    filterhosp2(text);
                }

                @Override
                public void afterTextChanged(Editable s) {
                }

            });
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Second hospital picker. It follows showalerthosp2 step for step but uses Hosp_list3,
     * listSelectedhosp3, i_hosp_count2, tpclustdata2 and strhospID2/strhospName2.
     */
    public void showalerthosp3(){
        try {
            if (intentid.equals("1")) {
                tphospdatas2=tphospdatas2+1;
            }
            if (intentid.equals("2")) {
                if (!CustomerMeList.get(0).getDesigCode().equalsIgnoreCase("MR")) {
                    tpclustdata2=tpclustdata2+1;
                    // As in the first picker, the parse calls run only on the first open when
                    // intentid is "2".
                    if (tpclustdata2 == 1) {
                        int last_date = session_count;
                        if (last_date == 1) {
                            parseclust22();
                            parsechm22();
                            parsedoc22();
                            parseskt22();
                            parsejw22();
                            parsehosp22();
                        } else if (last_date == 2) {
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
                }
                else {
                    tpclustdata2=tpclustdata2+1;
                    if (tpclustdata2 == 1) {
                        int last_date = session_count;
                        if (last_date == 1) {
                            parseclust22();
                            parsechm22();
                            parsedoc22();
                            parseskt22();
                            parsejw22();
                            parsehosp22();
                        } else if (last_date == 2) {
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
            final AlertDialog.Builder builder = new AlertDialog.Builder(this);
            View convertView = this.getLayoutInflater().inflate(R.layout.multiple_openmodal, null);
            final EditText editText = convertView.findViewById(R.id.search_multiple);
            TextView textView = convertView.findViewById(R.id.tv_searchheader_mul);

            builder.setView(convertView);
            editText.setHint(resources.getString(R.string.search) + " " + Shared_Preference_Common.getHospCaptionNeedFromSP(this));
            textView.setText(resources.getString(R.string.select) + " " + Shared_Preference_Common.getHospCaptionNeedFromSP(this));
            RecyclerView rv_doctor = convertView.findViewById(R.id.dailogrv_list_mul);
            muladapter = new Multicheckadapter(Hosp_list3, this, new OnCampaignClicklistener() {
                @Override
                public void classCampaignItem_addClass(Multicheckclass item) {
                    if (item != null) {
                        listSelectedhosp3.add(item);
                        i_hosp_count2 = i_hosp_count2 + 1;
                        Log.d("msgcount11", String.valueOf(i_hosp_count2));
                    }
                }

                @Override
                public void classCampaignItem_removeClass(Multicheckclass selectedClass) {
                    if (selectedClass != null) {
                        listSelectedhosp3.remove(selectedClass);
                        i_hosp_count2 = i_hosp_count2 - 1;
                        iii = iii - i_hosp_count2;
                        Log.d("msgcount", String.valueOf(i_hosp_count2));

                    }
                }
            });

            builder.setNegativeButton(resources.getString(R.string.done), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    editText.getText().clear();
                    strhospID2 = "";
                    strhospName2 = "";
                    String selectedUsersval = "";
                    int selected_doctorsize;
                    String selectedUsersidval = "";
                    Log.d("listSelected_doctorsize", String.valueOf(listSelectedhosp3.size()));
                    // The static second-hospital list is replaced wholesale on each confirm,
                    // unchecked entries included.
                    listSelectedhospnew3.clear();
                    tvhosp_count2.setText(String.valueOf(i_hosp_count2));
                    if (listSelectedhosp3.size() > 0) {
                        for (int i1 = 0; i1 < listSelectedhosp3.size(); i1++) {
                            if (listSelectedhosp3.get(i1).isChecked()) {
                                selectedUsersval = selectedUsersval + listSelectedhosp3.get(i1).getStrname() + ",";
                                Log.d("selectedUsersval", selectedUsersval);
                                selectedUsersidval = selectedUsersidval + listSelectedhosp3.get(i1).getStrid() + ",";
                                Log.d("selectedUsersval", selectedUsersval);
                                strhospID2 = selectedUsersidval;
                                strhospName2 = selectedUsersval;
                            }

                        }
                        listSelectedhospnew3.addAll(listSelectedhosp3);
                        if (selectedUsersval == null || selectedUsersval.isEmpty() || selectedUsersval.equals("null")) {
                            tvhosp_count2.setText("0");
                        } else {
                            // Trailing comma removed before the split. Example: "3,7," gives
                            // ["3","7"].
                            String[] seperated1 = selectedUsersidval.substring(0, selectedUsersidval.length() - 1).split(",");
                            selected_doctorsize = seperated1.length;
                            // Shows the tally i_hosp_count2, not the checked count.
                            tvhosp_count2.setText(String.valueOf(i_hosp_count2));
                        }
                    }

                    else{
                        tvhosp_count2.setText("0");
                    }
                    dialogInterface.dismiss();

                }
            });
            rv_doctor.setLayoutManager(new LinearLayoutManager(this));
            rv_doctor.setItemAnimator(new DefaultItemAnimator());
            rv_doctor.setAdapter(muladapter);
            final AlertDialog dialog = builder.create();
            editText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    String text = editText.getText().toString().toLowerCase(Locale.getDefault());
                    filterhosp3(text);
                }

                @Override
                public void afterTextChanged(Editable s) {
                }

            });
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Joint work picker over Jw_list. On confirm it writes strJwID/strJwName and refills the
     * static listSelectedjwnew.
     */
    public void showalertjw(){
        try {
            if (intentid.equals("1")) {
                tpjwdatas=tpjwdatas+1;
            }
            if (intentid.equals("2")) {
                if (!CustomerMeList.get(0).getDesigCode().equalsIgnoreCase("MR")) {
                    tpclustdata=tpclustdata+1;
                    // With intentid "2", only the first open runs the parse calls. session_count 1
                    // uses the *21 set, 2 uses the *31 set, and anything else uses the parsearray*
                    // set.
                    if (tpclustdata == 1) {
                        int last_date = session_count;
                        if (last_date == 1) {
                            parseclust21();
                            parsechm21();
                            parsedoc21();
                            parseskt21();
                            parsejw21();
                            parsehosp21();
                        } else if (last_date == 2) {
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
                else {
                    tpclustdata=tpclustdata+1;
                    if (tpclustdata == 1) {
                        int last_date = session_count;
                        if (last_date == 1) {
                            parseclust21();
                            parsechm21();
                            parsedoc21();
                            parseskt21();
                            parsejw21();
                            parsehosp21();
                        } else if (last_date == 2) {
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
            final AlertDialog.Builder builder = new AlertDialog.Builder(this);
            View convertView = this.getLayoutInflater().inflate(R.layout.multiple_openmodal, null);
            final EditText editText = convertView.findViewById(R.id.search_multiple);
            TextView textView = convertView.findViewById(R.id.tv_searchheader_mul);

            builder.setView(convertView);
            // The caption comes from the joint_wrk string resource, not from shared preferences as
            // in the hospital pickers.
            editText.setHint(resources.getString(R.string.search) + " " + resources.getString(R.string.joint_wrk));
            textView.setText(resources.getString(R.string.select) + " " + resources.getString(R.string.joint_wrk));

            RecyclerView rv_doctor = convertView.findViewById(R.id.dailogrv_list_mul);

            muladapter = new Multicheckadapter(Jw_list, this, new OnCampaignClicklistener() {
                @Override
                public void classCampaignItem_addClass(Multicheckclass item) {
                    if (item != null) {
                        listSelectedjw.add(item);
                        i_jw_count = i_jw_count + 1;
                        Log.d("msgcount11", String.valueOf(i_jw_count));
                    }
                }

                @Override
                public void classCampaignItem_removeClass(Multicheckclass selectedClass) {
                    if (selectedClass != null) {
                        listSelectedjw.remove(selectedClass);
                        i_jw_count = i_jw_count - 1;
                        iii = iii - i_jw_count;
                        Log.d("msgcount", String.valueOf(i_jw_count));

                    }
                }
            });
            builder.setNegativeButton(resources.getString(R.string.done), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    // Clearing the text triggers filterjw("") through the TextWatcher, resetting
                    // the filter before the dialog closes.
                    editText.getText().clear();
                    strJwID = "";
                    strJwName = "";
                    String selectedUsersval = "";
                    int selected_doctorsize;
                    String selectedUsersidval = "";
                    Log.d("listSelected_doctorsize", String.valueOf(listSelectedjw.size()));

                    listSelectedjwnew.clear();
                    tvjw_count.setText(String.valueOf(i_jw_count));

                    if (listSelectedjw.size() > 0) {
                        for (int i1 = 0; i1 < listSelectedjw.size(); i1++) {
                            if (listSelectedjw.get(i1).isChecked()) {
                                selectedUsersval = selectedUsersval + listSelectedjw.get(i1).getStrname() + ",";
                                Log.d("selectedUsersval", selectedUsersval);
                                selectedUsersidval = selectedUsersidval + listSelectedjw.get(i1).getStrid() + ",";
                                Log.d("selectedUsersval", selectedUsersval);
                                strJwID = selectedUsersidval;
                                strJwName = selectedUsersval;
                            }

                        }
                        // Copies every entry of listSelectedjw, checked or not, into the shared
                        // static list.
                        listSelectedjwnew.addAll(listSelectedjw);
                        if (selectedUsersval == null || selectedUsersval.isEmpty() || selectedUsersval.equals("null")) {
                            tvjw_count.setText("0");
                        } else {
                            // Example: ids "12,4," become "12,4", which splits to two entries.
                            String[] seperated1 = selectedUsersidval.substring(0, selectedUsersidval.length() - 1).split(",");
                            selected_doctorsize = seperated1.length;
                            // Shows the tally i_jw_count, not the number of checked entries.
                            tvjw_count.setText(String.valueOf(i_jw_count));
                        }
                    }

                    else{
                        tvjw_count.setText("0");
                    }
                    dialogInterface.dismiss();

                }
            });
            rv_doctor.setLayoutManager(new LinearLayoutManager(this));
            rv_doctor.setItemAnimator(new DefaultItemAnimator());
            rv_doctor.setAdapter(muladapter);
            final AlertDialog dialog = builder.create();
            editText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    String text = editText.getText().toString().toLowerCase(Locale.getDefault());
                    filterjw(text);
                }

                @Override
                public void afterTextChanged(Editable s) {
                }

            });
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

}
