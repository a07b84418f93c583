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

    public static String strClustIDnew="";
    ArrayList<MasterSyncNewModel> list;
    int i;
    String intentid;
    ArrayList<Multicheckclass> arrayList1_hosp2;
    ArrayList<String> hosp_listid2,hosp_list2;
    ArrayList<Multicheckclass>  Hosp_list2;
    ArrayList<Multicheckclass>  Hosp_list_temp2 ,Hosp_listtemp2;
    public ArrayList<Multicheckclass> listSelectedhosp2;
    TextView tvhosp_count1;
    private int i_hosp_count1;
    String strhospName1,strhospID1,strClustID1;

    /**
     * Parses the hospital JSON and rebuilds the hospital selection lists and the selected count
     * for the clusters in strClustID1.
     */
    private void parseJsonDatahospital2(String response, ArrayList<Multicheckclass> list) {

        try {

            // The inner catch handles malformed JSON only. Any other runtime failure reaches the
            // outer catch, which only logs, so the lists may be left partly cleared.
            try {

                // Only "1" and "2" have their own branches; any other value takes the final
                // branch. A null intentid throws here and is handled only by the outer catch.
                if(intentid.equals("1")){
                    // With a prior selection the checked hospitals are kept. Without one, every
                    // hospital is reset to unchecked and the count to zero.
                    if(listSelectedhosp2.size()>0){
                        JSONArray ca1 = new JSONArray(response);
                        hosp_list2.clear();
                        hosp_listid2.clear();
                        Hosp_list2.clear();
                        // The field is static, so the last parsed cluster list is shared by every
                        // instance of this activity.
                        strClustIDnew=strClustID1;
                        if (ca1.length() > 0) {
                            for (int c = 0; c < ca1.length(); c++) {

                                JSONObject jo1 = ca1.getJSONObject(c);
                                String town_code = jo1.optString("town_code");

                                // split drops trailing empty strings, but an empty strClustID1
                                // still gives [""]. That value becomes ",," and matches only a
                                // town_code that is empty or holds an empty part.
                                String [] clustcode = strClustID1.split(",");
                                for (String s : clustcode) {
                                    // Both sides are wrapped in commas so whole codes are
                                    // compared, and town_code may itself hold several codes. For
                                    // example, town_code "12,5" with s "5" gives ",12,5,"
                                    // containing ",5,", a match, while s "2" does not match. A
                                    // hospital matching two cluster codes is added twice here and
                                    // merged further down.
                                    if (("," + town_code + ",").contains("," + s + ",")) {
                                        String id = jo1.optString("id");
                                        String name = jo1.optString("name");
                                        hosp_list2.add(name);
                                        hosp_listid2.add(id);
                                    }
                                }

                            }

                            // Remove duplicate id/name pairs while keeping their order
                            ArrayList<String> listWithoutDuplicates = new ArrayList<>();
                            Set<String> set = new LinkedHashSet<>();

                            for (int i3 = 0; i3 < hosp_listid2.size(); i3++){
                                // The key joins id and name with a comma. LinkedHashSet keeps the
                                // first occurrence of each pair in its original order. The same id
                                // with two different names stays as two entries.
                                set.add(hosp_listid2.get(i3)+","+hosp_list2.get(i3));
                            }
                            listWithoutDuplicates.clear();
                            listWithoutDuplicates.addAll(set);

                            hosp_listid2.clear();
                            hosp_list2.clear();

                            for(int i4=0;i4<listWithoutDuplicates.size();i4++){
                                // Limit 2 splits only at the first comma, so a name that contains
                                // commas survives intact. For example, "H7,North, Wing" gives
                                // ["H7", "North, Wing"]. This relies on ids never containing a
                                // comma.
                                String[] parts = listWithoutDuplicates.get(i4).split(",", 2);
                                hosp_listid2.add(parts[0]);
                                hosp_list2.add(parts[1]);
                            }

                            for (int l = 0; l< hosp_listid2.size(); l++){
                                // Every rebuilt entry starts unchecked. A checked state comes only
                                // from the matching id in the earlier list.
                                Multicheckclass newclass = new Multicheckclass(hosp_listid2.get(l), hosp_list2.get(l), false);
                                Hosp_list2.add(newclass);
                            }
                            Log.d("String chemist id size ",Hosp_list_temp2.size()+" "+hosp_listid2.size());
                            ArrayList<Multicheckclass> newclass=new ArrayList<>();

                            // Move previously checked hospitals to the top of the list
                            for(int i2=0; i2<Hosp_list2.size(); i2++){
                                for(int k=0; k<Hosp_list_temp2.size(); k++){
                                    if(Hosp_list_temp2.get(k).getStrid().equals(Hosp_list2.get(i2).getStrid())){
                                        if(Hosp_list_temp2.get(k).isChecked()){
                                            // Removing at i2 and then inserting at 0 keeps the
                                            // size unchanged, so the loop bound stays valid. It
                                            // also shifts earlier entries one place down, so the
                                            // entry now at i2 is the one that was at i2 - 1.
                                            Hosp_list2.remove(i2);
                                            Multicheckclass newclass2 = new Multicheckclass(Hosp_list_temp2.get(k).getStrid(), Hosp_list_temp2.get(k).getStrname(), Hosp_list_temp2.get(k).isChecked());
                                            Hosp_list2.add(0, newclass2);
                                            Log.d("String chemist checked", String.valueOf(Hosp_list2.get(i2).getStrname()));
                                        }
                                    }
                                }
                            }

                            int count =0;
                            strhospName1="";
                            strhospID1="";

                            for (int j = 0; j < Hosp_list2.size(); j++) {
                                if (Hosp_list2.get(j).isChecked()) {
                                    ++count;

                                    // Entries are appended with no separator between them. For
                                    // example, names "A" and "B" give "AB".
                                    strhospName1 += Hosp_list2.get(j).getStrname();
                                    strhospID1 += Hosp_list2.get(j).getStrid();
                                }
                            }

                            Log.d("newclass1", String.valueOf(newclass.size()));


                            if(count == 0){
                                tvhosp_count1.setText("0");
                                i_hosp_count1= 0;
                            } else {
                                tvhosp_count1.setText(String.valueOf(count));
                                i_hosp_count1 = count;
                            }

                            Hosp_list_temp2.clear();
                            // After this step all three lists hold the same element objects in the
                            // same order, checked entries first.
                            Hosp_list_temp2.addAll(Hosp_list2);
                            Hosp_listtemp2.clear();
                            Hosp_listtemp2.addAll(Hosp_list_temp2);
                        } else {
                            // For an empty JSON array each string list holds one empty entry.
                            // Hosp_list2 stays empty, and neither the count label nor the temp
                            // lists are touched.
                            hosp_list2.add("");
                            hosp_listid2.add("");
                        }
                    }else{
                        JSONArray ca1 = new JSONArray(response);
                        hosp_list2.clear();
                        hosp_listid2.clear();
                        Hosp_list2.clear();
                        strClustIDnew=strClustID1;
                        if (ca1.length() > 0) {
                            for (int c = 0; c < ca1.length(); c++) {

                                JSONObject jo1 = ca1.getJSONObject(c);
                                String town_code = jo1.optString("town_code");

                                String [] clustcode = strClustID1.split(",");
                                for (String s : clustcode) {
                                    if (("," + town_code + ",").contains("," + s + ",")) {
                                        String id = jo1.optString("id");
                                        String name = jo1.optString("name");
                                        hosp_list2.add(name);
                                        hosp_listid2.add(id);
                                    }
                                }

                            }
                            ArrayList<String> listWithoutDuplicates = new ArrayList<>();
                            Set<String> set = new LinkedHashSet<>();

                            for (int i3 = 0; i3 < hosp_listid2.size(); i3++){
                                set.add(hosp_listid2.get(i3)+","+hosp_list2.get(i3));
                            }
                            listWithoutDuplicates.clear();
                            listWithoutDuplicates.addAll(set);

                            hosp_listid2.clear();
                            hosp_list2.clear();

                            for(int i4=0;i4<listWithoutDuplicates.size();i4++){
                                String[] parts = listWithoutDuplicates.get(i4).split(",", 2);
                                hosp_listid2.add(parts[0]);
                                hosp_list2.add(parts[1]);
                            }

                            for (int l = 0; l< hosp_listid2.size(); l++){
                                Multicheckclass newclass = new Multicheckclass(hosp_listid2.get(l), hosp_list2.get(l), false);
                                Hosp_list2.add(newclass);
                            }
                            tvhosp_count1.setText("0");
                            i_hosp_count1 = 0;
                            // listSelectedhosp2 is cleared before it is copied, so Hosp_listtemp2
                            // ends up empty in this branch.
                            listSelectedhosp2.clear();
                            Hosp_list_temp2.clear();

                            Hosp_list_temp2.addAll(Hosp_list2);
                            Hosp_listtemp2.clear();
                            Hosp_listtemp2.addAll(listSelectedhosp2);
                        } else {
                            hosp_list2.add("");
                            hosp_listid2.add("");
                        }
                    }
                }else if(intentid.equals("2")){
                    // Hosp_list2 is copied before being cleared so the earlier checked states can
                    // be carried into the rebuilt list.
                    Hosp_list_temp2.clear();
                    Hosp_list_temp2.addAll(Hosp_list2);
                    if(list.size()>0){

                        Log.d("parseJsonDatache123", response + " " + list.size());
                        JSONArray ca1 = new JSONArray(response);
                        hosp_list2.clear();
                        hosp_listid2.clear();
                        Hosp_list2.clear();
                        if (ca1.length() > 0) {
                            for (int c = 0; c < ca1.length(); c++) {

                                JSONObject jo1 = ca1.getJSONObject(c);
                                String town_code = jo1.optString("town_code");

                                String [] clustcode = strClustID1.split(",");
                                for (String s : clustcode) {
                                    if (("," + town_code + ",").contains("," + s + ",")) {
                                        String id = jo1.optString("id");
                                        String name = jo1.optString("name");
                                        hosp_list2.add(name);
                                        hosp_listid2.add(id);
                                    }
                                }

                            }
                            ArrayList<String> listWithoutDuplicates = new ArrayList<>();
                            Set<String> set = new LinkedHashSet<>();

                            for (int i3 = 0; i3 < hosp_listid2.size(); i3++){
                                set.add(hosp_listid2.get(i3)+","+hosp_list2.get(i3));
                            }
                            listWithoutDuplicates.clear();
                            listWithoutDuplicates.addAll(set);

                            hosp_listid2.clear();
                            hosp_list2.clear();

                            for(int i4=0;i4<listWithoutDuplicates.size();i4++){
                                String[] parts = listWithoutDuplicates.get(i4).split(",", 2);
                                hosp_listid2.add(parts[0]);
                                hosp_list2.add(parts[1]);
                            }

                            for (int l = 0; l< hosp_listid2.size(); l++){
                                Multicheckclass newclass = new Multicheckclass(hosp_listid2.get(l), hosp_list2.get(l), false);
                                Hosp_list2.add(newclass);
                            }
                        }
                        Log.d("Chm_list111", "" + Hosp_list2.size());

                        if (list.size() > 0) {
                            ArrayList<Multicheckclass> newclass = new ArrayList<>();
                            for (int i2 = 0; i2 < Hosp_list2.size(); i2++) {
                                for (int k = 0; k < Hosp_list_temp2.size(); k++) {
                                    if (Hosp_list_temp2.get(k).getStrid().equals(Hosp_list2.get(i2).getStrid())) {
                                        if (Hosp_list_temp2.get(k).isChecked()) {
                                            Hosp_list2.remove(i2);
                                            // The id comes from Hosp_list_temp2 but the checked
                                            // flag comes from Hosp_listtemp2 at the same index k.
                                            // Hosp_listtemp2 must be at least as long and aligned
                                            // with it. Otherwise the IndexOutOfBoundsException
                                            // lands in the outer catch with the lists half
                                            // rebuilt.
                                            Multicheckclass newclass2 = new Multicheckclass(Hosp_list_temp2.get(k).getStrid(), Hosp_list_temp2.get(k).getStrname(), Hosp_listtemp2.get(k).isChecked());
                                            Hosp_list2.add(0, newclass2);
                                            Log.d("String chemist checked", String.valueOf(Hosp_list2.get(i2).getStrname()));
                                        }
                                    }
                                }
                            }
                            Log.d("newclass1", String.valueOf(newclass.size()));
                            listSelectedhosp2.clear();
                            int i2 = 0;
                            strhospName1 = "";
                            strhospID1 = "";

                            for (int j = 0; j < Hosp_list2.size(); j++) {
                                if (Hosp_list2.get(j).isChecked()) {
                                    ++i2;
                                    // Only this branch refills listSelectedhosp2 from the checked
                                    // entries. The other branches either leave it unchanged or
                                    // clear it.
                                    listSelectedhosp2.add(Hosp_list2.get(j));
                                    strhospName1 += Hosp_list2.get(j).getStrname();
                                    strhospID1 += Hosp_list2.get(j).getStrid();
                                }
                            }

                            if (i2 == 0) {
                                tvhosp_count1.setText("0");
                                i_hosp_count1 = 0;
                            } else {
                                tvhosp_count1.setText(String.valueOf(i2));
                                i_hosp_count1 = i2;
                            }

                            Hosp_list_temp2.clear();
                            Hosp_list_temp2.addAll(Hosp_list2);
                            Hosp_listtemp2.clear();
                            Hosp_listtemp2.addAll(Hosp_list_temp2);
                            Log.d("Chm_list444", "" + Hosp_list2.size());
                        }
                    }else {
                        JSONArray ca1 = new JSONArray(response);
                        Hosp_list2.clear();
                        hosp_list2.clear();
                        hosp_listid2.clear();
                        if (ca1.length() > 0) {
                            for (int c = 0; c < ca1.length(); c++) {

                                JSONObject jo1 = ca1.getJSONObject(c);
                                String town_code = jo1.optString("town_code");

                                String [] clustcode = strClustID1.split(",");
                                for (int i3 = 0; i3 < clustcode.length; i3++) {
                                    if (("," + town_code + ",").contains("," + clustcode[i3] + ",")) {
                                        String id = jo1.optString("id");
                                        String name = jo1.optString("name");
                                        hosp_list2.add(name);
                                        hosp_listid2.add(id);
                                    }
                                }

                            }
                            ArrayList<String> listWithoutDuplicates = new ArrayList<>();
                            Set<String> set = new LinkedHashSet<>();

                            for (int i3 = 0; i3 < hosp_listid2.size(); i3++){
                                set.add(hosp_listid2.get(i3)+","+hosp_list2.get(i3));
                            }
                            listWithoutDuplicates.clear();
                            listWithoutDuplicates.addAll(set);

                            hosp_listid2.clear();
                            hosp_list2.clear();

                            for(int i4=0;i4<listWithoutDuplicates.size();i4++){
                                String[] parts = listWithoutDuplicates.get(i4).split(",", 2);
                                hosp_listid2.add(parts[0]);
                                hosp_list2.add(parts[1]);
                            }

                            for (int l = 0; l< hosp_listid2.size(); l++){
                                Multicheckclass newclass = new Multicheckclass(hosp_listid2.get(l), hosp_list2.get(l), false);
                                Hosp_list2.add(newclass);
                            }
                            tvhosp_count1.setText("0");
                            i_hosp_count1 = 0;
                            Hosp_list_temp2.clear();

                            Hosp_list_temp2.addAll(Hosp_list2);
                            Hosp_listtemp2.clear();
                            Hosp_listtemp2.addAll(Hosp_list_temp2);
                            Log.d("Chm_list5555", "" + Hosp_list2.size());
                        }else {
                            hosp_list2.add("");
                            hosp_listid2.add("");
                        }
                    }
                }else {
                    JSONArray ca1 = new JSONArray(response);
                    Hosp_list2.clear();
                    hosp_list2.clear();
                    hosp_listid2.clear();
                    if (ca1.length() > 0) {
                        for (int c = 0; c < ca1.length(); c++) {

                            JSONObject jo1 = ca1.getJSONObject(c);
                            String town_code = jo1.optString("town_code");
                            String [] clustcode = strClustID1.split(",");

                            for (int i3 = 0; i3 < clustcode.length; i3++) {
                                if (("," + town_code + ",").contains("," + clustcode[i3] + ",")) {
                                    String id = jo1.optString("id");
                                    String name = jo1.optString("name");
                                    hosp_list2.add(name);
                                    hosp_listid2.add(id);
                                }
                            }
                        }
                        ArrayList<String> listWithoutDuplicates = new ArrayList<>();
                        Set<String> set = new LinkedHashSet<>();

                        for (int i3 = 0; i3 < hosp_listid2.size(); i3++){
                            set.add(hosp_listid2.get(i3)+","+hosp_list2.get(i3));
                        }
                        listWithoutDuplicates.clear();
                        listWithoutDuplicates.addAll(set);

                        hosp_listid2.clear();
                        hosp_list2.clear();

                        for(int i4=0;i4<listWithoutDuplicates.size();i4++){
                            String[] parts = listWithoutDuplicates.get(i4).split(",", 2);
                            hosp_listid2.add(parts[0]);
                            hosp_list2.add(parts[1]);
                        }

                        for (int l = 0; l< hosp_listid2.size(); l++){
                            Multicheckclass newclass = new Multicheckclass(hosp_listid2.get(l), hosp_list2.get(l), false);
                            Hosp_list2.add(newclass);
                        }
                        tvhosp_count1.setText("0");
                        i_hosp_count1 = 0;
                        Hosp_list_temp2.clear();
                        Hosp_list_temp2.addAll(Hosp_list2);
                        // Unlike the other branches, Hosp_listtemp2 is left empty here.
                        Hosp_listtemp2.clear();
                        Log.d("Chm_list5555", "" + Hosp_list2.size());
                    } else {
                        hosp_list2.add("");
                        hosp_listid2.add("");
                    }
                }


                Log.d("arrayList1_chesize", Hosp_list2.size() + "---");
                // A fresh list is built on each call, so anything still holding the previous
                // arrayList1_hosp2 keeps the old contents.
                arrayList1_hosp2 = new ArrayList<>();
                arrayList1_hosp2.addAll(Hosp_list2);
            } catch (JSONException e) {
                e.printStackTrace();
            }

        } catch (Exception t) {
            Log.d("Item Detailsinput1che", t.getMessage());
        }

    }
    
}
