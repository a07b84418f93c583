package com.melratix.sanmedley.Fragment_Activity.SequenceSystem_Activity;

import android.database.Cursor;
import android.util.Log;

import androidx.fragment.app.Fragment;
import com.melratix.sanmedley.User_login.CustomerMe;
import com.melratix.sanmedley.common.Dcrdatas;
import com.melratix.sanmedley.common.Shared_Preference_Common;
import com.melratix.sanmedley.storage.SQLite;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fragment behind the sequence call list. doclist, doclisttempdoc and doclisttempdoccount are
 * static, so every instance shares them and their contents outlive the fragment.
 */
public class Call_list_activity extends Fragment implements OnCheckDoctorListener_seq {
    ArrayList<Doctorlistclass_seq> arrayList;
    public static ArrayList<Doctorlistclass_seq> doclist = new ArrayList<>();
    public static ArrayList<Doctorlistclass_seq> doclisttempdoc = new ArrayList<>();
    public static ArrayList<Doctorlistclass_seq> doclisttempdoccount = new ArrayList<>();
    Calldoctorlistadapter missadapter;
    ArrayList<String> doc_list = new ArrayList<>();
    ArrayList<String> doc_listid = new ArrayList<>();
    SQLite sqlite;
    List<CustomerMe> CustomerMeList;

    public void loadvaluesdoc(String call_doctor_interface) {
        String str = getvalues(call_doctor_interface);
        // A stored value that is null, empty or the literal text "null" counts as no data. It only
        // clears doclist; doclisttempdoc and doclisttempdoccount keep their contents.
        if (str != null && !str.isEmpty() && !str.equals("null")) {
            Log.d("strdoc", str);
            // A multi_cluster value of "0" goes to the parse...1 variant, which filters on
            // Dcrdatas.multicluster. Any other value goes to the variant that filters on a single
            // cluster id.
            if (Shared_Preference_Common.getmulti_cluster(getActivity()).equals("0")) {
                parseJsonDatadoc1(str);
            } else {
                parseJsonDatadoc(str);
            }
        } else {
            doclist.clear();
        }
    }

    public void loadvaluesche(String call_doctor_interface) {
        String str = getvalues(call_doctor_interface);
        if (str != null && !str.isEmpty() && !str.equals("null")) {
            Log.d("strdoc", str);
            if (Shared_Preference_Common.getmulti_cluster(getActivity()).equals("0")) {
                parseJsonDatache1(str);
            } else {
                parseJsonDatache(str);
            }
        } else {
            doclist.clear();
        }
    }

    public void loadvaluesstock(String call_doctor_interface) {
        String str = getvalues(call_doctor_interface);
        if (str != null && !str.isEmpty() && !str.equals("null")) {
            Log.d("strdoc", str);
            if (Shared_Preference_Common.getmulti_cluster(getActivity()).equals("0")) {
                parseJsonDatastock1(str);
            } else {
                parseJsonDatastock(str);
            }
        } else {
            doclist.clear();
        }
    }

    public void loadvaluesunlist(String call_doctor_interface) {
        String str = getvalues(call_doctor_interface);
        if (str == null || str.isEmpty() || str.equals("null")) {
            doclist.clear();
        } else {
            Log.d("strdoc", str);
            if (Shared_Preference_Common.getmulti_cluster(getActivity()).equals("0")) {
                parseJsonDataundoc1(str);
            } else {
                parseJsonDataundoc(str);
            }
        }
    }

