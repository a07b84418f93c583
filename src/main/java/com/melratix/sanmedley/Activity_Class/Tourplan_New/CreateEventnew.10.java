package com.melratix.sanmedley.Activity_Class.Tourplan_New;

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
import com.melratix.sanmedley.common.Shared_Preference_Common;
import com.melratix.sanmedley.listener.OnCampaignClicklistener;
import com.melratix.sanmedley.modelclass.Multicheckclass;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Activity that opens three multi-select dialogs over Stkt_list2, Stkt_list3 and Hosp_list. Each
 * dialog's Done button turns the checked entries into comma-separated name and ID strings and sets
 * a count TextView.
 */
public class CreateEventnew extends AppCompatActivity {

    ArrayList<Multicheckclass> Stkt_list2 =  new ArrayList<>();
    ArrayList<Multicheckclass> Stkt_list3 =  new ArrayList<>();
    ArrayList<Multicheckclass> Hosp_list =  new ArrayList<>();
    /**
     * Static, so the last confirmed selections outlive this instance and are shared by every
     * instance. Each Done handler clears its list and refills it rather than appending.
     */
    public static ArrayList<Multicheckclass> listSelectedstktnew2 = new ArrayList<>();
    public static ArrayList<Multicheckclass> listSelectedstktnew3 = new ArrayList<>();
    public static ArrayList<Multicheckclass> listSelectedhospnew = new ArrayList<>();
    private int i_hosp_count,i_stkt_count1,i_stkt_count2;
    int iii;
    int session_count;
    String intentid;
    Resources resources;
    Multicheckadapter muladapter;
    List<CustomerMe> CustomerMeList;
    int tpclustdata,tpclustdata1,tpclustdata2,tpstktdatas1,tpstktdatas2,tphospdatas;
    /**
     * These lists are never cleared here, so tracked entries carry over when the same dialog is
     * opened again.
     */
    public ArrayList<Multicheckclass> listSelectedstkt = new ArrayList<>();
    public ArrayList<Multicheckclass> listSelectedstkt2 = new ArrayList<>();
    public ArrayList<Multicheckclass> listSelectedstkt3 = new ArrayList<>();
    public ArrayList<Multicheckclass> listSelectedhosp = new ArrayList<>();

    String strstktName1;
    String strstktID1;
    String strstktName2;
    String strstktID2;
    String strhospName;
    String strhospID;
    TextView tvstkt_count1,tvstkt_count2,tvhosp_count;


