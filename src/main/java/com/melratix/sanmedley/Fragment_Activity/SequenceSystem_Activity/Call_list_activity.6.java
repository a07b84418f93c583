package com.melratix.sanmedley.Fragment_Activity.SequenceSystem_Activity;

import android.util.Log;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import com.melratix.sanmedley.R;
import com.melratix.sanmedley.activity.HomeActivity;
import com.melratix.sanmedley.common.Dcrdatas;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Call_list_activity extends Fragment implements OnCheckDoctorListener_seq {
    public static ArrayList<Doctorlistclass_seq> doclist = new ArrayList<>();
    public static ArrayList<Doctorlistclass_seq> doclisttempundoc = new ArrayList<>();
    ArrayList<Doctorlistclass_seq> arrayList;
    Calldoctorlistadapter missadapter;
    ArrayList<String> undoc_list = new ArrayList<>();
    ArrayList<String> undoc_listid = new ArrayList<>();
    ArrayList<String> undoc_listtc = new ArrayList<>();
    ArrayList<String> undoc_listtn = new ArrayList<>();

    /**
     * Rebuilds doclist for the single cluster in Dcrdatas.str_clusterid from the JSON array in
     * data, then snapshots the result into doclisttempundoc and arrayList. The undoc lists are not
     * cleared here, so entries from earlier calls stay and are only collapsed by the dedupe below.
     */
    private void parseJsonDataundoc(String data) {
        try {

            // strclusteridnew holds the cluster of the last non-empty load. When it matches, the
            // existing list is merged or restored instead of rebuilt from scratch.
            if (Dcrdatas.strclusteridnew.equals(Dcrdatas.str_clusterid)) {


                if (HomeActivity.missedunldoclist.size() > 0) {
                    String selectlst = "";

                    // Collects the ids of currently ticked rows before doclist is cleared, so the
                    // rebuilt rows can keep their ticks. The ids are joined with no separator and
                    // are only used by the contains test below.
                    if (doclist.size() > 0) {
                        for (int jj = 0; jj < doclist.size(); jj++) {
                            if (doclist.get(jj).isSelectStatus()) {
                                selectlst = selectlst + doclist.get(jj).getStrdocid();
                            }
                        }
                    }
                    // Must come after the selection scan above, which reads doclist.
                    doclist.clear();

                    // Only "1" re-reads the JSON. Any other value rebuilds doclist from the
                    // doclisttempundoc snapshot.
                    if (Dcrdatas.str_New_Unlst_Added.equalsIgnoreCase("1")) {
                        JSONArray doc_list = new JSONArray(data);

                        // The JSON is re-read only when its length differs from the snapshot size.
                        if (doc_list.length() != doclisttempundoc.size()) {
                            for (int i = 0; i < doc_list.length(); i++) {

                                JSONObject object = doc_list.getJSONObject(i);


                                // Exact, case-insensitive match on town_code here, unlike the
                                // comma-list match used on a fresh load.
                                if (Dcrdatas.str_clusterid.equalsIgnoreCase(object.getString("town_code"))) {

                                    if (!selectlst.equalsIgnoreCase("")) {


                                        if (selectlst.contains(object.getString("id"))) {

                                            // The position field is this object's index in the
                                            // JSON array, as a string.
                                            Doctorlistclass_seq doctorlistclass = new Doctorlistclass_seq(object.getString("name"), object.getString("id"), String.valueOf(i), object.getString("town_code"), object.getString("town_name"), true);
                                            doclist.add(doctorlistclass);
                                        } else {
                                            Doctorlistclass_seq doctorlistclass = new Doctorlistclass_seq(object.getString("name"), object.getString("id"), String.valueOf(i), object.getString("town_code"), object.getString("town_name"), false);
                                            doclist.add(doctorlistclass);
                                        }

                                    } else {
                                        Doctorlistclass_seq doctorlistclass = new Doctorlistclass_seq(object.getString("name"), object.getString("id"), String.valueOf(i), object.getString("town_code"), object.getString("town_name"), false);
                                        doclist.add(doctorlistclass);

                                    }


                                }
                            }
                        }
                    } else {

                        for (int j = 0; j < doclisttempundoc.size(); j++) {
                            // Copies every snapshot row into a new object, keeping its selection
                            // status.
                            Doctorlistclass_seq doctorlistclass = new Doctorlistclass_seq(doclisttempundoc.get(j).getStrdoc(), doclisttempundoc.get(j).getStrdocid(), doclisttempundoc.get(j).getStrpposition(), doclisttempundoc.get(j).getStrtownid(), doclisttempundoc.get(j).getTownname(), doclisttempundoc.get(j).isSelectStatus());
                            doclist.add(doctorlistclass);
                        }
                    }
                    // The snapshot always mirrors doclist after a rebuild, so the next restore
                    // returns these rows.
                    doclisttempundoc.clear();
                    doclisttempundoc.addAll(doclist);


                    missadapter.notifyDataSetChanged();

                } else {

                    JSONArray doc_list = new JSONArray(data);

                    doclist.clear();
                    if (doc_list.length() > 0) {
                        // The cluster is recorded only when the response has entries, so an empty
                        // response leaves the next call on the rebuild path.
                        Dcrdatas.strclusteridnew = Dcrdatas.str_clusterid;


                        for (int i = 0; i < doc_list.length(); i++) {

                            JSONObject object = doc_list.getJSONObject(i);


                            String tc = object.optString("town_code");
                            // town_code may hold several comma-separated codes. Wrapping both
                            // sides in commas matches whole entries only. For example, ",10,12,"
                            // contains ",12," but not ",1,".
                            if (("," + tc + ",").indexOf("," + Dcrdatas.str_clusterid + ",") > -1) {
                                String doc_id = object.optString("id");
                                String doc_name = object.optString("name");
                                String town_code = object.optString("town_name");

                                // Packs one doctor into a "~"-joined record that is split again
                                // below. The fields must not contain "~", and the split relies on
                                // four parts being present.
                                undoc_list.add(doc_id + "~" + doc_name + "~" + tc + "~" + town_code);
                                undoc_listid.add(doc_name);

                            }
                        }

                        // A LinkedHashSet drops repeated records while keeping first-seen order.
                        // Only records that are identical in all four fields count as repeats.
                        List<String> doclist11 = new ArrayList();
                        Set<String> unique = new LinkedHashSet<String>();
                        unique.addAll(undoc_list);
                        doclist11.clear();
                        doclist11.addAll(unique);
                        undoc_list.clear();
                        undoc_list.addAll(doclist11);

                        doclist11 = new ArrayList();
                        unique = new LinkedHashSet<String>();
                        unique.addAll(undoc_listid);
                        doclist11.clear();
                        doclist11.addAll(unique);
                        undoc_listid.clear();
                        undoc_listid.addAll(doclist11);

                        for (int i = 0; i < undoc_list.size(); i++) {
                            String code = undoc_list.get(i);
                            String[] split = code.split("~");
                            // The record fields are stored as id~name~town_code~town_name, but the
                            // constructor takes name first and id second. Position is left empty.
                            Doctorlistclass_seq doctorlistclass = new Doctorlistclass_seq(split[1], split[0], "", split[2], split[3], false);
                            doclist.add(doctorlistclass);
                        }

                        doclisttempundoc.clear();
                        doclisttempundoc.addAll(doclist);
                        missadapter.notifyDataSetChanged();
                    } else {

                        // An empty response adds one blank row, so doclist is never empty on this
                        // path and the "no doctor" toast below does not fire for it.
                        Doctorlistclass_seq doctorlistclass = new Doctorlistclass_seq("", "", "", "", "", false);
                        doclist.add(doctorlistclass);
                    }
                }

                // Reached with an empty doclist only when the JSON had entries but none matched
                // the cluster.
                if (doclist.size() == 0) {
                    Toast.makeText(getActivity(), getResources().getString(R.string.no_doc_found), Toast.LENGTH_SHORT).show();


                }
            } else {

                JSONArray doc_list = new JSONArray(data);

                doclist.clear();
                if (doc_list.length() > 0) {
                    Dcrdatas.strclusteridnew = Dcrdatas.str_clusterid;

                    for (int i = 0; i < doc_list.length(); i++) {

                        JSONObject object = doc_list.getJSONObject(i);


                        String tc = object.optString("town_code");
                        if (("," + tc + ",").indexOf("," + Dcrdatas.str_clusterid + ",") > -1) {
                            String doc_id = object.optString("id");
                            String doc_name = object.optString("name");
                            String town_code = object.optString("town_name");
                            undoc_list.add(doc_id + "~" + doc_name + "~" + tc + "~" + town_code);
                            undoc_listid.add(doc_name);
                        }
                    }


                    List<String> doclist11 = new ArrayList();
                    Set<String> unique = new LinkedHashSet<String>();
                    unique.addAll(undoc_list);
                    doclist11.clear();
                    doclist11.addAll(unique);
                    undoc_list.clear();
                    undoc_list.addAll(doclist11);

                    doclist11 = new ArrayList();
                    unique = new LinkedHashSet<String>();
                    unique.addAll(undoc_listid);
                    doclist11.clear();
                    doclist11.addAll(unique);
                    undoc_listid.clear();
                    undoc_listid.addAll(doclist11);

                    for (int i = 0; i < undoc_list.size(); i++) {
                        String code = undoc_list.get(i);
                        String[] split = code.split("~");
                        Doctorlistclass_seq doctorlistclass = new Doctorlistclass_seq(split[1], split[0], "", split[2], split[3], false);
                        doclist.add(doctorlistclass);
                    }

                    doclisttempundoc.clear();
                    doclisttempundoc.addAll(doclist);

                    missadapter.notifyDataSetChanged();
                    Log.d("doclist", String.valueOf(doclist.size()) + "  " + "");


                } else {

                    Doctorlistclass_seq doctorlistclass = new Doctorlistclass_seq("", "", "", "", "", false);
                    doclist.add(doctorlistclass);
                }
            }
            // Refreshed on every path, so arrayList always holds the same rows as doclist after
            // parsing.
            arrayList = new ArrayList<>();
            arrayList.addAll(doclist);

            missadapter.notifyDataSetChanged();
            if (doclist.size() == 0) {
                Toast.makeText(getActivity(), getResources().getString(R.string.no_doc_found), Toast.LENGTH_SHORT).show();


            }
        } catch (
                JSONException e) {
            // A parse failure is only logged. By then doclist may already be cleared.
            e.printStackTrace();
        }
    }


    /**
     * Multi-cluster version of parseJsonDataundoc, driven by the comma-separated
     * Dcrdatas.multicluster. It fills four index-aligned lists: id, name, town code and town name.
     */
    private void parseJsonDataundoc1(String data) {
        try {
            // All four lists are cleared first, so each call starts from only this response.
            undoc_list.clear();
            undoc_listid.clear();
            undoc_listtc.clear();
            undoc_listtn.clear();
            // The same-cluster test compares against the whole multicluster string, so any change
            // in the set or order of clusters forces a rebuild.
            if (Dcrdatas.strclusteridnew.equals(Dcrdatas.multicluster)) {


                if (HomeActivity.missedunldoclist.size() > 0) {
                    // Ids of ticked rows are gathered before doclist is cleared and are used by
                    // the contains test below to restore ticks.
                    String selectlst = "";

                    if (doclist.size() > 0) {
                        for (int jj = 0; jj < doclist.size(); jj++) {
                            if (doclist.get(jj).isSelectStatus()) {
                                selectlst = selectlst + doclist.get(jj).getStrdocid();
                            }
                        }
                    }
                    doclist.clear();
                    // Only "1" re-reads the JSON. Otherwise rows are copied back from the snapshot
                    // with their selection status.
                    if (Dcrdatas.str_New_Unlst_Added.equalsIgnoreCase("1")) {
                        JSONArray doc_list = new JSONArray(data);

                        if (doc_list.length() != doclisttempundoc.size()) {
                            for (int i = 0; i < doc_list.length(); i++) {

                                JSONObject object = doc_list.getJSONObject(i);

                                // On this path rows are kept only when town_code equals
                                // str_clusterid, not when it matches a code in multicluster.
                                if (Dcrdatas.str_clusterid.equalsIgnoreCase(object.getString("town_code"))) {

                                    if (!selectlst.equalsIgnoreCase("")) {

                                        if (selectlst.contains(object.getString("id"))) {
                                            // The position field is the object's index in the JSON
                                            // array.
                                            Doctorlistclass_seq doctorlistclass = new Doctorlistclass_seq(object.getString("name"), object.getString("id"), String.valueOf(i), object.getString("town_code"), object.getString("town_name"), true);
                                            doclist.add(doctorlistclass);
                                        } else {
                                            Doctorlistclass_seq doctorlistclass = new Doctorlistclass_seq(object.getString("name"), object.getString("id"), String.valueOf(i), object.getString("town_code"), object.getString("town_name"), false);
                                            doclist.add(doctorlistclass);
                                        }
                                    } else {
                                        Doctorlistclass_seq doctorlistclass = new Doctorlistclass_seq(object.getString("name"), object.getString("id"), String.valueOf(i), object.getString("town_code"), object.getString("town_name"), false);
                                        doclist.add(doctorlistclass);
                                    }
                                }
                            }
                        }
                    } else {

                        for (int j = 0; j < doclisttempundoc.size(); j++) {
                            Doctorlistclass_seq doctorlistclass = new Doctorlistclass_seq(doclisttempundoc.get(j).getStrdoc(), doclisttempundoc.get(j).getStrdocid(), doclisttempundoc.get(j).getStrpposition(), doclisttempundoc.get(j).getStrtownid(), doclisttempundoc.get(j).getTownname(), doclisttempundoc.get(j).isSelectStatus());
                            doclist.add(doctorlistclass);
                        }
                    }
                    // Keeps the snapshot equal to doclist so a later restore reproduces it.
                    doclisttempundoc.clear();
                    doclisttempundoc.addAll(doclist);


                    missadapter.notifyDataSetChanged();

                } else {


                    JSONArray doc_list = new JSONArray(data);

                    doclist.clear();
                    if (doc_list.length() > 0) {
                        // Recorded only for a non-empty response.
                        Dcrdatas.strclusteridnew = Dcrdatas.multicluster;

                        for (int i = 0; i < doc_list.length(); i++) {

                            JSONObject object = doc_list.getJSONObject(i);

                            String tc = object.optString("town_code");
                            // Each code in multicluster is tried against the comma-wrapped
                            // town_code. The first code that matches adds the doctor.
                            String[] mulist = Dcrdatas.multicluster.split(",");
                            for (int j = 0; j < mulist.length; j++) {
                                Log.d("multiclus", tc + "--" + mulist[j]);
                                if (("," + tc + ",").indexOf("," + mulist[j] + ",") > -1) {
                                    String doc_id = object.optString("id");
                                    String doc_name = object.optString("name");
                                    String town_code = object.optString("town_name");
                                    undoc_list.add(doc_id);
                                    undoc_listid.add(doc_name);
                                    undoc_listtc.add(tc);
                                    undoc_listtn.add(town_code);
                                    // add each doctor once so the parallel lists stay aligned
                                    break;
                                }
                            }

                        }


                        // Ids and names are deduplicated separately, each keeping first-seen
                        // order. The town code and town name lists are not deduplicated.
                        List<String> doclist11 = new ArrayList();
                        Set<String> unique = new LinkedHashSet<String>();
                        unique.addAll(undoc_list);
                        doclist11.clear();
                        doclist11.addAll(unique);
                        undoc_list.clear();
                        undoc_list.addAll(doclist11);

                        doclist11 = new ArrayList();
                        unique = new LinkedHashSet<String>();
                        unique.addAll(undoc_listid);
                        doclist11.clear();
                        doclist11.addAll(unique);
                        undoc_listid.clear();
                        undoc_listid.addAll(doclist11);


                        // Reads all four lists by the same index and iterates over the name list's
                        // size, so the lists must keep equal length and matching order.
                        for (int i = 0; i < undoc_listid.size(); i++) {
                            // The constructor takes name first, then id. Position is left empty.
                            Doctorlistclass_seq doctorlistclass = new Doctorlistclass_seq(undoc_listid.get(i), undoc_list.get(i), "", undoc_listtc.get(i), undoc_listtn.get(i), false);
                            doclist.add(doctorlistclass);
                        }

                        doclisttempundoc.clear();
                        doclisttempundoc.addAll(doclist);
                        missadapter.notifyDataSetChanged();
                        Log.d("doclist", String.valueOf(doclist.size()) + "  " + "");
                    } else {

                        // A blank placeholder row keeps doclist non-empty when the response has no
                        // entries.
                        Doctorlistclass_seq doctorlistclass = new Doctorlistclass_seq("", "", "", "", "", false);
                        doclist.add(doctorlistclass);
                    }
                }

                // Shown only when entries existed but none survived filtering or restore.
                if (doclist.size() == 0) {
                    Toast.makeText(getActivity(), getResources().getString(R.string.no_doc_found), Toast.LENGTH_SHORT).show();


                }


            } else {
                // A different cluster set rebuilds from the JSON without carrying over any
                // selection.
                JSONArray doc_list = new JSONArray(data);

                doclist.clear();
                if (doc_list.length() > 0) {
                    Dcrdatas.strclusteridnew = Dcrdatas.multicluster;

                    for (int i = 0; i < doc_list.length(); i++) {

                        JSONObject object = doc_list.getJSONObject(i);

                        String tc = object.optString("town_code");
                        String[] mulist = Dcrdatas.multicluster.split(",");
                        for (int j = 0; j < mulist.length; j++) {
                            Log.d("multiclus", tc + "--" + mulist[j]);
                            if (("," + tc + ",").indexOf("," + mulist[j] + ",") > -1) {
                                String doc_id = object.optString("id");
                                String doc_name = object.optString("name");
                                String town_code = object.optString("town_name");
                                undoc_list.add(doc_id);
                                undoc_listid.add(doc_name);
                                undoc_listtc.add(tc);
                                undoc_listtn.add(town_code);
                                // add each doctor once so the parallel lists stay aligned
                                break;
                            }
                        }

                    }


                    List<String> doclist11 = new ArrayList();
                    Set<String> unique = new LinkedHashSet<String>();
                    unique.addAll(undoc_list);
                    doclist11.clear();
                    doclist11.addAll(unique);
                    undoc_list.clear();
                    undoc_list.addAll(doclist11);

                    doclist11 = new ArrayList();
                    unique = new LinkedHashSet<String>();
                    unique.addAll(undoc_listid);
                    doclist11.clear();
                    doclist11.addAll(unique);
                    undoc_listid.clear();
                    undoc_listid.addAll(doclist11);


                    // Same alignment rule as above: the index must address the same doctor in all
                    // four lists.
                    for (int i = 0; i < undoc_listid.size(); i++) {
                        Doctorlistclass_seq doctorlistclass = new Doctorlistclass_seq(undoc_listid.get(i), undoc_list.get(i), "", undoc_listtc.get(i), undoc_listtn.get(i), false);
                        doclist.add(doctorlistclass);
                    }

                    doclisttempundoc.clear();
                    doclisttempundoc.addAll(doclist);
                    missadapter.notifyDataSetChanged();
                    Log.d("doclist", String.valueOf(doclist.size()) + "  " + "");
                } else {

                    Doctorlistclass_seq doctorlistclass = new Doctorlistclass_seq("", "", "", "", "", false);
                    doclist.add(doctorlistclass);
                }
            }
            // arrayList is replaced with a fresh copy of doclist after every path.
            arrayList = new ArrayList<>();
            arrayList.addAll(doclist);
            missadapter.notifyDataSetChanged();


            if (doclist.size() == 0) {
                Toast.makeText(getActivity(), getResources().getString(R.string.no_doc_found), Toast.LENGTH_SHORT).show();


            }
        } catch (
                JSONException e) {
            // JSON errors are only logged. doclist may be left cleared or partly filled.
            e.printStackTrace();
        }
    }
}
