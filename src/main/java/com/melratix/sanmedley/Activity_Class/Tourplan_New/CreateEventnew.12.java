package com.melratix.sanmedley.Activity_Class.Tourplan_New;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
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
import com.melratix.sanmedley.listener.OnCampaignClicklistener;
import com.melratix.sanmedley.modelclass.Multicheckclass;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Holds two joint-work picker dialogs. Each one keeps its own source list, selection list,
 * counter, count view and static result list, and the two must not be crossed.
 */
public class CreateEventnew extends AppCompatActivity {

    String intentid,strJwName1,strJwID1,strJwName2,strJwID2;
    int tpjwdatas1,tpjwdatas2;
    int tpclustdata1,tpclustdata2;
    /**
     * This list is static, so its contents are shared by every instance of this activity. Done
     * clears it and refills it from listSelectedjw2.
     */
    public static ArrayList<Multicheckclass> listSelectedjwnew2 = new ArrayList<>();


    private int i_jw_count1;
    private int i_jw_count2;



    public static ArrayList<Multicheckclass> listSelectedjwnew3 = new ArrayList<>();

    ArrayList<Multicheckclass> Jw_list2 = new ArrayList<>();
    ArrayList<Multicheckclass> Jw_list3 = new ArrayList<>();
    public ArrayList<Multicheckclass> listSelectedjw2 = new ArrayList<>();
    public ArrayList<Multicheckclass> listSelectedjw3 = new ArrayList<>();

    Multicheckadapter muladapter;
    int session_count;
    List<CustomerMe> CustomerMeList;
    Resources resources;
    TextView tvjw_count1,tvjw_count2;

