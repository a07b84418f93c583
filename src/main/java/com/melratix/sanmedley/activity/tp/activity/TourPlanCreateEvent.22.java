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

    TextView tvhosp_count;
    /**
     * This field is static, so its value is shared across instances and outlives the activity.
     */
    public static String strClustIDnew = "";
    /**
     * This holds the list with its checked states as of the last parse, and is used to restore the
     * user's checks.
     */
    ArrayList<Multicheckclass> Hosp_list_temp;
    String strClustID, intentid;
    /**
     * This holds the number of checked hospitals after the last parse. It is 0 whenever the list
     * is rebuilt unchecked.
     */
    private int i_hosp_count;

    ArrayList<MasterSyncNewModel> list;
    int i;

    /*
     * Parses the hospital JSON response, filters the hospitals by the selected
     * town cluster where needed, removes duplicates, keeps earlier checked
     * hospitals at the top and updates the selection count.
     */
    private void parseJsonDatahospital(String response, ArrayList<Multicheckclass> alist) {
        try {
            try {
                if (intentid.equals("1")) {
                    // Previous checks are restored only when something is already selected.
                    // Otherwise the else branch rebuilds the list with every entry unchecked.
                    if (listSelectedhosp.size() > 0) {
                        JSONArray jsonobje = new JSONArray(response);
                        hosp_list.clear();
                        hosp_listid.clear();
                        Hosp_list.clear();
                        // This records, in a static field shared by every instance, the cluster
                        // ids the list was last filtered by. Branch "2" does not update it.
                        strClustIDnew = strClustID;
                        if (jsonobje.length() > 0) {
                            for (int i = 0; i < jsonobje.length(); i++) {
                                JSONObject jsonobj = jsonobje.getJSONObject(i);
                                String strTownCode = jsonobj.optString("town_code");
                                String[] listclusterId = strClustID.split(",");
                                for (String strClustID1 : listclusterId) {
                                    // The town code is wrapped in commas so that each cluster id
                                    // matches only a whole entry. For example, town_code "12,34"
                                    // matches cluster "34" but not "3". A row whose town code
                                    // lists several selected clusters is added once per match, and
                                    // the set below removes those repeats.
                                    if (("," + strTownCode + ",").contains("," + strClustID1 + ",")) {
                                        String strid = jsonobj.optString("id");
                                        String strstartdate = jsonobj.optString("name");
                                        hosp_list.add(strstartdate);
                                        hosp_listid.add(strid);
                                    }
                                }
                            }
                            ArrayList<String> TempArrayListHospid = new ArrayList<>();

                            // The LinkedHashSet keeps the first position of each id-and-name pair.
                            // An id that arrives with two different names therefore stays twice.
                            Set<String> set = new LinkedHashSet<String>();

                            for (int i = 0; i < hosp_listid.size(); i++) {
                                set.add(hosp_listid.get(i) + "," + hosp_list.get(i));
                            }
                            TempArrayListHospid.clear();
                            TempArrayListHospid.addAll(set);
                            hosp_listid.clear();
                            hosp_list.clear();
                            for (int j = 0; j < TempArrayListHospid.size(); j++) {
                                // Rebuilding the pair relies on ids and names holding no comma,
                                // because only the first two pieces are kept. An empty name leaves
                                // a single piece, and reading index 1 then throws. The outer catch
                                // only logs this, and parsing stops there.
                                final String[] splitString = TempArrayListHospid.get(j).split(",");
                                hosp_listid.add(splitString[0]);
                                hosp_list.add(splitString[1]);
                            }
                            for (int d = 0; d < hosp_listid.size(); d++) {
                                Multicheckclass multicheckclass = new Multicheckclass(hosp_listid.get(d), hosp_list.get(d), false);
                                Hosp_list.add(multicheckclass);
                            }
                            Log.d("String chemist id size ", Hosp_list_temp.size() + " " + hosp_listid.size());
                            ArrayList<Multicheckclass> newclass = new ArrayList<>();
                            // This step restores earlier selections. A checked entry from the
                            // previous snapshot replaces its fresh unchecked copy and is moved to
                            // index 0, so selected hospitals show first. Because the entry is
                            // removed at u and inserted at 0, items before u shift down by one,
                            // while the item after u keeps its index.
                            for (int u = 0; u < Hosp_list.size(); u++) {
                                for (int m = 0; m < Hosp_list_temp.size(); m++) {

                                    if (Hosp_list_temp.get(m).getStrid().equals(Hosp_list.get(u).getStrid())) {
                                        if (Hosp_list_temp.get(m).isChecked()) {
                                            Hosp_list.remove(u);
                                            Multicheckclass multicheckclass = new Multicheckclass(Hosp_list_temp.get(m).getStrid(), Hosp_list_temp.get(m).getStrname(), Hosp_list_temp.get(m).isChecked());
                                            Hosp_list.add(0, multicheckclass);
                                            Log.d("String chemist checked", String.valueOf(Hosp_list.get(u).getStrname()));
                                        }
                                    }

                                }
                            }
                            strhospName = "";
                            strhospID = "";
                            final int size = Hosp_list.size();
                            int j = 0;
                            // The count and the concatenated names and ids cover only the checked
                            // entries. For example, 2 checked entries out of 10 gives a count of
                            // 2.
                            for (int i = 0; i < size; ++i) {
                                if (Hosp_list.get(i).isChecked()) {
                                    j++;
                                    strhospName += Hosp_list.get(i).getStrname();
                                    strhospID += Hosp_list.get(i).getStrid();
                                }
                            }
                            Log.d("newclass1", String.valueOf(newclass.size()));
                            int hosp_count = j;
                            if (hosp_count == 0) {
                                tvhosp_count.setText("0");
                                i_hosp_count = 0;
                            } else {
                                tvhosp_count.setText(String.valueOf(hosp_count));
                                i_hosp_count = hosp_count;
                            }
                            // The result becomes the baseline that the next parse uses to restore
                            // checks.
                            Hosp_list_temp.clear();
                            Hosp_list_temp.addAll(Hosp_list);
                            Hosp_listtemp.clear();
                            Hosp_listtemp.addAll(Hosp_list_temp);
                        } else {
                            // An empty array leaves one blank name and one blank id as
                            // placeholders. Hosp_list stays empty, and the count and snapshots are
                            // not touched.
                            hosp_list.add("");
                            hosp_listid.add("");
                        }
                    } else {
                        JSONArray jsonobje = new JSONArray(response);
                        hosp_list.clear();
                        hosp_listid.clear();
                        Hosp_list.clear();
                        strClustIDnew = strClustID;
                        if (jsonobje.length() > 0) {
                            for (int i = 0; i < jsonobje.length(); i++) {
                                JSONObject jsonobj = jsonobje.getJSONObject(i);
                                String strTownCode = jsonobj.optString("town_code");
                                String[] listclusterId = strClustID.split(",");
                                for (String strClustID1 : listclusterId) {
                                    if (("," + strTownCode + ",").contains("," + strClustID1 + ",")) {
                                        String strid = jsonobj.optString("id");
                                        String strstartdate = jsonobj.optString("name");
                                        hosp_list.add(strstartdate);
                                        hosp_listid.add(strid);
                                    }
                                }
                            }
                            ArrayList<String> TempArrayListHospid = new ArrayList<>();

                            Set<String> set = new LinkedHashSet<String>();

                            for (int i = 0; i < hosp_listid.size(); i++) {
                                set.add(hosp_listid.get(i) + "," + hosp_list.get(i));
                            }
                            TempArrayListHospid.clear();
                            TempArrayListHospid.addAll(set);
                            hosp_listid.clear();
                            hosp_list.clear();
                            for (int j = 0; j < TempArrayListHospid.size(); j++) {
                                final String[] splitString = TempArrayListHospid.get(j).split(",");
                                hosp_listid.add(splitString[0]);
                                hosp_list.add(splitString[1]);
                            }
                            for (int d = 0; d < hosp_listid.size(); d++) {
                                Multicheckclass multicheckclass = new Multicheckclass(hosp_listid.get(d), hosp_list.get(d), false);
                                Hosp_list.add(multicheckclass);
                            }
                            tvhosp_count.setText("0");
                            i_hosp_count = 0;
                            // There was no selection to restore, so the count and the selection
                            // are reset. Hosp_listtemp is then filled from the cleared list and
                            // ends up empty.
                            listSelectedhosp.clear();
                            Hosp_list_temp.clear();
                            Hosp_list_temp.addAll(Hosp_list);
                            Hosp_listtemp.clear();
                            Hosp_listtemp.addAll(listSelectedhosp);
                        } else {
                            hosp_list.add("");
                            hosp_listid.add("");
                        }
                    }
                } else if (intentid.equals("2")) {
                    // In this branch the snapshot is taken from the list as it stands on entry,
                    // before the list is cleared. Checks made since the last parse are therefore
                    // kept.
                    Hosp_list_temp.clear();
                    Hosp_list_temp.addAll(Hosp_list);
                    if (alist.size() > 0) {
                        Log.d("parseJsonDatache123", response + " " + alist.size());
                        JSONArray jsonobje = new JSONArray(response);
                        hosp_list.clear();
                        hosp_listid.clear();
                        Hosp_list.clear();
                        // If the response array is empty, no placeholder is added here. Hosp_list
                        // stays empty, and the code below sets the count to 0 and clears the
                        // selection.
                        if (jsonobje.length() > 0) {
                            for (int i = 0; i < jsonobje.length(); i++) {
                                JSONObject jsonobj = jsonobje.getJSONObject(i);
                                String strTownCode = jsonobj.optString("town_code");
                                String[] listclusterId = strClustID.split(",");
                                for (String strClustID1 : listclusterId) {
                                    if (("," + strTownCode + ",").contains("," + strClustID1 + ",")) {
                                        String strid = jsonobj.optString("id");
                                        String strstartdate = jsonobj.optString("name");
                                        hosp_list.add(strstartdate);
                                        hosp_listid.add(strid);
                                    }
                                }
                            }
                            ArrayList<String> TempArrayListHospid = new ArrayList<>();

                            Set<String> set = new LinkedHashSet<String>();

                            for (int i = 0; i < hosp_listid.size(); i++) {
                                set.add(hosp_listid.get(i) + "," + hosp_list.get(i));
                            }
                            TempArrayListHospid.clear();
                            TempArrayListHospid.addAll(set);
                            hosp_listid.clear();
                            hosp_list.clear();
                            for (int j = 0; j < TempArrayListHospid.size(); j++) {
                                final String[] splitString = TempArrayListHospid.get(j).split(",");
                                hosp_listid.add(splitString[0]);
                                hosp_list.add(splitString[1]);
                            }
                            for (int d = 0; d < hosp_listid.size(); d++) {
                                Multicheckclass multicheckclass = new Multicheckclass(hosp_listid.get(d), hosp_list.get(d), false);
                                Hosp_list.add(multicheckclass);
                            }
                        }
                        Log.d("Chm_list111", "" + Hosp_list.size());
                        if (alist.size() > 0) {
                            ArrayList<Multicheckclass> newclass = new ArrayList<>();
                            for (int u = 0; u < Hosp_list.size(); u++) {
                                for (int m = 0; m < Hosp_list_temp.size(); m++) {

                                    if (Hosp_list_temp.get(m).getStrid().equals(Hosp_list.get(u).getStrid())) {
                                        if (Hosp_list_temp.get(m).isChecked()) {
                                            Hosp_list.remove(u);
                                            // In this branch the checked state is read from
                                            // Hosp_listtemp at index m, not from Hosp_list_temp.
                                            Multicheckclass multicheckclass = new Multicheckclass(Hosp_list_temp.get(m).getStrid(), Hosp_list_temp.get(m).getStrname(), Hosp_listtemp.get(m).isChecked());
                                            Hosp_list.add(0, multicheckclass);
                                            Log.d("String chemist checked", String.valueOf(Hosp_list.get(u).getStrname()));
                                        }
                                    }

                                }
                            }
                            Log.d("newclass1", String.valueOf(newclass.size()));
                            // The selection is rebuilt only from entries that end up checked, in
                            // the final list order. Restored selections therefore come first.
                            listSelectedhosp.clear();
                            strhospName = "";
                            strhospID = "";
                            final int size = Hosp_list.size();
                            int j = 0;
                            for (int i = 0; i < size; ++i) {
                                if (Hosp_list.get(i).isChecked()) {
                                    j++;
                                    listSelectedhosp.add(Hosp_list.get(i));
                                    strhospName += Hosp_list.get(i).getStrname();
                                    strhospID += Hosp_list.get(i).getStrid();
                                }
                            }
                            int hosp_count = j;
                            if (hosp_count == 0) {
                                tvhosp_count.setText("0");
                                i_hosp_count = 0;
                            } else {
                                tvhosp_count.setText(String.valueOf(hosp_count));
                                i_hosp_count = hosp_count;
                            }
                            Hosp_list_temp.clear();
                            Hosp_list_temp.addAll(Hosp_list);
                            Hosp_listtemp.clear();
                            Hosp_listtemp.addAll(Hosp_list_temp);
                            Log.d("Chm_list444", "" + Hosp_list.size());
                        }
                    } else {
                        // With no previous selection passed in, this path skips the cluster filter
                        // and lists every hospital in the response, all unchecked.
                        JSONArray jsonobje = new JSONArray(response);
                        Hosp_list.clear();
                        hosp_list.clear();
                        hosp_listid.clear();
                        if (jsonobje.length() > 0) {
                            for (int i = 0; i < jsonobje.length(); i++) {
                                JSONObject jsonobj = jsonobje.getJSONObject(i);
                                String strid = jsonobj.optString("id");
                                String strstartdate = jsonobj.optString("name");
                                hosp_list.add(strstartdate);
                                hosp_listid.add(strid);
                            }
                            ArrayList<String> TempArrayListHospid = new ArrayList<>();

                            Set<String> set = new LinkedHashSet<String>();

                            for (int i = 0; i < hosp_listid.size(); i++) {
                                set.add(hosp_listid.get(i) + "," + hosp_list.get(i));
                            }
                            TempArrayListHospid.clear();
                            TempArrayListHospid.addAll(set);
                            hosp_listid.clear();
                            hosp_list.clear();
                            for (int j = 0; j < TempArrayListHospid.size(); j++) {
                                final String[] splitString = TempArrayListHospid.get(j).split(",");
                                hosp_listid.add(splitString[0]);
                                hosp_list.add(splitString[1]);
                            }
                            for (int d = 0; d < hosp_listid.size(); d++) {
                                Multicheckclass multicheckclass = new Multicheckclass(hosp_listid.get(d), hosp_list.get(d), false);
                                Hosp_list.add(multicheckclass);
                            }
                            tvhosp_count.setText("0");
                            i_hosp_count = 0;
                            Hosp_list_temp.clear();
                            Hosp_list_temp.addAll(Hosp_list);
                            Hosp_listtemp.clear();
                            Hosp_listtemp.addAll(Hosp_list_temp);
                            Log.d("Chm_list5555", "" + Hosp_list.size());
                        } else {
                            hosp_list.add("");
                            hosp_listid.add("");
                        }
                    }
                } else {
                    // Any other intent id lists every hospital without the cluster filter. Unlike
                    // branch "2", this path leaves Hosp_listtemp empty.
                    JSONArray jsonobje = new JSONArray(response);
                    Hosp_list.clear();
                    hosp_list.clear();
                    hosp_listid.clear();
                    if (jsonobje.length() > 0) {
                        for (int i = 0; i < jsonobje.length(); i++) {
                            JSONObject jsonobj = jsonobje.getJSONObject(i);
                            String strid = jsonobj.optString("id");
                            String strstartdate = jsonobj.optString("name");
                            hosp_list.add(strstartdate);
                            hosp_listid.add(strid);
                        }
                        ArrayList<String> TempArrayListHospid = new ArrayList<>();

                        Set<String> set = new LinkedHashSet<String>();

                        for (int i = 0; i < hosp_listid.size(); i++) {
                            set.add(hosp_listid.get(i) + "," + hosp_list.get(i));
                        }
                        TempArrayListHospid.clear();
                        TempArrayListHospid.addAll(set);
                        hosp_listid.clear();
                        hosp_list.clear();
                        for (int j = 0; j < TempArrayListHospid.size(); j++) {
                            final String[] splitString = TempArrayListHospid.get(j).split(",");
                            hosp_listid.add(splitString[0]);
                            hosp_list.add(splitString[1]);
                        }
                        for (int d = 0; d < hosp_listid.size(); d++) {
                            Multicheckclass multicheckclass = new Multicheckclass(hosp_listid.get(d), hosp_list.get(d), false);
                            Hosp_list.add(multicheckclass);
                        }
                        tvhosp_count.setText("0");
                        i_hosp_count = 0;
                        Hosp_list_temp.clear();
                        Hosp_list_temp.addAll(Hosp_list);
                        Hosp_listtemp.clear();
                        Log.d("Chm_list5555", "" + Hosp_list.size());
                    } else {
                        hosp_list.add("");
                        hosp_listid.add("");
                    }
                }

                Log.d("arrayList1_chesize", Hosp_list.size() + "---");
                // A new list is built on each pass, but it holds the same Multicheckclass objects
                // as Hosp_list.
                arrayList1_hosp = new ArrayList<>();
                arrayList1_hosp.addAll(Hosp_list);
            } catch (JSONException ex) {
                ex.printStackTrace();
            }
        } catch (Exception e) {
            Log.d("Item Detailsinput1che", e.getMessage());

        }
    }

    String strhospName, strhospID;

    /**
     * These two lists are parallel: the name at an index belongs to the id at the same index.
     */
    ArrayList<String> hosp_list, hosp_listid;
    ArrayList<Multicheckclass> Hosp_list;

    ArrayList<Multicheckclass> Hosp_listtemp;

    ArrayList<Multicheckclass> arrayList1_hosp;
    /**
     * In branch "1", whether this list is empty decides if earlier checks are restored.
     */
    public ArrayList<Multicheckclass> listSelectedhosp;
}