    public void loadvaluescip(String call_doctor_interface) {
        String str = getvalues(call_doctor_interface);
        if (str != null && !str.isEmpty() && !str.equals("null")) {
            if (Shared_Preference_Common.getmulti_cluster(getActivity()).equals("0")) {
                parseJsonDatacip1(str);
            } else {
                parseJsonDatacip(str);
            }
        } else {
            doclist.clear();

        }
    }
    public void loadvalueshospital(String call_doctor_interface) {
        String str =getvalues(call_doctor_interface);
        if (str != null && !str.isEmpty() && !str.equals("null"))
        {
            if (Shared_Preference_Common.getmulti_cluster(getActivity()).equals("0")) {
                parseJsonDatahosp1(str);
            } else {
                parseJsonDatahosp(str);
            }
        }else{
            doclist.clear();
        }
    }
    // Returns the stored master-sync JSON for the given key, or null when there is no row.
    public String getvalues(String key) {
        String str = null;
        // Only the first row is read. The cursor is closed whether or not a row was found.
        Cursor cursor = sqlite.getAllMasterSyncData(key);
        if (cursor.moveToFirst()) {
            str = cursor.getString(cursor.getColumnIndex("Master_Sync_Values"));
            Log.d("feedbackreport", key);
        }
        cursor.close();
        return str;
    }
    private void parseJsonDatadoc(String page_list) {
        JSONArray array = null;
        try {
            // strclusteridnew holds the cluster the list was last built for. If it still equals
            // str_clusterid, the earlier list may be reused instead of parsed again.
            if (Dcrdatas.strclusteridnew.equals(Dcrdatas.str_clusterid)) {
                // A non-empty doclisttempdoccount is the signal to rebuild from doclisttempdoc and
                // keep the selection flags. It is cleared and refilled with only the selected
                // rows, so if nothing is selected the next call parses the JSON again.
                if (doclisttempdoccount.size() > 0) {
                    doclisttempdoccount.clear();
                    doclist.clear();
                    for (int d = 0; d < doclisttempdoc.size(); d++) {
                        if (doclisttempdoc.get(d).isSelectStatus()) {
                            doclisttempdoccount.add(doclisttempdoc.get(d));
                        }
                        Log.d("doclist`3434", doclisttempdoc.size() + "  " + doclisttempdoc.get(d).isSelectStatus());
                        Doctorlistclass_seq asa = new Doctorlistclass_seq(doclisttempdoc.get(d).getStrdoc(),
                                doclisttempdoc.get(d).getStrdocid(), doclisttempdoc.get(d).getStrpposition(),
                                doclisttempdoc.get(d).getStrtownid(), doclisttempdoc.get(d).getTownname(), doclisttempdoc.get(d).isSelectStatus());
                        // Overwritten on every row, so it ends up holding the speciality of the
                        // last row in doclisttempdoc.
                        Dcrdatas.str_doc_specialityCode = doclisttempdoc.get(d).getDocspec();
                        doclist.add(asa);

                    }
                    Log.d("doclist1111", String.valueOf(doclist.size()));
                    doclisttempdoc.clear();
                    doclisttempdoc.addAll(doclist);
                    missadapter.notifyDataSetChanged();
                } else {
                    array = new JSONArray(page_list);
                    doclist.clear();
                    if (array.length() > 0) {
                        for (int i = 0; i < array.length(); i++) {
                            JSONObject object = array.getJSONObject(i);
                            // Set only inside the loop, so an empty array leaves the previous
                            // cluster id in place.
                            Dcrdatas.strclusteridnew = Dcrdatas.str_clusterid;
                            String townid = object.optString("town_code");
                            Log.d("townid", Shared_Preference_Common.getclusterFromSP(getActivity()) + " " + townid + "  " + Dcrdatas.str_clusterid);
                            // Commas are added on both sides so that only whole ids match. For
                            // example, town_code "12,34" becomes ",12,34,", which contains ",34,"
                            // but not ",3,".
                            String strTwn = "," + townid + ",";
                            String strCluster = "," + Dcrdatas.str_clusterid + ",";
                            if (strTwn.indexOf(strCluster) > -1) {
                                String Doc_id = object.optString("id");
                                String Doc_Name = object.optString("name");
                                String twnnme = object.optString("town_name");
                                // Packed as id~name~town code~town name. The split below reads the
                                // fields back by those positions, so a "~" inside a value would
                                // shift them.
                                doc_list.add(Doc_id + "~" + Doc_Name + "~" + townid + "~" + twnnme);
                                doc_listid.add(Doc_Name);
                            }
                        }
                        Log.d("kkk", doc_list.toString() + doc_listid.toString());
                        // doc_list and doc_listid are instance fields and are never cleared before
                        // this loop, so entries build up across calls. The LinkedHashSet removes
                        // repeats and keeps first-seen order. Rows differing in any packed field
                        // remain separate entries.
                        ArrayList<String> deptId = new ArrayList<>();
                        Set<String> s = new LinkedHashSet<String>();
                        s.addAll(doc_list);
                        deptId.clear();
                        deptId.addAll(s);
                        doc_list.clear();
                        doc_list.addAll(deptId);
                        ArrayList<String> deptId1 = new ArrayList<>();
                        Set<String> s1 = new LinkedHashSet<String>();
                        s1.addAll(doc_listid);
                        deptId1.clear();
                        deptId1.addAll(s1);
                        doc_listid.clear();
                        doc_listid.addAll(deptId1);
                        for (int j = 0; j < doc_list.size(); j++) {
                            String[] docstring = doc_list.get(j).split("~");
                            // This branch does not pass on the town code or town name; the
                            // cluster-change branch below does.
                            Doctorlistclass_seq asa = new Doctorlistclass_seq(docstring[1], docstring[0], "", "", "", false);
                            doclist.add(asa);
                        }
                        doclisttempdoc.clear();
                        doclisttempdoc.addAll(doclist);
                        missadapter.notifyDataSetChanged();
                        Log.d("doclist", doclist.size() + "  " + doc_list.toString());
                    } else {
                        // An empty array yields one blank placeholder row, so doclist is never
                        // empty after parsing. doclisttempdoc is not updated here.
                        Doctorlistclass_seq asa = new Doctorlistclass_seq("", "", "", "", "", false);
                        doclist.add(asa);
                    }
                }
            } else {
                // The cluster has changed: both lists are rebuilt from the JSON, and the new
                // cluster is recorded even if the array is empty.
                array = new JSONArray(page_list);
                doclist.clear();
                doclisttempdoc.clear();
                Dcrdatas.strclusteridnew = Dcrdatas.str_clusterid;
                if (array.length() > 0) {
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject object = array.getJSONObject(i);
                        String twid = object.optString("town_code");
                        Log.d("townid---", Shared_Preference_Common.getclusterFromSP(getActivity()) + " " + twid + " " + Dcrdatas.str_clusterid);
                        Log.d("townid+++", Dcrdatas.missed_hqid + " " + twid + " " + Dcrdatas.missed_clustid);
                        // Reads the first CustomerMe entry, so CustomerMeList must be non-empty
                        // here. Designation "MR" filters on str_clusterid; any other designation
                        // filters on missed_clustid.
                        if (CustomerMeList.get(0).getDesigCode().equalsIgnoreCase("MR")) {
                            String strTwn = "," + twid + ",";
                            String strCluster = "," + Dcrdatas.str_clusterid + ",";
                            if (strTwn.indexOf(strCluster) > -1) {
                                String Doc_id = object.optString("id");
                                String Doc_Name = object.optString("name");
                                String twnnme = object.optString("town_name");
                                doc_list.add(Doc_id + "~" + Doc_Name + "~" + twid + "~" + twnnme);
                                doc_listid.add(Doc_Name);
                            }
                        } else {
                            String strTwn = "," + twid + ",";
                            String strCluster = "," + Dcrdatas.missed_clustid + ",";
                            if (strTwn.indexOf(strCluster) > -1) {
                                String Doc_id = object.optString("id");
                                String Doc_Name = object.optString("name");
                                String twnnme = object.optString("town_name");
                                doc_list.add(Doc_id + "~" + Doc_Name + "~" + twid + "~" + twnnme);
                                doc_listid.add(Doc_Name);
                            }
                        }
                    }
                    Log.d("kkk", doc_list.toString() + doc_listid.toString());
                    ArrayList<String> deptId = new ArrayList<>();
                    Set<String> s = new LinkedHashSet<String>();
                    s.addAll(doc_list);
                    deptId.clear();
                    deptId.addAll(s);
                    doc_list.clear();
                    doc_list.addAll(deptId);
                    ArrayList<String> deptId1 = new ArrayList<>();
                    Set<String> s1 = new LinkedHashSet<String>();
                    s1.addAll(doc_listid);
                    deptId1.clear();
                    deptId1.addAll(s1);
                    doc_listid.clear();
                    doc_listid.addAll(deptId1);
                    Log.d("doclist", doc_listid.size() + "," + doc_list.size());
                    for (int j = 0; j < doc_list.size(); j++) {
                        String[] docstring = doc_list.get(j).split("~");
                        Doctorlistclass_seq asa = new Doctorlistclass_seq(docstring[1], docstring[0], "", docstring[2], docstring[3], false);
                        doclist.add(asa);
                    }
                    doclisttempdoc.addAll(doclist);
                    missadapter.notifyDataSetChanged();
                    Log.d("doclist", doclist.size() + "  ");
                } else {
                    Doctorlistclass_seq asa = new Doctorlistclass_seq("", "", "", "", "", false);
                    doclist.add(asa);
                }
            }
            // arrayList is a separate copy of doclist as it stands after parsing.
            arrayList = new ArrayList<>();
            arrayList.addAll(doclist);
            missadapter.notifyDataSetChanged(); // notify adapter to show new data

        } catch (JSONException e) {
            e.printStackTrace();
        }

    }
    private void parseJsonDatadoc1(String page_list) {
        JSONArray array = null;
        try {
            // Same reuse test as parseJsonDatadoc, but compared against the whole multicluster
            // string instead of a single cluster id.
            if (Dcrdatas.strclusteridnew.equals(Dcrdatas.multicluster)) {
                Log.d("entry_value", String.valueOf(1));

                if (doclisttempdoccount.size() > 0) {
                    doclisttempdoccount.clear();
                    doclist.clear();
                    Log.d("entry_value", String.valueOf(2));
                    for (int d = 0; d < doclisttempdoc.size(); d++) {

                        if (doclisttempdoc.get(d).isSelectStatus()) {
                            doclisttempdoccount.add(doclisttempdoc.get(d));

                        }
                        Log.d("entry_value", String.valueOf(3));
                        Log.d("doclist`3434", doclisttempdoc.size() + "  " + doclisttempdoc.get(d).isSelectStatus());
                        Doctorlistclass_seq asa = new Doctorlistclass_seq(doclisttempdoc.get(d).getStrdoc(),
                                doclisttempdoc.get(d).getStrdocid(), doclisttempdoc.get(d).getStrpposition(),
                                doclisttempdoc.get(d).getStrtownid(), doclisttempdoc.get(d).getTownname(), doclisttempdoc.get(d).isSelectStatus());
                        Dcrdatas.str_doc_specialityCode = doclisttempdoc.get(d).getDocspec();
                        doclist.add(asa);

                    }
                    Log.d("doclist1111", String.valueOf(doclist.size()));
                    doclisttempdoc.clear();
                    doclisttempdoc.addAll(doclist);

                }
                else {
                    array = new JSONArray(page_list);
                    doclist.clear();
                    Log.d("entry_value", String.valueOf(4));
                    if (array.length() > 0) {
                        for (int i = 0; i < array.length(); i++) {
                            JSONObject object = array.getJSONObject(i);
                            Dcrdatas.strclusteridnew = Dcrdatas.multicluster;
                            Log.d("entry_value", String.valueOf(5));
                            String townid = object.optString("town_code");
                            // Each cluster id in the comma-separated multicluster list is tested
                            // on its own, with the same comma wrapping used for whole-id matching.
                            String[] mclusterId = Dcrdatas.multicluster.split(",");
                            for (int s = 0; s < mclusterId.length; s++) {
                                Log.d("multiclus", townid + "--" + mclusterId[s]);
                                String strTwn = "," + townid + ",";
                                String strCluster = "," + mclusterId[s] + ",";
                                if (strTwn.indexOf(strCluster) > -1) {
                                    String Doc_id = object.optString("id");
                                    String Doc_Name = object.optString("name");
                                    String twnnme = object.optString("town_name");
                                    Doctorlistclass_seq asa = new Doctorlistclass_seq(Doc_Name, Doc_id, "", townid, twnnme, false);
                                    doclist.add(asa);
                                    Log.d("entry_value", String.valueOf(6));

                                }
                            }
                        }
                        doclisttempdoc.clear();
                        doclisttempdoc.addAll(doclist);
                        Log.d("doclist", doclist.size() + "  ");
                    } else {
                        // An empty array gives a single blank placeholder row, and doclisttempdoc
                        // keeps its previous contents.
                        Doctorlistclass_seq asa = new Doctorlistclass_seq("", "", "", "", "", false);
                        doclist.add(asa);
                    }
                }
            } else {

                Log.d("tpdoct", Dcrdatas.tpdoctor);
                // The selection has changed: both lists are rebuilt, and the new multicluster
                // value is recorded before parsing.
                array = new JSONArray(page_list);
                doclist.clear();
                doclisttempdoc.clear();
                Dcrdatas.strclusteridnew = Dcrdatas.multicluster;
                Log.d("entry_value", String.valueOf(7));
                if (array.length() > 0) {
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject object = array.getJSONObject(i);
                        Log.d("entry_value", String.valueOf(8));
                        String Doc_id = object.optString("id");
                        // A non-empty tpdoctor restricts the list to the doctor ids it names,
                        // whatever their town. Otherwise, rows are filtered by town against
                        // multicluster.
                        if (!Dcrdatas.tpdoctor.equals("")) {


                            String[] mclusterId = Dcrdatas.tpdoctor.split(",");
                            Log.d("rrtrr", String.valueOf(mclusterId.length));
                            for (int s = 0; s < mclusterId.length; s++) {
                                // Here the doctor id, not the town, is wrapped in commas. An id of
                                // "4" therefore matches the tpdoctor entry "4" but not "14".
                                String strTwn = "," + Doc_id + ",";
                                String strCluster = "," + mclusterId[s] + ",";
                                if (strTwn.indexOf(strCluster) > -1) {
                                    String Doc_id1 = object.optString("id");
                                    String Doc_Name = object.optString("name");
                                    String townid = object.optString("town_code");
                                    String twnnme = object.optString("town_name");
                                    Log.d("townid", Shared_Preference_Common.getclusterFromSP(getActivity()) + " " + townid);
                                    Doctorlistclass_seq asa = new Doctorlistclass_seq(Doc_Name, Doc_id1, "", townid, twnnme, false);
                                    doclist.add(asa);
                                    Log.d("entry_value", String.valueOf(9));

                                }
                            }
                        } else {
                            String Doc_id1 = object.optString("id");
                            String Doc_Name = object.optString("name");
                            String townid = object.optString("town_code");
                            String twnnme = object.optString("town_name");
                            Log.d("townid", Shared_Preference_Common.getclusterFromSP(getActivity()) + " " + townid);
                            String[] mclusterId = Dcrdatas.multicluster.split(",");
                            for (int s = 0; s < mclusterId.length; s++) {
                                Log.d("multiclus", townid + "--" + mclusterId[s]);
                                String strTwn = "," + townid + ",";
                                String strCluster = "," + mclusterId[s] + ",";
                                if (strTwn.indexOf(strCluster) > -1) {
                                    Doctorlistclass_seq asa = new Doctorlistclass_seq(Doc_Name, Doc_id1, "", townid, twnnme, false);
                                    doclist.add(asa);
                                    Log.d("entry_value", String.valueOf(10));
                                }
                            }

                        }
                    }
                    // Unlike the reuse branch, doclisttempdoc is not cleared here, since it was
                    // emptied at the start of this branch.
                    doclisttempdoc.addAll(doclist);
                    Log.d("entry_value", String.valueOf(11));
                    Log.d("doclist", doclist.size() + "  ");
                } else {
                    Doctorlistclass_seq asa = new Doctorlistclass_seq("", "", "", "", "", false);
                    doclist.add(asa);
                }
            }
            arrayList = new ArrayList<>();
            arrayList.addAll(doclist);
            Log.d("entry_value", String.valueOf(12));
            // This single notify covers every branch of this method, including the restore path,
            // which does not notify on its own.
            missadapter.notifyDataSetChanged(); // notify adapter to show new data
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
