package com.melratix.sanmedley.Activity_Class.Tourplan_New;
import android.util.Log;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import com.melratix.sanmedley.activity.mastersync.model.MasterSyncNewModel;
import com.melratix.sanmedley.modelclass.Multicheckclass;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CreateEventnew extends AppCompatActivity {

    //stockists
    ArrayList<Multicheckclass> Stkt_list2 = new ArrayList<>();
    ArrayList<Multicheckclass> Stkt_list3 = new ArrayList<>();

    ArrayList<Multicheckclass> arrayList1_stkt3;
    ArrayList<Multicheckclass> Stkt_list_temp3 = new ArrayList<>();
    ArrayList<Multicheckclass> Stkt_listtemp3;

    private int i_stkt_count2;

    public static String strClustIDnew ="";

    ArrayList<String> stkt_list3 = new ArrayList<>();
    ArrayList<String> stkt_listid3 = new ArrayList<>();

    public ArrayList<Multicheckclass> listSelectedstkt3 = new ArrayList<>();

    int i;
    ArrayList<MasterSyncNewModel> list = new ArrayList<>();
    TextView tvstkt_count2;
    String strClustID2;
    String intentid;

    /**
     * Parses a JSON array of objects with "id" and "name" into Stkt_list3, one unchecked
     * Multicheckclass per distinct id,name pair. When intentid is "1" or "2" and an earlier
     * selection exists, previously checked ids are restored and moved to the front. Every other
     * case starts from a fresh, unchecked list. tvstkt_count2 and i_stkt_count2 always end up
     * holding the number of checked entries.
     */
    private void parseJsonDatastockist3(String output, ArrayList<Multicheckclass> Stkt_listt3) {


        try {
            try {
                // intentid must be set before this runs. A null here throws before any list is
                // touched, and the outer catch logs it.
                if (intentid.equals("1")) {
                    // Checked state is carried over only when something was already selected.
                    // Otherwise the else branch rebuilds the list with everything unchecked.
                    if (listSelectedstkt3.size() > 0) {
                        JSONArray ja_data = new JSONArray(output);
                        stkt_list3.clear();
                        stkt_listid3.clear();
                        Stkt_list3.clear();

                        // The cluster id is published through the static strClustIDnew, so it
                        // outlives this instance.
                        strClustIDnew=strClustID2;

                        if (ja_data.length() > 0) {
                            for (int i = 0; i < ja_data.length(); i++) {
                                JSONObject c = ja_data.getJSONObject(i);
                                // optString yields an empty string for a missing key, so an object
                                // without "id" or "name" is still added, just with empty text.
                                String strId = c.optString("id");
                                String strName = c.optString("name");

                                stkt_list3.add(strName);
                                stkt_listid3.add(strId);
                            }
                            // Create a new ArrayList
                            ArrayList<String> list3 = new ArrayList<>();
                            // Remove duplicate id,name pairs while keeping their order
                            Set<String> set = new LinkedHashSet<>();
                            for (int i = 0; i < stkt_listid3.size(); i++) {
                                  // Joining id and name makes the pair the key. For example, id
                                  // "12" with name "Apex" becomes "12,Apex". A second "12,Apex" is
                                  // dropped, while "12,Apex Ltd" is kept as a separate entry.
                                  // LinkedHashSet keeps the order of first appearance.
                                  set.add(stkt_listid3.get(i) + ',' + stkt_list3.get(i));

                            }
                            list3.clear();
                            list3.addAll(set);

                            stkt_listid3.clear();
                            stkt_list3.clear();
                            for (int i = 0; i < list3.size(); i++) {
                                // This undoes the join above by splitting at commas. It expects
                                // the id to contain no comma, and the name to be the text up to
                                // the next comma.
                                String[] splited = list3.get(i).split(",");
                                stkt_listid3.add(splited[0]);
                                stkt_list3.add(splited[1]);
                            }
                            for (int i = 0; i < stkt_listid3.size(); i++) {
                                // Every entry starts unchecked. The only source of checked state
                                // is the match against Stkt_list_temp3 below.
                                Multicheckclass area = new Multicheckclass(stkt_listid3.get(i), stkt_list3.get(i), false);
                                Stkt_list3.add(area);
                            }
                            Log.d("String chemist id size ", Stkt_list_temp3.size() + " " + stkt_listid3.size());

                            ArrayList<Multicheckclass> newclassss1 = new ArrayList<>();
                            {
                                // Entries are matched to the previous list by id, not by position.
                                // A match that was checked is rebuilt and inserted at index 0, so
                                // checked stockists lead the list.
                                for (int j = 0; j < Stkt_list3.size(); j++) {
                                    for (int k = 0; k < Stkt_list_temp3.size(); k++) {
                                        if (Stkt_list_temp3.get(k).getStrid().equals(Stkt_list3.get(j).getStrid())) {
                                            if(Stkt_list_temp3.get(k).isChecked()) {
                                                // Move the previously checked stockist to the top
                                                Stkt_list3.remove(j);
                                                // The id and name come from Stkt_list_temp3 at index
                                                // k, but the checked flag comes from Stkt_listtemp3
                                                // at the same index. This relies on Stkt_listtemp3
                                                // staying an element-for-element copy of
                                                // Stkt_list_temp3.
                                                Multicheckclass multicheckclass = new Multicheckclass(Stkt_list_temp3.get(k).getStrid(),
                                                        Stkt_list_temp3.get(k).getStrname(),
                                                        Stkt_listtemp3.get(k).isChecked()
                                                );
                                                Stkt_list3.add(0, multicheckclass);
                                                Log.d("String chemist checked", String.valueOf(Stkt_list3.get(j).getStrname()));
                                            }
                                        }
                                    }
                                }
                            }

                            Log.d("newclass1", String.valueOf(newclassss1.size()));

                            // The count is taken from the final list, so an id that appears twice
                            // in the response with two names counts once per checked copy.
                            int selected=0;
                            for(int k=0;k< Stkt_list3.size();k++)
                            {
                                if(Stkt_list3.get(k).isChecked()){
                                    selected++;
                                }
                            }

                            if (selected == 0) {
                                tvstkt_count2.setText("0");
                                i_stkt_count2=0;

                            }else{
                                tvstkt_count2.setText(String.valueOf(selected));
                                i_stkt_count2=selected;
                            }

                            // The next comparison baseline is reloaded from Stkt_list2 rather than
                            // from the list just built.
                            Stkt_list_temp3.clear();
                            Stkt_list_temp3.addAll(Stkt_list2);

                            // Stkt_listtemp3 is refilled from Stkt_list_temp3 so that index k
                            // refers to the same stockist in both lists. It must already be
                            // non-null here.
                            Stkt_listtemp3.clear();
                            Stkt_listtemp3.addAll(Stkt_list_temp3);
                        } else {
                            // An empty response leaves one empty placeholder in the name and id
                            // lists, while Stkt_list3 stays empty.
                            stkt_list3.add("");
                            stkt_listid3.add("");
                        }



                    }else {

                        // With no earlier selection the list is rebuilt from the response alone,
                        // and the count is reset to zero.
                        JSONArray ja_data = new JSONArray(output);
                        stkt_list3.clear();
                        stkt_listid3.clear();
                        Stkt_list3.clear();

                        strClustIDnew=strClustID2;

                        if (ja_data.length() > 0) {
                            for (int i = 0; i < ja_data.length(); i++) {
                                JSONObject c = ja_data.getJSONObject(i);
                                String strId = c.optString("id");
                                String strName = c.optString("name");

                                stkt_list3.add(strName);
                                stkt_listid3.add(strId);
                            }
                            // Create a new ArrayList
                            ArrayList<String> list3 = new ArrayList<>();
                            // Remove duplicate id,name pairs while keeping their order
                            Set<String> set = new LinkedHashSet<>();
                            for (int i = 0; i < stkt_listid3.size(); i++) {
                                set.add(stkt_listid3.get(i) + ',' + stkt_list3.get(i));

                            }
                            list3.clear();
                            list3.addAll(set);

                            stkt_listid3.clear();
                            stkt_list3.clear();
                            for (int i = 0; i < list3.size(); i++) {
                                String[] splited = list3.get(i).split(",");
                                stkt_listid3.add(splited[0]);
                                stkt_list3.add(splited[1]);
                            }
                            for (int i = 0; i < stkt_listid3.size(); i++) {
                                Multicheckclass area = new Multicheckclass(stkt_listid3.get(i), stkt_list3.get(i), false);
                                Stkt_list3.add(area);
                            }

                            tvstkt_count2.setText("0");
                            i_stkt_count2=0;
                            Stkt_list_temp3.clear();
                            // The fresh, all-unchecked list becomes the baseline for the next
                            // call.
                            Stkt_list_temp3.addAll(Stkt_list3);

                            Stkt_listtemp3.clear();
                            Stkt_listtemp3.addAll(Stkt_list_temp3);

                        } else {
                            stkt_list3.add("");
                            stkt_listid3.add("");
                        }

                    }
                } else if (intentid.equals("2")){
                    {
                        // The current list is captured before it is cleared, so its checked flags
                        // can still be matched by id after the reload.
                        Stkt_list_temp3.clear();
                        Stkt_list_temp3.addAll(Stkt_list3);

                        // Stkt_listt3 is used only for its size here. A non-empty list means a
                        // selection should be restored.
                        if(Stkt_listt3.size()>0) {
                            Log.d("parseJsonDatache123",output + " " +Stkt_listt3.size());

                            JSONArray ja_data = new JSONArray(output);
                            stkt_list3.clear();
                            stkt_listid3.clear();
                            Stkt_list3.clear();

                            // On an empty response Stkt_list3 stays empty, so the restore loop
                            // below does nothing and the count becomes 0.
                            if (ja_data.length() > 0) {
                                for (int i = 0; i < ja_data.length(); i++) {
                                    JSONObject c = ja_data.getJSONObject(i);
                                    String strId = c.optString("id");
                                    String strName = c.optString("name");

                                    stkt_list3.add(strName);
                                    stkt_listid3.add(strId);
                                }
                                // Create a new ArrayList
                                ArrayList<String> list3 = new ArrayList<>();
                                // Remove duplicate id,name pairs while keeping their order
                                Set<String> set = new LinkedHashSet<>();
                                for (int i = 0; i < stkt_listid3.size(); i++) {
                                    set.add(stkt_listid3.get(i) + ',' + stkt_list3.get(i));

                                }
                                list3.clear();
                                list3.addAll(set);

                                stkt_listid3.clear();
                                stkt_list3.clear();
                                for (int i = 0; i < list3.size(); i++) {
                                    String[] splited = list3.get(i).split(",");
                                    stkt_listid3.add(splited[0]);
                                    stkt_list3.add(splited[1]);
                                }
                                for (int i = 0; i < stkt_listid3.size(); i++) {
                                    Multicheckclass area = new Multicheckclass(stkt_listid3.get(i), stkt_list3.get(i), false);
                                    Stkt_list3.add(area);
                                }

                            }


                            Log.d("Chm_list000", "" + Stkt_list3.size());


                            Log.d("Chm_list111", "" + Stkt_list3.size());
                            if (Stkt_listt3.size() > 0) {
                                ArrayList<Multicheckclass> chme_listdd = new ArrayList<>();
                                for(int j=0;j<Stkt_list3.size();j++){
                                    for (int k = 0; k < Stkt_list_temp3.size(); k++) {
                                        if(Stkt_list_temp3.get(k).getStrid().equals(Stkt_list3.get(j).getStrid())) {
                                            if(Stkt_list_temp3.get(k).isChecked()) {
                                                // Move the previously checked stockist to the top
                                                Stkt_list3.remove(j);
                                                Multicheckclass multicheckclass = new Multicheckclass(Stkt_list_temp3.get(k).getStrid(),
                                                        Stkt_list_temp3.get(k).getStrname(),
                                                        Stkt_listtemp3.get(k).isChecked()
                                                );
                                                Stkt_list3.add(0, multicheckclass);
                                                Log.d("String chemist checked", String.valueOf(Stkt_list3.get(j).getStrname()));
                                            }
                                        }
                                    }
                                }

                                Log.d("newclass1", String.valueOf(chme_listdd.size()));

                                // listSelectedstkt3 is rebuilt to hold exactly the checked
                                // entries. It is the list the intentid "1" branch checks on a
                                // later call.
                                listSelectedstkt3.clear();

                                int selected=0;
                                for(int k=0;k< Stkt_list3.size();k++)
                                {
                                    if(Stkt_list3.get(k).isChecked()){
                                        selected++;
                                        listSelectedstkt3.add(Stkt_list3.get(k));
                                    }
                                }

                                if (selected == 0) {
                                    tvstkt_count2.setText("0");
                                    i_stkt_count2=0;

                                }else{
                                    tvstkt_count2.setText(String.valueOf(selected));
                                    i_stkt_count2=selected;
                                }

                                Stkt_list_temp3.clear();
                                Stkt_list_temp3.addAll(Stkt_list3);
                                Stkt_listtemp3.clear();
                                Stkt_listtemp3.addAll(Stkt_list_temp3);


                            }

                            Log.d("Chm_list444", "" + Stkt_list3.size());
                        }
                        else {
                            // With an empty Stkt_listt3, the list is rebuilt unchecked and the
                            // count is reset.
                            JSONArray ja_data = new JSONArray(output);
                            Stkt_list3.clear();
                            stkt_list3.clear();
                            stkt_listid3.clear();
                            if (ja_data.length() > 0) {
                                for (int i = 0; i < ja_data.length(); i++) {
                                    JSONObject c = ja_data.getJSONObject(i);
                                    String strId = c.optString("id");
                                    String strName = c.optString("name");

                                    stkt_list3.add(strName);
                                    stkt_listid3.add(strId);
                                }

                                // Create a new ArrayList
                                ArrayList<String> list31 = new ArrayList<>();
                                // Remove duplicate id,name pairs while keeping their order
                                Set<String> set = new LinkedHashSet<>();
                                for (int i = 0; i < stkt_listid3.size(); i++) {
                                    set.add(stkt_listid3.get(i) + ',' + stkt_list3.get(i));

                                }
                                list31.clear();
                                list31.addAll(set);

                                stkt_listid3.clear();
                                stkt_list3.clear();
                                for (int i = 0; i < list31.size(); i++) {
                                    String[] splited = list31.get(i).split(",");
                                    stkt_listid3.add(splited[0]);
                                    stkt_list3.add(splited[1]);
                                }
                                for (int i = 0; i < stkt_listid3.size(); i++) {
                                    Multicheckclass area = new Multicheckclass(stkt_listid3.get(i), stkt_list3.get(i), false);
                                    Stkt_list3.add(area);
                                }
                                tvstkt_count2.setText("0");
                                i_stkt_count2=0;
                                Stkt_list_temp3.clear();
                                Stkt_list_temp3.addAll(Stkt_list3);
                                Stkt_listtemp3.clear();
                                Stkt_listtemp3.addAll(Stkt_list_temp3);
                                Log.d("Chm_list5555", "" + Stkt_list3.size());
                            } else {
                                stkt_list3.add("");
                                stkt_listid3.add("");
                            }
                        }
                    }
                }else{
                    // Any intentid other than "1" or "2" always gives a fresh, unchecked list with
                    // no selection carried over.
                    JSONArray ja_data = new JSONArray(output);
                    Stkt_list3.clear();
                    stkt_list3.clear();
                    stkt_listid3.clear();
                    if (ja_data.length() > 0) {
                        for (int i = 0; i < ja_data.length(); i++) {
                            JSONObject c = ja_data.getJSONObject(i);
                            String strId = c.optString("id");
                            String strName = c.optString("name");

                            stkt_list3.add(strName);
                            stkt_listid3.add(strId);
                        }

                        // Create a new ArrayList
                        ArrayList<String> list31 = new ArrayList<>();
                        // Remove duplicate id,name pairs while keeping their order
                        Set<String> set = new LinkedHashSet<>();
                        for (int i = 0; i < stkt_listid3.size(); i++) {
                            set.add(stkt_listid3.get(i) + ',' + stkt_list3.get(i));

                        }
                        list31.clear();
                        list31.addAll(set);

                        stkt_listid3.clear();
                        stkt_list3.clear();
                        for (int i = 0; i < list31.size(); i++) {
                            String[] splited = list31.get(i).split(",");
                            stkt_listid3.add(splited[0]);
                            stkt_list3.add(splited[1]);
                        }
                        for (int i = 0; i < stkt_listid3.size(); i++) {
                            Multicheckclass area = new Multicheckclass(stkt_listid3.get(i), stkt_list3.get(i), false);
                            Stkt_list3.add(area);
                        }
                        tvstkt_count2.setText("0");
                        i_stkt_count2=0;
                        Stkt_list_temp3.clear();
                        Stkt_list_temp3.addAll(Stkt_list3);
                        Stkt_listtemp3.clear();
                        Stkt_listtemp3.addAll(Stkt_list_temp3);
                        Log.d("Chm_list5555", "" + Stkt_list3.size());
                    } else {
                        stkt_list3.add("");
                        stkt_listid3.add("");
                    }
                }
                Log.d("arrayList1_chesize", Stkt_list3.size()+"---");
                // A new list object is created on each call, so holders of the previous
                // arrayList1_stkt3 keep its old contents.
                arrayList1_stkt3 = new ArrayList<>();
                arrayList1_stkt3.addAll(Stkt_list3);

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        catch(Exception e) {
            Log.d("Item Detailsinput1che", e.getMessage());
        }

    }}