    public void showalertjw2() {

        // Any exception in this method, such as intentid being null or CustomerMeList being empty
        // at get(0), is only printed, and the dialog is never shown.
        try {
            // An intentid of "1" only bumps a counter and parses nothing. Only "2" fills the lists
            // before the dialog opens.
            if (intentid.equals("1")){
                tpjwdatas1++;

            }

            if (intentid.equals("2")){

                // The session's lists are parsed only the first time the dialog opens
                if (!CustomerMeList.get(0).getDesigCode().equalsIgnoreCase("MR")) {
                    tpclustdata1++;
                    // The counter keeps rising on every open, so parsing cannot run again once it
                    // has passed 1.
                    if (tpclustdata1 == 1) {
                        // session_count picks which parse set fills the lists. 1 and 2 have their
                        // own sets, and any other value falls back to the parsearray calls.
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


        AlertDialog.Builder builder = new AlertDialog.Builder(CreateEventnew.this);
        LayoutInflater layoutInflater = getLayoutInflater();
        // A null root is passed because the dialog supplies the parent once setView is applied.
        @SuppressLint("InflateParams") final View view1 = layoutInflater.inflate(R.layout.multiple_openmodal, null);

        final EditText editText=view1.findViewById(R.id.search_multiple);
        TextView tvheader=view1.findViewById(R.id.tv_searchheader_mul);
        builder.setView(view1);
        editText.setHint(resources.getString(R.string.search)+" "+resources.getString(R.string.joint_wrk));
        tvheader.setText(resources.getString(R.string.select)+" "+resources.getString(R.string.joint_wrk));
        RecyclerView recyclerView = view1.findViewById(R.id.dailogrv_list_mul);
        // The field is replaced on every open, so it always refers to the adapter of the most
        // recently built dialog.
        muladapter = new Multicheckadapter(Jw_list2, CreateEventnew.this, new OnCampaignClicklistener() {
            @Override
            public void classCampaignItem_addClass(Multicheckclass pos1) {
                if (pos1 != null) {
                    listSelectedjw2.add(pos1);
                    // This counter moves only through these callbacks, and a null item changes
                    // neither it nor the selection list. The count shown on Done is this value,
                    // not a tally of checked rows.
                    i_jw_count1 = i_jw_count1 + 1;

                }

            }

            @Override
            public void classCampaignItem_removeClass(Multicheckclass pos1) {
                if (pos1 != null) {
                    listSelectedjw2.remove(pos1);
                    i_jw_count1 = i_jw_count1 - 1;

                }

            }
        });
        // The negative button serves as Done. It resets the id and name strings and then rebuilds
        // them from the checked flags in Jw_list2, so a previous result never carries over.
        builder.setNegativeButton(resources.getString(R.string.done), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                // Clears the search text so that the next opening starts unfiltered.
                editText.getText().clear();
                strJwID1 = "";
                strJwName1 = "";
                Log.d("listSelected_doctorsize", String.valueOf(listSelectedjw2.size()));
                listSelectedjwnew2.clear();
                tvjw_count1.setText(String.valueOf(i_jw_count1));
                if (Jw_list2.size() > 0) {
                    String selectedUsersval = "";
                    // Builds comma-terminated strings from the checked rows in list order. For
                    // example, checked rows named A and B with ids 5 and 9 give strJwName1 "A,B,"
                    // and strJwID1 "5,9,".
                    for (int i = 0; i < Jw_list2.size(); i++) {
                        if (Jw_list2.get(i).isChecked()) {
                            selectedUsersval = selectedUsersval + Jw_list2.get(i).getStrname() + ",";
                            Log.d("selectedUsersval", selectedUsersval);
                            strJwID1 = strJwID1 + Jw_list2.get(i).getStrid() + ",";
                            Log.d("selectedUsersval", selectedUsersval);
                            strJwID1 =strJwID1.substring(0, strJwID1.length());
                            strJwName1 =selectedUsersval;



                        }
                        listSelectedjwnew2.addAll(listSelectedjw2);

                        if (selectedUsersval != null && !selectedUsersval.isEmpty() && !selectedUsersval.equals("null")) {



                            String newData = strJwID1;
                            // Drops the trailing comma before splitting, so "5,9," becomes "5,9"
                            // and then {"5","9"}. This branch runs only when a checked row was
                            // found, so strJwID1 always ends in a comma here and length - 1 is
                            // never negative.
                            String[] classData = newData.substring(0, newData.length() - 1).split(",");
                            tvjw_count1.setText(String.valueOf(i_jw_count1));
                        } else {
                            tvjw_count1.setText("0");
                        }
                    }
                } else {
                    // An empty source list always shows a count of zero, whatever the counter
                    // holds.
                    tvjw_count1.setText("0");
                }
                dialog.dismiss();
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(CreateEventnew.this));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(muladapter);
        android.app.AlertDialog alertdialog = builder.create();
        editText.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Lowercases the search text with the device locale before filtering the
                // joint-work list.
                String text = editText.getText().toString().toLowerCase(Locale.getDefault());
                filterjw1(text);
            }


            @Override
            public void afterTextChanged(Editable s) {

            }
        });


        alertdialog.show();

    } catch (Exception e) {
        e.printStackTrace();
    }
    }
    public void showalertjw3() {

    try {

        if (intentid.equals("1")) {
            tpjwdatas2++;
        }

        // Mirrors showalertjw2, with tpclustdata2 as the first-open counter. When session_count is
        // 2, the *33 parse set is used.
        if (intentid.equals("2")){


            // The session's lists are parsed only the first time the dialog opens
            if (!CustomerMeList.get(0).getDesigCode().equalsIgnoreCase("MR")) {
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


        AlertDialog.Builder builder = new AlertDialog.Builder(CreateEventnew.this);
        LayoutInflater layoutInflater = getLayoutInflater();
        @SuppressLint("InflateParams") final View view1 = layoutInflater.inflate(R.layout.multiple_openmodal, null);

        final EditText editText=view1.findViewById(R.id.search_multiple);
        TextView tvheader=view1.findViewById(R.id.tv_searchheader_mul);
        builder.setView(view1);
        editText.setHint(resources.getString(R.string.search)+" "+resources.getString(R.string.joint_wrk));
        tvheader.setText(resources.getString(R.string.select)+" "+resources.getString(R.string.joint_wrk));
        RecyclerView recyclerView = view1.findViewById(R.id.dailogrv_list_mul);
        // Callbacks for the second picker update listSelectedjw3 and i_jw_count2, and never touch
        // the first picker's state.
        muladapter = new Multicheckadapter(Jw_list3, CreateEventnew.this, new OnCampaignClicklistener() {
            @Override
            public void classCampaignItem_addClass(Multicheckclass pos1) {
                if (pos1 != null) {
                    listSelectedjw3.add(pos1);
                    i_jw_count2 = i_jw_count2 + 1;
                }

            }

            @Override
            public void classCampaignItem_removeClass(Multicheckclass pos1) {
                if (pos1 != null) {
                    listSelectedjw3.remove(pos1);
                    i_jw_count2 = i_jw_count2 - 1;
                }
            }
        });
        builder. setNegativeButton(resources.getString(R.string.done), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {

                editText.getText().clear();
                strJwID2 = "";
                strJwName2 = "";
                Log.d("listSelected_doctorsize", String.valueOf(
                        listSelectedjw3.size()));
                // Unlike the first picker, the count view is not reset before the loop. If no row
                // is checked, it shows "0" through the else branch below.
                listSelectedjwnew3.clear();

                if (Jw_list3.size() > 0) {
                    String selectedUsersval = "";
                    for (int i = 0; i < Jw_list3.size(); i++) {
                        if (Jw_list3.get(i).isChecked()) {
                            selectedUsersval = selectedUsersval + Jw_list3.get(i).getStrname() + ",";
                            Log.d("selectedUsersval", selectedUsersval);
                            strJwID2 = strJwID2 + Jw_list3.get(i).getStrid() + ",";
                            Log.d("selectedUsersval", selectedUsersval);
                            strJwID2 = strJwID2.substring(0, strJwID2.length());
                            strJwName2 = selectedUsersval;

                        }

                        listSelectedjwnew3.addAll(listSelectedjw3);


                        if (selectedUsersval != null && !selectedUsersval.isEmpty() && !selectedUsersval.equals("null")) {

                            String newData = strJwID2;
                            // Strips the trailing comma from strJwID2 before splitting. It runs
                            // only when a name was collected, so the string is at least one comma
                            // long.
                            String[] classData = newData.substring(0, newData.length() - 1).split(",");
                            tvjw_count2.setText(String.valueOf(i_jw_count2));

                        } else {
                            tvjw_count2.setText("0");
                        }
                    }
                } else {
                    tvjw_count2.setText("0");
                }
                dialog.dismiss();
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(CreateEventnew.this));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(muladapter);
        android.app.AlertDialog alertdialog = builder.create();
        editText.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                String text = editText.getText().toString().toLowerCase(Locale.getDefault());
                // The second dialog filters through filterjw2, which keeps its search separate
                // from the first picker's list.
                filterjw2(text);
            }


            @Override
            public void afterTextChanged(Editable s) {

            }
        });


        alertdialog.show();

    } catch (Exception e) {
        e.printStackTrace();
    }
    }


}
