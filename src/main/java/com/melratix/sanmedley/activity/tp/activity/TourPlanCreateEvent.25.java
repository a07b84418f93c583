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

/**
 * Screen for creating a tour plan event. The part shown loads the stockist list and keeps its
 * check marks and count in step.
 */
public class TourPlanCreateEvent extends AppCompatActivity {

   //Stockist
    ArrayList<Multicheckclass> Stkt_list, Stkt_list_temp,arrayList1_stkt,Stkt_listtemp;
    ArrayList<String> stkt_listid, stkt_list;

    TextView tvstkt_count;

    /**
     * Always set to the same number the count label shows.
     */
    private int i_stkt_count;
    String intentid, strClustID;
    public static String strClustIDnew = "";

    /**
     * In the intentid "1" path, its size decides whether earlier check marks are restored. In the
     * intentid "2" path, it is rebuilt from the checked rows.
     */
    public ArrayList<Multicheckclass> listSelectedstkt;
    ArrayList<MasterSyncNewModel> list;
    int i;

    /*
 * Stockist  Parsing datas
 * Reads the id/name values from the JSON string and puts them into the Stockist list
 *
 * */

    private void  parseJsonDatastockist(String response,ArrayList<Multicheckclass> listSelected) {
        try {
            // Which path runs depends on intentid and on whether a previous selection exists. With
            // a selection, check marks carry over from Stkt_list_temp. Without one, every stockist
            // starts unchecked and the count is reset to zero.
            if(intentid.equals("1")) {
                if(listSelectedstkt.size() > 0) {
                    JSONArray obj=new JSONArray(response);
                    stkt_list.clear();
                    stkt_listid.clear();
                    Stkt_list.clear();
                    // strClustIDnew is static, so every instance of this activity sees the cluster
                    // id of the last list loaded. Only the paths for intentid "1" update it.
                    strClustIDnew =strClustID;
                    if (obj.length() > 0) {
                        for (int i = 0; i < obj.length(); i++) {
                            JSONObject clistObj1 = obj.getJSONObject(i);
                            String strid = clistObj1.optString("id");
                            String strname = clistObj1.optString("name");
                            stkt_list.add(strname);
                            stkt_listid.add(strid);

                        }

                        // drop duplicate id/name pairs, keeping the original order
                        ArrayList<String> newList111=new ArrayList<String>();
                        // LinkedHashSet keeps the first time each entry is seen and preserves
                        // arrival order. The key is id and name joined together, so the same id
                        // with two different names stays as two entries. For example,
                        // (5,A),(5,A),(7,B) becomes "5,A","7,B".
                        Set<String> s = new LinkedHashSet<String>();


                        for(int j=0; j<stkt_listid.size();j++){
                            s.add(stkt_listid.get(j) +","+stkt_list.get(j));
                        }

                        newList111.clear();
                        newList111.addAll(s);


                        stkt_listid.clear();
                        stkt_list.clear();

                        for(int l=0; l<newList111.size(); l++){
                            String [] b =newList111.get(l).split(",");

                            stkt_listid.add(b[0]);
                            stkt_list.add(b[1]);
                        }
                        for (int i = 0; i < stkt_listid.size(); i++) {

                            // Every row is built unchecked here. Check marks come back only
                            // through the matching loop against Stkt_list_temp.
                            Multicheckclass dm = new Multicheckclass(stkt_listid.get(i), stkt_list.get(i), false);
                            Stkt_list.add(dm);
                        }

                        Log.d("String chemist id size ",String.valueOf(Stkt_list_temp.size()+" "+stkt_listid.size()));



                        // move previously checked stockists to the top of the list
                        ArrayList<Multicheckclass> newClass = new ArrayList<>();
                        // Rows are matched by id only, against the checked rows of Stkt_list_temp.
                        // Each match is taken out and put back at index 0 with the id, name and
                        // check flag from Stkt_list_temp. So the last match found ends up first.
                        for(int a=0;a< Stkt_list.size();a++){
                            for(int l=0;l<Stkt_list_temp.size();l++){
                                if((Stkt_list_temp.get(l).getStrid().equals(Stkt_list.get(a).getStrid()))&&(Stkt_list_temp.get(l).isChecked())){
                                    Stkt_list.remove(a);
                                    Multicheckclass dm = new Multicheckclass(Stkt_list_temp.get(l).getStrid(), Stkt_list_temp.get(l).getStrname(), Stkt_list_temp.get(l).isChecked());
                                    Stkt_list.add(0,dm);
                                    Log.d("String chemist checked",String.valueOf(Stkt_list.get(a).getStrname()));
                                }
                            }
                        }
                        int i=0;
                        // Count the rows that came back checked. This number drives both the label
                        // and i_stkt_count.
                        for (int p=0;p<Stkt_list.size();p++) {
                            if (Stkt_list.get(p).isChecked()) {
                                i++;
                            }
                        }
                        Log.d("newclass1",String.valueOf(newClass.size()));

                        if(i==0) {
                            i_stkt_count = i;
                            tvstkt_count.setText(String.valueOf("0"));
                        }
                        else {
                            tvstkt_count.setText(String.valueOf(i));
                            i_stkt_count=i;
                        }
                        // From here Stkt_list_temp holds the new list with its check flags. The
                        // next call restores selections from it, so it must be refilled after
                        // every successful load.
                        Stkt_list_temp.clear();
                        Stkt_list_temp.addAll(Stkt_list);

                        Stkt_listtemp.clear();
                        Stkt_listtemp.addAll(Stkt_list_temp);
                    }
                    else {
                        // When the array is empty, Stkt_list stays empty and the count label is
                        // not touched. Only the plain string lists get placeholder entries.
                        stkt_list.add("");
                        stkt_list.add("");
                    }
                }
                else {
                    JSONArray obj=new JSONArray(response);
                    stkt_list.clear();
                    stkt_listid.clear();
                    Stkt_list.clear();
                    strClustIDnew =strClustID;
                    if (obj.length() > 0) {
                        for (int i = 0; i < obj.length(); i++) {
                            JSONObject clistObj1 = obj.getJSONObject(i);
                            String strid = clistObj1.optString("id");
                            String strname = clistObj1.optString("name");
                            stkt_list.add(strname);
                            stkt_listid.add(strid);

                        }

                        ArrayList<String> newList111=new ArrayList<String>();
                        Set<String> s = new LinkedHashSet<String>();


                        for(int j=0; j<stkt_listid.size();j++){
                            s.add(stkt_listid.get(j) +","+stkt_list.get(j));
                        }

                        newList111.clear();
                        newList111.addAll(s);


                        stkt_listid.clear();
                        stkt_list.clear();

                        for(int l=0; l<newList111.size(); l++){
                            String [] b =newList111.get(l).split(",");

                            stkt_listid.add(b[0]);
                            stkt_list.add(b[1]);
                        }
                        for (int i = 0; i < stkt_listid.size(); i++) {

                            Multicheckclass dm = new Multicheckclass(stkt_listid.get(i), stkt_list.get(i), false);
                            Stkt_list.add(dm);
                        }

                        // No previous selection, so the count is zero. listSelectedstkt is cleared
                        // before it is copied, which leaves Stkt_listtemp empty on this path.
                        tvstkt_count.setText(String.valueOf("0"));
                        i_stkt_count=0;
                        listSelectedstkt.clear();
                        Stkt_list_temp.clear();
                        Stkt_list_temp.addAll(Stkt_list);

                        Stkt_listtemp.clear();
                        Stkt_listtemp.addAll(listSelectedstkt);
                    }
                    else {

                        stkt_list.add("");
                        stkt_listid.add("");
                    }
                }
            }
            else if(intentid.equals("2")) {
                // Take the snapshot before Stkt_list is cleared below. It is the only place the
                // old check marks survive, and the loop that restores them reads from here.
                Stkt_list_temp.clear();
                Stkt_list_temp.addAll(Stkt_list);
                // Here the size of the listSelected argument picks the path. The restored check
                // marks still come from the Stkt_list_temp snapshot, not from listSelected.
                if(listSelected.size()>0) {
                    Log.d("parseJsonDatache123",response+" "+listSelected.size());

                    JSONArray obj=new JSONArray(response);
                    stkt_list.clear();
                    stkt_listid.clear();
                    Stkt_list.clear();
                    if (obj.length() > 0) {

                        for (int i = 0; i < obj.length(); i++) {
                            JSONObject clistObj1 = obj.getJSONObject(i);
                            String strid = clistObj1.optString("id");
                            String strname = clistObj1.optString("name");
                            stkt_list.add(strname);
                            stkt_listid.add(strid);

                        }

                        ArrayList<String> newList111=new ArrayList<String>();
                        Set<String> s = new LinkedHashSet<String>();


                        for(int j=0; j<stkt_listid.size();j++){
                            s.add(stkt_listid.get(j) +","+stkt_list.get(j));
                        }

                        newList111.clear();
                        newList111.addAll(s);


                        stkt_listid.clear();
                        stkt_list.clear();

                        for(int l=0; l<newList111.size(); l++){
                            String [] b =newList111.get(l).split(",");

                            stkt_listid.add(b[0]);
                            stkt_list.add(b[1]);
                        }
                        for (int i = 0; i < stkt_listid.size(); i++) {

                            Multicheckclass dm = new Multicheckclass(stkt_listid.get(i), stkt_list.get(i), false);
                            Stkt_list.add(dm);
                        }
                    }

                    Log.d("Chm_list000", ""+ Stkt_list.size());

                    Log.d("Chm_list111", ""+ Stkt_list.size());
                    if(listSelected.size()>0) {
                        ArrayList<Multicheckclass> newClass = new ArrayList<>();
                        for(int a=0;a< Stkt_list.size();a++){
                            for(int l=0;l<Stkt_list_temp.size();l++){
                                if((Stkt_list_temp.get(l).getStrid().equals(Stkt_list.get(a).getStrid()))&&(Stkt_list_temp.get(l).isChecked())){
                                    Stkt_list.remove(a);
                                    Multicheckclass dm = new Multicheckclass(Stkt_list_temp.get(l).getStrid(), Stkt_list_temp.get(l).getStrname(), Stkt_list_temp.get(l).isChecked());
                                    Stkt_list.add(0,dm);
                                    Log.d("String chemist checked",String.valueOf(Stkt_list.get(a).getStrname()));
                                }
                            }
                        }
                        Log.d("newclass1",String.valueOf(newClass.size()));
                        // Rebuilt from scratch so that it holds exactly the checked rows, as the
                        // same objects that sit in Stkt_list.
                        listSelectedstkt.clear();
                        int i=0;
                        for (int p=0;p<Stkt_list.size();p++) {
                            if (Stkt_list.get(p).isChecked()) {
                                i++;
                                listSelectedstkt.add(Stkt_list.get(p));
                            }
                        }
                        if(i==0) {
                            i_stkt_count = i;
                            tvstkt_count.setText(String.valueOf("0"));
                        }
                        else {
                            tvstkt_count.setText(String.valueOf(i));
                            i_stkt_count=i;
                        }

                        Stkt_list_temp.clear();
                        Stkt_list_temp.addAll(Stkt_list);

                        Stkt_listtemp.clear();
                        Stkt_listtemp.addAll(Stkt_list_temp);

                        Log.d("Chm_list444", ""+ Stkt_list.size());

                    }
                }
                else {
                    JSONArray obj=new JSONArray(response);
                    Stkt_list.clear();
                    stkt_list.clear();
                    stkt_listid.clear();
                    if (obj.length() > 0) {
                        for (int i = 0; i < obj.length(); i++) {
                            JSONObject clistObj1 = obj.getJSONObject(i);
                            String strid = clistObj1.optString("id");
                            String strname = clistObj1.optString("name");
                            stkt_list.add(strname);
                            stkt_listid.add(strid);

                        }

                        ArrayList<String> newList111=new ArrayList<String>();
                        Set<String> s = new LinkedHashSet<String>();


                        for(int j=0; j<stkt_listid.size();j++){
                            s.add(stkt_listid.get(j) +","+stkt_list.get(j));
                        }

                        newList111.clear();
                        newList111.addAll(s);


                        stkt_listid.clear();
                        stkt_list.clear();

                        for(int l=0; l<newList111.size(); l++){
                            String [] b =newList111.get(l).split(",");

                            stkt_listid.add(b[0]);
                            stkt_list.add(b[1]);
                        }
                        for (int i = 0; i < stkt_listid.size(); i++) {

                            Multicheckclass dm = new Multicheckclass(stkt_listid.get(i), stkt_list.get(i), false);
                            Stkt_list.add(dm);
                        }

                        // No previous selection on this path, so all rows stay unchecked and the
                        // count is reset.
                        tvstkt_count.setText(String.valueOf("0"));
                        i_stkt_count = 0;
                        Stkt_list_temp.clear();
                        Stkt_list_temp.addAll(Stkt_list);

                        Stkt_listtemp.clear();
                        Stkt_listtemp.addAll(Stkt_list_temp);
                        Log.d("Chm_list5555", ""+ Stkt_list.size());
                    }
                    else {
                        stkt_list.add("");
                        stkt_listid.add("");
                    }

                }
            }else {
                JSONArray obj=new JSONArray(response);
                Stkt_list.clear();
                stkt_list.clear();
                stkt_listid.clear();
                if (obj.length() > 0) {
                    for (int i = 0; i < obj.length(); i++) {
                        JSONObject clistObj1 = obj.getJSONObject(i);
                        String strid = clistObj1.optString("id");
                        String strname = clistObj1.optString("name");
                        stkt_list.add(strname);
                        stkt_listid.add(strid);

                    }
                    ArrayList<String> newList111=new ArrayList<String>();
                    Set<String> s = new LinkedHashSet<String>();
                    for(int j=0; j<stkt_listid.size();j++){
                        s.add(stkt_listid.get(j) +","+stkt_list.get(j));
                    }
                    newList111.clear();
                    newList111.addAll(s);
                    stkt_listid.clear();
                    stkt_list.clear();
                    for(int l=0; l<newList111.size(); l++){
                        String [] b =newList111.get(l).split(",");

                        stkt_listid.add(b[0]);
                        stkt_list.add(b[1]);
                    }
                    for (int i = 0; i < stkt_listid.size(); i++) {

                        Multicheckclass dm = new Multicheckclass(stkt_listid.get(i), stkt_list.get(i), false);
                        Stkt_list.add(dm);
                    }
                    tvstkt_count.setText(String.valueOf("0"));
                    i_stkt_count = 0;
                    Stkt_list_temp.clear();
                    Stkt_list_temp.addAll(Stkt_list);

                    // On this path Stkt_listtemp is left empty, unlike the other paths that refill
                    // it from Stkt_list_temp.
                    Stkt_listtemp.clear();
                    Log.d("Chm_list5555", ""+ Stkt_list.size());
                }
                else {
                    stkt_list.add("");
                    stkt_listid.add("");
                }
            }


            Log.d("arrayList1_chesize",String.valueOf(Stkt_list.size()+"---"));
            // A new list on every call, including after an empty response, when it ends up empty.
            // It holds the same Multicheckclass objects as Stkt_list, so a check change on one
            // shows on the other.
            arrayList1_stkt = new ArrayList<>();
            arrayList1_stkt.addAll(Stkt_list);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        catch (Exception e)
        {
            Log.d("Item Detailsinput1che",e.getMessage());
        }
    }



}
