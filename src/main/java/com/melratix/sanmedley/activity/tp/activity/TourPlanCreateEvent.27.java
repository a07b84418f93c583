package com.melratix.sanmedley.activity.tp.activity;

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

public class TourPlanCreateEvent extends AppCompatActivity {

    public static String strClustIDnew = "";
    TextView tvstkt_count2;
    private int i_stkt_count2;
    public ArrayList<Multicheckclass> listSelectedstkt3;
    ArrayList<Multicheckclass> arrayList1_stkt3;
    ArrayList<Multicheckclass> Stkt_list3;
    ArrayList<Multicheckclass> Stkt_list2;
    ArrayList<Multicheckclass> Stkt_listtemp3;
    ArrayList<Multicheckclass> Stkt_list_temp3;
    ArrayList<String> stkt_list3;
    ArrayList<String> stkt_listid3;
    String intentid;
    int i;
    String strClustID2;

    ArrayList<MasterSyncNewModel> list;

    /*
     * Parses a JSON stockist list into de-duplicated checkable items, moves items
     * that were checked before to the top and updates the selection count.
     */
    private void parseJsonDatastockist3(String response, ArrayList<Multicheckclass> arrayList) {
        try {
            try {
                // intentid must be set before this runs. "1" and "2" take their own paths. Any
                // other value rebuilds the list with nothing checked.
                if(intentid.equals("1")){


                    // Without an earlier selection, every item starts unchecked and the count is
                    // reset to 0.
                    if(listSelectedstkt3.size()>0){
                        // The response is parsed before any list is cleared, so a malformed JSON
                        // string leaves every list as it was. An element that is not an object
                        // only throws inside the loop, after the lists are already cleared.
                        JSONArray jsonArray = new JSONArray(response);

                        stkt_list3.clear();
                        stkt_listid3.clear();
                        Stkt_list3.clear();
                        // strClustIDnew is static, so this value is shared by every instance of
                        // the activity.
                        strClustIDnew = strClustID2;

                        if (jsonArray.length() > 0) {
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject jsonObject1 = jsonArray.getJSONObject(i);


                                // optString returns an empty string for a missing key, so an entry
                                // without an id or name is kept with an empty value.
                                String id = jsonObject1.optString("id");

                                String name = jsonObject1.optString("name");

                                stkt_list3.add(name);
                                stkt_listid3.add(id);

                            }
                            ArrayList<String> newlist = new ArrayList<>();
                            Set<String> noDups = new LinkedHashSet<>();
                            for (int i = 0; i < stkt_listid3.size(); i++) {
                                // Items are keyed on id plus name. A LinkedHashSet keeps the
                                // first-seen order and drops exact repeats. For example, entries
                                // (7,A), (7,A), (7,B) become "7,A" and "7,B", so the same id with
                                // a different name stays as two items.
                                noDups.add(stkt_listid3.get(i) + "," + stkt_list3.get(i));
                            }
                            newlist.clear();
                            newlist.addAll(noDups);
                            stkt_listid3.clear();
                            stkt_list3.clear();

                            for (int g = 0; g < newlist.size(); g++) {
                                String id = newlist.get(g);
                                // The key is split back at its commas. parts[0] is the id and
                                // parts[1] is the name.
                                String[] parts = id.split(",");
                                stkt_listid3.add(parts[0]);
                                stkt_list3.add(parts[1]);
                            }

                            for (int i = 0; i < stkt_listid3.size(); i++) {
                                // Every item is created unchecked. Checks only come from the
                                // previous lists.
                                Multicheckclass stk = new Multicheckclass(stkt_listid3.get(i), stkt_list3.get(i), false);
                                Stkt_list3.add(stk);

                            }


                            Log.d("String chemist id size ",Stkt_list_temp3.size()+" "+stkt_listid3.size());

                            ArrayList<Multicheckclass> newclass = new ArrayList<>();
                            for(int i = 0;i<Stkt_list3.size();i++){
                                for (int j = 0;j<Stkt_list_temp3.size();j++){
                                    if (Stkt_list_temp3.get(j).getStrid().equals(Stkt_list3.get(i).getStrid())&&Stkt_list_temp3.get(j).isChecked()==true){
                                        // A fresh item whose id matches a checked item from the
                                        // previous selection is taken out and a checked copy is
                                        // inserted at index 0. Checked stockists therefore end up
                                        // at the top of the list.
                                        Stkt_list3.remove(i);
                                        // The checked flag is read from Stkt_listtemp3 at the same
                                        // index j as Stkt_list_temp3, so the two lists must keep
                                        // the same length and order. The copies at the end of each
                                        // branch keep them aligned.
                                        Multicheckclass add =  new Multicheckclass(Stkt_list_temp3.get(j).getStrid(),Stkt_list_temp3.get(j).getStrname(),Stkt_listtemp3.get(j).isChecked());
                                        Stkt_list3.add(0,add);
                                        Log.d("String chemist checked",String.valueOf(Stkt_list3.get(i).getStrname()));
                                    }
                                }
                            }
                            Log.d("newclass1",String.valueOf(newclass.size()));


                            // The count is taken after the reordering, so it covers the checked
                            // copies inserted at the top.
                            int selcount = 0;
                            for(int j = 0; j<Stkt_list3.size();j++){
                                if (Stkt_list3.get(j).isChecked()==true){
                                    selcount++;

                                }
                            }

                            // Both branches set the label and the field to selcount.
                            if(selcount==0){
                                tvstkt_count2.setText(String.valueOf(0));
                                i_stkt_count2 =0;
                            }else{
                                tvstkt_count2.setText(String.valueOf(selcount));
                                i_stkt_count2 = selcount;
                            }


                            // In this branch the snapshot for the next call is taken from
                            // Stkt_list2, not from the list just built.
                            Stkt_list_temp3.clear();
                            Stkt_list_temp3.addAll(Stkt_list2);
                            Stkt_listtemp3.clear();
                            Stkt_listtemp3.addAll(Stkt_list_temp3);



                        }else{
                            // An empty array adds one empty placeholder to the id and name lists.
                            // Stkt_list3 stays empty, and the count label is not changed.
                            stkt_list3.add("");
                            stkt_listid3.add("");
                        }
                    }else{

                        JSONArray jsonArray = new JSONArray(response);

                        stkt_list3.clear();
                        stkt_listid3.clear();
                        Stkt_list3.clear();
                        strClustIDnew = strClustID2;

                        if (jsonArray.length() > 0) {
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject jsonObject1 = jsonArray.getJSONObject(i);


                                String id = jsonObject1.optString("id");

                                String name = jsonObject1.optString("name");

                                stkt_list3.add(name);
                                stkt_listid3.add(id);

                            }
                            ArrayList<String> newlist = new ArrayList<>();
                            Set<String> noDups = new LinkedHashSet<>();
                            for (int i = 0; i < stkt_listid3.size(); i++) {
                                noDups.add(stkt_listid3.get(i) + "," + stkt_list3.get(i));
                            }
                            newlist.clear();
                            newlist.addAll(noDups);
                            stkt_listid3.clear();
                            stkt_list3.clear();

                            for (int g = 0; g < newlist.size(); g++) {
                                String id = newlist.get(g);
                                String[] parts = id.split(",");
                                stkt_listid3.add(parts[0]);
                                stkt_list3.add(parts[1]);
                            }

                            for (int i = 0; i < stkt_listid3.size(); i++) {
                                Multicheckclass stk = new Multicheckclass(stkt_listid3.get(i), stkt_list3.get(i), false);
                                Stkt_list3.add(stk);

                            }
                            tvstkt_count2.setText(String.valueOf(0));
                            i_stkt_count2 =0;

                            // Both snapshot lists now match the fresh list, so the next call
                            // compares against an all-unchecked selection.
                            Stkt_list_temp3.clear();
                            Stkt_list_temp3.addAll(Stkt_list3);

                            Stkt_listtemp3.clear();
                            Stkt_listtemp3.addAll(Stkt_list_temp3);




                        }else{
                            stkt_list3.add("");
                            stkt_listid3.add("");
                        }
                    }
                }else if(intentid.equals("2")){
                    // Snapshot the current list before it is cleared below, so the checks made on
                    // it can be carried over to the new data.
                    Stkt_list_temp3.clear();
                    Stkt_list_temp3.addAll(Stkt_list3);

                    // arrayList is only tested for size. When it is empty, the list is rebuilt
                    // with nothing checked.
                    if(arrayList.size()>0){
                        Log.d("parseJsonDatache123",response+" "+arrayList.size());
                        JSONArray jsonArray = new JSONArray(response);

                        stkt_list3.clear();
                        stkt_listid3.clear();
                        Stkt_list3.clear();


                        if (jsonArray.length() > 0) {
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject jsonObject1 = jsonArray.getJSONObject(i);


                                String id = jsonObject1.optString("id");

                                String name = jsonObject1.optString("name");

                                stkt_list3.add(name);
                                stkt_listid3.add(id);

                            }
                            ArrayList<String> newlist = new ArrayList<>();
                            Set<String> noDups = new LinkedHashSet<>();
                            for (int i = 0; i < stkt_listid3.size(); i++) {
                                noDups.add(stkt_listid3.get(i) + "," + stkt_list3.get(i));
                            }
                            newlist.clear();
                            newlist.addAll(noDups);
                            stkt_listid3.clear();
                            stkt_list3.clear();

                            for (int g = 0; g < newlist.size(); g++) {
                                String id = newlist.get(g);
                                String[] parts = id.split(",");
                                stkt_listid3.add(parts[0]);
                                stkt_list3.add(parts[1]);
                            }

                            for (int i = 0; i < stkt_listid3.size(); i++) {
                                Multicheckclass stk = new Multicheckclass(stkt_listid3.get(i), stkt_list3.get(i), false);
                                Stkt_list3.add(stk);

                            }



                        }
                        Log.d("Chm_list000",Stkt_list3.size()+"");
                        Log.d("Chm_list111",Stkt_list3.size()+"");
                        if(arrayList.size()>0) {

                            ArrayList<Multicheckclass> newclass = new ArrayList<>();
                            for(int i = 0;i<Stkt_list3.size();i++){
                                for (int j = 0;j<Stkt_list_temp3.size();j++){
                                    if (Stkt_list_temp3.get(j).getStrid().equals(Stkt_list3.get(i).getStrid())&&Stkt_list_temp3.get(j).isChecked()==true){
                                        Stkt_list3.remove(i);
                                        Multicheckclass add =  new Multicheckclass(Stkt_list_temp3.get(j).getStrid(),Stkt_list_temp3.get(j).getStrname(),Stkt_listtemp3.get(j).isChecked());
                                        Stkt_list3.add(0,add);
                                        Log.d("String chemist checked",String.valueOf(Stkt_list3.get(i).getStrname()));
                                    }
                                }
                            }
                            Log.d("newclass1",String.valueOf(newclass.size()));



                            // listSelectedstkt3 is rebuilt from the checked items only on this
                            // path. The other paths leave it as it was.
                            listSelectedstkt3.clear();
                            int selcount = 0;
                            for(int j = 0; j<Stkt_list3.size();j++){


                                if (Stkt_list3.get(j).isChecked()==true){
                                    selcount++;
                                    listSelectedstkt3.add(Stkt_list3.get(j));


                                }

                            }
                            if(selcount==0){
                                tvstkt_count2.setText(String.valueOf(0));
                                i_stkt_count2 =0;
                            }else{
                                tvstkt_count2.setText(String.valueOf(selcount));
                                i_stkt_count2 = selcount;
                            }


                            Stkt_list_temp3.clear();
                            Stkt_list_temp3.addAll(Stkt_list3);

                            Stkt_listtemp3.clear();
                            Stkt_listtemp3.addAll(Stkt_list_temp3);
                            Log.d("Chm_list444",Stkt_list3.size()+"");


                        }



                    }else{
                        JSONArray jsonArray = new JSONArray(response);

                        Stkt_list3.clear();
                        stkt_list3.clear();
                        stkt_listid3.clear();


                        if (jsonArray.length() > 0) {
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject jsonObject1 = jsonArray.getJSONObject(i);


                                String id = jsonObject1.optString("id");

                                String name = jsonObject1.optString("name");

                                stkt_list3.add(name);
                                stkt_listid3.add(id);

                            }
                            ArrayList<String> newlist = new ArrayList<>();
                            Set<String> noDups = new LinkedHashSet<>();
                            for (int i = 0; i < stkt_listid3.size(); i++) {
                                noDups.add(stkt_listid3.get(i) + "," + stkt_list3.get(i));
                            }
                            newlist.clear();
                            newlist.addAll(noDups);
                            stkt_listid3.clear();
                            stkt_list3.clear();

                            for (int g = 0; g < newlist.size(); g++) {
                                String id = newlist.get(g);
                                String[] parts = id.split(",");
                                stkt_listid3.add(parts[0]);
                                stkt_list3.add(parts[1]);
                            }

                            for (int i = 0; i < stkt_listid3.size(); i++) {
                                Multicheckclass stk = new Multicheckclass(stkt_listid3.get(i), stkt_list3.get(i), false);
                                Stkt_list3.add(stk);

                            }
                            tvstkt_count2.setText(String.valueOf(0));
                            i_stkt_count2 =0;

                            Stkt_list_temp3.clear();
                            Stkt_list_temp3.addAll(Stkt_list3);

                            Stkt_listtemp3.clear();
                            Stkt_listtemp3.addAll(Stkt_list_temp3);

                            Log.d("Chm_list5555",Stkt_list3.size()+"");




                        }else{
                            stkt_list3.add("");
                            stkt_listid3.add("");
                        }
                    }
                }else{
                    JSONArray jsonArray = new JSONArray(response);

                    Stkt_list3.clear();
                    stkt_list3.clear();
                    stkt_listid3.clear();


                    if (jsonArray.length() > 0) {
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonObject1 = jsonArray.getJSONObject(i);


                            String id = jsonObject1.optString("id");

                            String name = jsonObject1.optString("name");

                            stkt_list3.add(name);
                            stkt_listid3.add(id);

                        }
                        ArrayList<String> newlist = new ArrayList<>();
                        Set<String> noDups = new LinkedHashSet<>();
                        for (int i = 0; i < stkt_listid3.size(); i++) {
                            noDups.add(stkt_listid3.get(i) + "," + stkt_list3.get(i));
                        }
                        newlist.clear();
                        newlist.addAll(noDups);
                        stkt_listid3.clear();
                        stkt_list3.clear();

                        for (int g = 0; g < newlist.size(); g++) {
                            String id = newlist.get(g);
                            String[] parts = id.split(",");
                            stkt_listid3.add(parts[0]);
                            stkt_list3.add(parts[1]);
                        }

                        for (int i = 0; i < stkt_listid3.size(); i++) {
                            Multicheckclass stk = new Multicheckclass(stkt_listid3.get(i), stkt_list3.get(i), false);
                            Stkt_list3.add(stk);

                        }
                        tvstkt_count2.setText(String.valueOf(0));
                        i_stkt_count2 =0;

                        Stkt_list_temp3.clear();
                        Stkt_list_temp3.addAll(Stkt_list3);

                        Stkt_listtemp3.clear();
                        Stkt_listtemp3.addAll(Stkt_list_temp3);

                        Log.d("Chm_list5555",Stkt_list3.size()+"");




                    }else{
                        stkt_list3.add("");
                        stkt_listid3.add("");
                    }
                }

                Log.d("arrayList1_chesize",Stkt_list3.size()+"---");
                // A new list is made on each call, but it holds the same Multicheckclass objects
                // as Stkt_list3.
                arrayList1_stkt3 = new ArrayList<Multicheckclass>();
                arrayList1_stkt3.addAll(Stkt_list3);


            } catch (JSONException e) {
                e.printStackTrace();
            }
        }catch (Exception e){
            // Any other exception ends parsing the same way and is only logged.
            Log.d("Item Detailsinput1che",e.getMessage());
        }
    }
}