    /**
     * When intentid is "2", the parse sequence runs only on the first call, because tpclustdata1
     * is only ever incremented; later calls reuse whatever the lists already hold. intentid must
     * be non-null. With "2", CustomerMeList must hold at least one entry with a non-null
     * designation code, or this method throws, since nothing here catches it.
     */
    public void showalertstok2(){
        if (intentid.equals("2")) {
            // Both designation branches run the same parse calls, so the MR check changes nothing
            // beyond needing a first entry in CustomerMeList.
            if (!CustomerMeList.get(0).getDesigCode().equalsIgnoreCase("MR")) {

                tpclustdata1++;
                if (tpclustdata1 == 1) {
                    // session_count 1 selects the *22 methods, 2 the *32 methods, and any other
                    // value the parsearray*1 methods.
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
        if (intentid.equals("1")) {
            tpstktdatas1++;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(CreateEventnew.this);
        // Get the layout inflater
        LayoutInflater inflater = getLayoutInflater();
        View view = inflater.inflate(R.layout.multiple_openmodal, null);
        final EditText editText = view.findViewById(R.id.search_multiple);
        TextView tv_searchheader_mul = view.findViewById(R.id.tv_searchheader_mul);
        builder.setView(view);
        editText.setHint(resources.getString(R.string.search) + " " + Shared_Preference_Common.getStkCapFromSP(CreateEventnew.this));
        tv_searchheader_mul.setText((resources.getString(R.string.select) + " " + Shared_Preference_Common.getStkCapFromSP(CreateEventnew.this)));
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.dailogrv_list_mul);

        // The adapter reports each check and uncheck. i_stkt_count1 counts adds minus removes and
        // is what the count view shows, not the list size; remove drops the first equal entry.
        muladapter = new Multicheckadapter(Stkt_list2, CreateEventnew.this, new OnCampaignClicklistener() {
            @Override
            public void classCampaignItem_addClass(Multicheckclass addclasss) {

                if (addclasss != null) {
                    listSelectedstkt2.add(addclasss);
                    i_stkt_count1++;

                }
            }

            @Override
            public void classCampaignItem_removeClass(Multicheckclass removeclasss) {

                if (removeclasss != null) {
                    listSelectedstkt2.remove(removeclasss);
                    i_stkt_count1--;

                }
            }
        });

        // Registered as the negative button but used as the confirm action. Dismissing with back
        // skips this listener, leaving the strings and the static list as they were.
        builder.setNegativeButton(resources.getString(R.string.done), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Clearing the search text fires onTextChanged, so filterstkt1 is called with an
                // empty string before the dialog closes.
                editText.getText().clear();
                // Reset before the loop so the strings hold only this confirmation's picks. For
                // example, checked IDs 5 and 7 give "5,7," with a trailing comma.
                strstktID1 = "";
                strstktName1 = "";
                Log.d("listSelected_doctorsize", String.valueOf(listSelectedstkt.size()));
                listSelectedstktnew2.clear();
                tvstkt_count1.setText(String.valueOf(i_stkt_count1));
                if (listSelectedstkt2.size() > 0) {
                    for (int i = 0; i < listSelectedstkt2.size(); i++) {
                        if (listSelectedstkt2.get(i).isChecked()) {
                            strstktName1 += listSelectedstkt2.get(i).getStrname() + ",";
                            Log.d("selectedUsersval", strstktName1);
                            strstktID1 += listSelectedstkt2.get(i).getStrid() + ",";
                            Log.d("selectedUsersval", strstktName1);
                        }

                    }

                    // Copies every tracked entry, unchecked ones too, while the strings above hold
                    // only the checked ones.
                    listSelectedstktnew2.addAll(listSelectedstkt2);

                    // split drops the trailing empty piece, so "5,7," yields two elements.
                    String stkid1[] = strstktID1.split(",");
                    String stkname1[] = strstktName1.split(",");

                    tvstkt_count1.setText(String.valueOf(i_stkt_count1));


                } else {
                    tvstkt_count1.setText("0");

                }

                dialog.dismiss();
            }
        });

        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(CreateEventnew.this);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(muladapter);
        final AlertDialog dialog = builder.create();
        // The search text is lowercased with the default locale before it reaches the filter.
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String txt_search = editText.getText().toString().toLowerCase(Locale.getDefault());
                filterstkt1(txt_search);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        dialog.show();

    }

    /**
     * Unlike showalertstok2, any intentid other than "1" runs the parse sequence here, not only
     * "2". It still runs only on the first call, gated by tpclustdata2, and session_count 2
     * selects the *33 methods instead of *32.
     */
    public void showalertstok3() {
        if (intentid.equals("1")) {
            tpstktdatas2++;
        } else {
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
        // Get the layout inflater
        LayoutInflater inflater = getLayoutInflater();
        View view = inflater.inflate(R.layout.multiple_openmodal, null);
        final EditText editText = view.findViewById(R.id.search_multiple);
        TextView tv_searchheader_mul = view.findViewById(R.id.tv_searchheader_mul);
        builder.setView(view);
        editText.setHint(resources.getString(R.string.search) + " " + Shared_Preference_Common.getStkCapFromSP(CreateEventnew.this));
        tv_searchheader_mul.setText((resources.getString(R.string.select) + " " + Shared_Preference_Common.getStkCapFromSP(CreateEventnew.this)));
        RecyclerView recyclerView = view.findViewById(R.id.dailogrv_list_mul);

        // Same bookkeeping as the first list, using listSelectedstkt3 and i_stkt_count2.
        muladapter = new Multicheckadapter(Stkt_list3, CreateEventnew.this, new OnCampaignClicklistener() {
            @Override
            public void classCampaignItem_addClass(Multicheckclass addclasss) {

                if (addclasss != null) {
                    listSelectedstkt3.add(addclasss);
                    i_stkt_count2++;

                }
            }

            @Override
            public void classCampaignItem_removeClass(Multicheckclass removeclasss) {

                if (removeclasss != null) {
                    listSelectedstkt3.remove(removeclasss);
                    i_stkt_count2--;

                }
            }
        });

        builder.setNegativeButton(resources.getString(R.string.done), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // As in the first dialog, this clear calls filterstkt2 with an empty string.
                editText.getText().clear();
                strstktID2 = "";
                strstktName2 = "";
                Log.d("listSelected_doctorsize", String.valueOf(listSelectedstkt3.size()));

                listSelectedstktnew3.clear();

                tvstkt_count2.setText(String.valueOf(i_stkt_count2));
                if (listSelectedstkt3.size() > 0) {
                    for (int i = 0; i < listSelectedstkt3.size(); i++) {
                        if (listSelectedstkt3.get(i).isChecked()) {
                            strstktName2 += listSelectedstkt3.get(i).getStrname() + ",";
                            Log.d("selectedUsersval", strstktName2);
                            strstktID2 += listSelectedstkt3.get(i).getStrid() + ",";
                            Log.d("selectedUsersval", strstktName2);
                        }

                    }

                    listSelectedstktnew3.addAll(listSelectedstkt3);

                    String stkid1[] = strstktID2.split(",");
                    String stkname1[] = strstktName2.split(",");

                    tvstkt_count2.setText(String.valueOf(i_stkt_count2));


                } else {
                    tvstkt_count2.setText("0");

                }

                dialog.dismiss();
            }
        });

        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(CreateEventnew.this);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(muladapter);
        final AlertDialog dialog = builder.create();
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String txt_search = editText.getText().toString().toLowerCase(Locale.getDefault());
                filterstkt2(txt_search);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        dialog.show();

    }
    /**
     * The whole body is inside the try, so a failure in parsing or a missing CustomerMeList entry
     * is only printed and the dialog is not shown. With intentid "2", parsing runs once, gated by
     * tpclustdata. Session 1 selects the *21 methods, 2 the *31 methods, anything else the
     * parsearray*1 methods.
     */
    public void showalerthosp(){
        try {
            if (intentid.equals("1")) {
                tphospdatas++;
            }
            if (intentid.equals("2")) {
                if (!CustomerMeList.get(0).getDesigCode().equalsIgnoreCase("MR")) {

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
            AlertDialog.Builder builder = new AlertDialog.Builder(CreateEventnew.this);
            // Get the layout inflater
            LayoutInflater inflater = getLayoutInflater();
            View view = inflater.inflate(R.layout.multiple_openmodal, null);
            final EditText editText = view.findViewById(R.id.search_multiple);
            TextView tv_searchheader_mul = view.findViewById(R.id.tv_searchheader_mul);
            builder.setView(view);
            editText.setHint(resources.getString(R.string.search) + " " + Shared_Preference_Common.getHospCaptionNeedFromSP(CreateEventnew.this));
            tv_searchheader_mul.setText((resources.getString(R.string.select) + " " + Shared_Preference_Common.getHospCaptionNeedFromSP(CreateEventnew.this)));
            RecyclerView recyclerView = view.findViewById(R.id.dailogrv_list_mul);

            // Same bookkeeping as the other lists, using listSelectedhosp and i_hosp_count.
            muladapter = new Multicheckadapter(Hosp_list, CreateEventnew.this, new OnCampaignClicklistener() {
                @Override
                public void classCampaignItem_addClass(Multicheckclass addclasss) {

                    if (addclasss != null) {
                        listSelectedhosp.add(addclasss);
                        i_hosp_count++;
                        Log.d("msgcount11", String.valueOf(i_hosp_count));

                    }
                }

                @Override
                public void classCampaignItem_removeClass(Multicheckclass removeclasss) {

                    if (removeclasss != null) {
                        listSelectedhosp.remove(removeclasss);
                        i_hosp_count--;
                        iii = iii - i_hosp_count;
                        Log.d("msgcount", String.valueOf(i_hosp_count));

                    }
                }
            });

            builder.setNegativeButton(resources.getString(R.string.done), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // This clear calls filterhosp with an empty string through the watcher below.
                    editText.getText().clear();
                    strhospID = "";
                    strhospName = "";
                    Log.d("listSelected_doctorsize", String.valueOf(listSelectedhosp.size()));
                    listSelectedhospnew.clear();
                    tvhosp_count.setText(String.valueOf(i_hosp_count));
                    if (listSelectedhosp.size() > 0) {
                        for (int i = 0; i < listSelectedhosp.size(); i++) {
                            if (listSelectedhosp.get(i).isChecked()) {
                                strhospName += listSelectedhosp.get(i).getStrname() + ",";
                                Log.d("selectedUsersval", strhospName);
                                strhospID += listSelectedhosp.get(i).getStrid() + ",";
                                Log.d("selectedUsersval", strhospName);
                            }

                        }

                        listSelectedhospnew.addAll(listSelectedhosp);

                        // An empty name string means no tracked entry is checked, so the count
                        // shows 0 even when listSelectedhosp is not empty.
                        if (strhospName == null || strhospName.isEmpty() || strhospName.equals("null")) {
                            tvhosp_count.setText("0");
                        } else {
                            // A non-empty name string means at least one checked entry, so
                            // strhospID ends with a comma and the substring only drops it: "5,7,"
                            // becomes "5,7".
                            String stkid1[] = strhospID.substring(0, strhospID.length() - 1).split(",");
                            tvhosp_count.setText(String.valueOf(i_hosp_count));
                        }


                    } else {
                        tvhosp_count.setText("0");

                    }

                    dialog.dismiss();
                }
            });

            RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(CreateEventnew.this);
            recyclerView.setLayoutManager(mLayoutManager);
            recyclerView.setItemAnimator(new DefaultItemAnimator());
            recyclerView.setAdapter(muladapter);
            final AlertDialog dialog = builder.create();
            editText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    String txt_search = editText.getText().toString().toLowerCase(Locale.getDefault());
                    filterhosp(txt_search);
                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            });

            dialog.show();
        }catch (Exception e){
            e.printStackTrace();
        }

    }

}
