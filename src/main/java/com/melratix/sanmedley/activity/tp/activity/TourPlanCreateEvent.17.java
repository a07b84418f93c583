package com.melratix.sanmedley.activity.tp.activity;

import android.util.Log;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import com.melratix.sanmedley.activity.mastersync.model.MasterSyncNewModel;
import com.melratix.sanmedley.modelclass.Multicheckclass;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TourPlanCreateEvent extends AppCompatActivity {

    String intentid;
    public static String strClustIDnew = "";
    String strClustID1;
    int i;
    ArrayList<Multicheckclass> arrayList1_doc2;
    public ArrayList<Multicheckclass> listSelectedDoc2;
    ArrayList<Multicheckclass> Doc_list2 ;
    ArrayList<Multicheckclass> Doc_list_temp2;
    ArrayList<Multicheckclass> Doc_listtemp2;
    ArrayList<String> doc_list2 ;
    ArrayList<String> doc_listid2 ;
    TextView tvdoc_count1;
    private int i_doc_count1;
    ArrayList<MasterSyncNewModel> list;
    String strDocName1,strDocID1;

    /**
     * Parses a JSON doctor list, filters it by the selected town codes, and rebuilds the
     * doctor selection state and its displayed count.
     */
    private void parseJsonDatadoctor2(String response,ArrayList<Multicheckclass> doctoradapter) {
        try {
            try {
                // Branch "1" keeps earlier checks only when listSelectedDoc2 is non-empty.
                // Otherwise every doctor is reset to unchecked. A null intentid throws here, and
                // the outer catch only logs it.
                if(intentid.equals("1")) {
                    if(listSelectedDoc2.size()>0){
                        JSONArray dataArray = new JSONArray(response);
                        doc_list2.clear();
                        doc_listid2.clear();
                        Doc_list2.clear();
                        // Static field, so the last applied town filter is visible across
                        // instances. Only branch "1" updates it.
                        strClustIDnew = strClustID1;

                        if (dataArray.length() > 0) {
                            for (int k = 0; k < dataArray.length(); k++) {
                                JSONObject json = dataArray.getJSONObject(k);
                                String str=json.optString("town_code");
                                for(String a:strClustID1.split(",")){
                                    String b=","+str+",";
                                    // Each code is wrapped in commas on both sides so only whole
                                    // codes match. For example, town_code "3,17" becomes ",3,17,",
                                    // which contains ",17," but not ",7,". A doctor whose
                                    // town_code matches several selected towns is added once per
                                    // match, and the dedupe step below collapses those repeats.
                                    if(b.contains(","+a+",")){
                                        doc_listid2.add(json.optString("id"));
                                        doc_list2.add(json.optString("name"));
                                    }
                                }
                            }

                            // Remove duplicate id/name pairs while keeping their order
                            List<String> list = new ArrayList<>();
                            Set<String> set = new LinkedHashSet<>();
                            for (int j = 0; j < doc_listid2.size(); j++) {
                                // The key joins id and name with a comma, e.g. "12" and "Doc A"
                                // give "12,Doc A". Only entries with an identical pair are merged.
                                // The LinkedHashSet keeps first-seen order.
                                set.add(doc_listid2.get(j).concat(",").concat(doc_list2.get(j)));
                            }
                            list.clear();
                            list.addAll(set);
                            doc_listid2.clear();
                            doc_list2.clear();
                            for (int k = 0; k < list.size(); k++) {
                                String sampleString = list.get(k).toString();
                                // Index 0 is taken as the id and index 1 as the name, reading back
                                // the key built above.
                                String[] separated = sampleString.split(",");
                                doc_listid2.add(separated[0]);
                                doc_list2.add(separated[1]);
                            }

                            for (int i = 0; i < doc_listid2.size(); i++) {
                                // Every rebuilt entry starts unchecked. A doctor appears checked
                                // only if the snapshot step below restores it.
                                Multicheckclass bean1 = new Multicheckclass(doc_listid2.get(i), doc_list2.get(i),false);
                                Doc_list2.add(bean1);
                            }

                            Log.d("String chemist id size ",Doc_list_temp2.size() + " "+doc_listid2.size());
                            ArrayList<Multicheckclass> newclass = new ArrayList<>();
                            // Move previously checked doctors to the top, keeping their checked state
                            for (int j = 0; j < Doc_list2.size(); j++) {
                                // Entries are matched on id alone. The restored entry takes its
                                // name and checked flag from the snapshot, not from the new
                                // response.
                                for (int k = 0; k < Doc_list_temp2.size(); k++) {
                                    if (Doc_list_temp2.get(k).getStrid().equals(Doc_list2.get(j).getStrid())) {
                                        if (Doc_list_temp2.get(k).isChecked() == true) {
                                            Doc_list2.remove(j);
                                            Multicheckclass bean1 = new Multicheckclass(Doc_list_temp2.get(k).getStrid(),
                                                    Doc_list_temp2.get(k).getStrname(),
                                                    Doc_list_temp2.get(k).isChecked());
                                            Doc_list2.add(0, bean1);
                                            Log.d("String chemist checked", String.valueOf(Doc_list2.get(j).getStrname()));
                                        }
                                    }

                                }
                            }

                            // newclass is never filled, so this always logs 0.
                            Log.d("newclass1", String.valueOf(newclass.size()));

                            strDocName1 = "";
                            strDocID1 = "";
                            // The count and the concatenated strings are produced in the same
                            // pass, so they always agree.
                            int checkedCount = 0;
                            for (int i = 0; i < Doc_list2.size(); i++) {
                                if (Doc_list2.get(i).isChecked() == true) {
                                    checkedCount = checkedCount + 1;
                                    // Names and ids are joined with a trailing comma, e.g. two
                                    // checked doctors give "Doc A,Doc B," and "12,15,". Both
                                    // strings stay empty when nothing is checked.
                                    strDocName1 = strDocName1 + Doc_list2.get(i).getStrname() +",";
                                    strDocID1 = strDocID1 + Doc_list2.get(i).getStrid() +",";
                                }
                            }

                            // Both paths store the same number in i_doc_count1 and in the counter
                            // text.
                            if (checkedCount == 0) {
                                tvdoc_count1.setText("0");
                                i_doc_count1 = 0;
                            } else {
                                i_doc_count1 = checkedCount;
                                tvdoc_count1.setText(String.valueOf(checkedCount));
                            }
                            // Doc_list_temp2 becomes the snapshot that the next call reads checked
                            // flags from. Doc_listtemp2 is a second copy of the same entries.
                            Doc_list_temp2.clear();
                            Doc_list_temp2.addAll(Doc_list2);
                            Doc_listtemp2.clear();
                            Doc_listtemp2.addAll(Doc_list_temp2);
                        } else {
                            // An empty response array leaves Doc_list2 empty but puts one blank
                            // entry in each name/id list. The counter, Doc_list_temp2 and
                            // Doc_listtemp2 keep their previous contents.
                            doc_list2.add("");
                            doc_listid2.add("");

                        }

                    } else {
                        try {
                            JSONArray dataArray = new JSONArray(response);
                            doc_list2.clear();
                            doc_listid2.clear();
                            Doc_list2.clear();
                            strClustIDnew = strClustID1;

                            if (dataArray.length() > 0) {
                                for (int k = 0; k < dataArray.length(); k++) {
                                    JSONObject json = dataArray.getJSONObject(k);
                                    String str=json.optString("town_code");
                                    for(String a:strClustID1.split(",")){
                                        String b=","+str+",";
                                        if(b.contains(","+a+",")){
                                            doc_listid2.add(json.optString("id"));
                                            doc_list2.add(json.optString("name"));
                                        }
                                    }
                                }

                                List<String> list = new ArrayList<>();
                                Set<String> set = new LinkedHashSet<>();
                                for (int j = 0; j < doc_listid2.size(); j++) {
                                    set.add(doc_listid2.get(j).concat(",").concat(doc_list2.get(j)));
                                }
                                list.clear();
                                list.addAll(set);
                                doc_listid2.clear();
                                doc_list2.clear();
                                for (int k = 0; k < list.size(); k++) {
                                    String sampleString = list.get(k).toString();
                                    String[] separated = sampleString.split(",");
                                    doc_listid2.add(separated[0]);
                                    doc_list2.add(separated[1]);
                                }

                                for (int i = 0; i < doc_listid2.size(); i++) {
                                    Multicheckclass bean1 = new Multicheckclass(doc_listid2.get(i), doc_list2.get(i),false);
                                    Doc_list2.add(bean1);
                                }
                                // No earlier selection exists, so nothing is restored and the
                                // counter starts at zero.
                                tvdoc_count1.setText("0");
                                i_doc_count1 = 0;
                                Doc_list_temp2.clear();
                                Doc_list_temp2.addAll(Doc_list2);
                                Doc_listtemp2.clear();
                                Doc_listtemp2.addAll(Doc_list_temp2);
                            } else {
                                // Same blank placeholder as for an empty array in the other
                                // branches. Count and snapshot lists are left unchanged.
                                doc_list2.add("");
                                doc_listid2.add("");

                            }
                        } finally {
                        }
                    }
                }
                else if(intentid.equals("2")) {
                    Log.d("data","it'smee");
                    // Snapshot the current entries before Doc_list2 is cleared, so checked flags
                    // from the last build can be restored after the rebuild.
                    Doc_list_temp2.clear();
                    Doc_list_temp2.addAll(Doc_list2);
                    // Branch "2" restores checks only when the master sync list is non-empty. With
                    // an empty list, every entry is rebuilt unchecked and the count is reset.
                    if(list.size()>0) {
                        Log.d("parseJsonDatache123", response +" "+list.size());
                        JSONArray dataArray = new JSONArray(response);
                        doc_list2.clear();
                        doc_listid2.clear();
                        Doc_list2.clear();
                        if (dataArray.length() > 0) {
                            for (int k = 0; k < dataArray.length(); k++) {
                                JSONObject json = dataArray.getJSONObject(k);
                                String str=json.optString("town_code");
                                for(String a:strClustID1.split(",")){
                                    String b=","+str+",";
                                    if(b.contains(","+a+",")){
                                        doc_listid2.add(json.optString("id"));
                                        doc_list2.add(json.optString("name"));
                                    }
                                }
                            }

                            // This local list hides the field list only inside this block. The
                            // list.size() check further down refers to the MasterSyncNewModel
                            // field again.
                            List<String> list = new ArrayList<>();
                            Set<String> set = new LinkedHashSet<>();
                            for (int j = 0; j < doc_listid2.size(); j++) {
                                set.add(doc_listid2.get(j).concat(",").concat(doc_list2.get(j)));
                            }
                            list.clear();
                            list.addAll(set);
                            doc_listid2.clear();
                            doc_list2.clear();
                            for (int k = 0; k < list.size(); k++) {
                                String sampleString = list.get(k).toString();
                                String[] separated = sampleString.split(",");
                                doc_listid2.add(separated[0]);
                                doc_list2.add(separated[1]);
                            }
                            for (int i = 0; i < doc_listid2.size(); i++) {
                                Multicheckclass bean1 = new Multicheckclass(doc_listid2.get(i), doc_list2.get(i),false);
                                Doc_list2.add(bean1);
                            }
                        }
                        Log.d("Chm_list111", "" + Doc_list2.size());
                        // The same master sync list check as the outer if, so this block always
                        // runs once that check passes.
                        if(list.size()>0) {
                            for (int j = 0; j < Doc_list2.size(); j++) {
                                for (int k = 0; k < Doc_list_temp2.size(); k++) {
                                    if (Doc_list_temp2.get(k).getStrid().equals(Doc_list2.get(j).getStrid())) {
                                        if (Doc_list_temp2.get(k).isChecked() == true) {
                                            Doc_list2.remove(j);
                                            Multicheckclass bean1 = new Multicheckclass(Doc_list_temp2.get(k).getStrid(),
                                                    Doc_list_temp2.get(k).getStrname(),
                                                    Doc_list_temp2.get(k).isChecked());
                                            Doc_list2.add(0, bean1);
                                            Log.d("String chemist checked", String.valueOf(Doc_list2.get(j).getStrname()));
                                        }
                                    }

                                }
                            }
                            // Only branch "2" rebuilds listSelectedDoc2 from the checked entries.
                            // Branch "1" reads its size but never changes it.
                            listSelectedDoc2.clear();
                            strDocName1 = "";
                            strDocID1 = "";
                            int checkedCount = 0;
                            for (int i = 0; i < Doc_list2.size(); i++) {

                                if (Doc_list2.get(i).isChecked() == true) {
                                    checkedCount = checkedCount + 1;
                                    listSelectedDoc2.add(Doc_list2.get(i));
                                    strDocName1 = strDocName1 + Doc_list2.get(i).getStrname() +",";
                                    strDocID1 = strDocID1 + Doc_list2.get(i).getStrid() +",";
                                }
                            }

                            Log.d("Chm_list222", "" + list.size());
                            Log.d("Chm_list333", "" + Doc_list_temp2.size());
                            // The snapshot is refreshed after the checks are restored. This keeps
                            // restored flags for the next call.
                            Doc_list_temp2.clear();
                            Doc_list_temp2.addAll(Doc_list2);
                            Doc_listtemp2.clear();
                            Doc_listtemp2.addAll(Doc_list_temp2);
                            if (checkedCount == 0) {
                                i_doc_count1 = 0;
                                tvdoc_count1.setText("0");
                            } else {
                                i_doc_count1 = checkedCount;
                                tvdoc_count1.setText(String.valueOf(checkedCount));
                            }
                            Log.d("Chm_list444", "" + Doc_list2.size());
                        }
                    }else {
                        // Branch "2" with an empty master sync list rebuilds the same filtered
                        // list, but every entry is unchecked and the counter is reset.
                        try {
                            JSONArray dataArray = new JSONArray(response);
                            Doc_list2.clear();
                            doc_list2.clear();
                            doc_listid2.clear();
                            if (dataArray.length() > 0) {
                                for (int k = 0; k < dataArray.length(); k++) {
                                    JSONObject json = dataArray.getJSONObject(k);
                                    String str=json.optString("town_code");
                                    for(String a:strClustID1.split(",")){
                                        String b=","+str+",";
                                        if(b.contains(","+a+",")){
                                            doc_listid2.add(json.optString("id"));
                                            doc_list2.add(json.optString("name"));
                                        }
                                    }
                                }
                                List<String> list = new ArrayList<>();
                                Set<String> set = new LinkedHashSet<>();
                                for (int j = 0; j < doc_listid2.size(); j++) {
                                    set.add(doc_listid2.get(j).concat(",").concat(doc_list2.get(j)));
                                }
                                list.clear();
                                list.addAll(set);
                                doc_listid2.clear();
                                doc_list2.clear();
                                for (int k = 0; k < list.size(); k++) {
                                    String sampleString = list.get(k).toString();
                                    String[] separated = sampleString.split(",");
                                    doc_listid2.add(separated[0]);
                                    doc_list2.add(separated[1]);
                                }
                                for (int i = 0; i < doc_listid2.size(); i++) {
                                    Multicheckclass bean1 = new Multicheckclass(doc_listid2.get(i), doc_list2.get(i),false);
                                    Doc_list2.add(bean1);
                                }

                                i_doc_count1 = 0;
                                tvdoc_count1.setText("0");
                                Log.d("Chm_list5555", "" + Doc_list2.size());
                                Doc_list_temp2.clear();
                                Doc_list_temp2.addAll(Doc_list2);
                                Doc_listtemp2.clear();
                                Doc_listtemp2.addAll(Doc_list_temp2);
                            } else {
                                doc_list2.add("");
                                doc_listid2.add("");

                            }
                        } finally {
                        }
                    }
                }else {
                    // Any other intentid rebuilds the list unchecked. Neither the counter nor
                    // i_doc_count1 is touched here.
                    try {
                        JSONArray dataArray = new JSONArray(response);

                        // Clear the temporary ArrayLists
                        Doc_list2.clear();
                        doc_list2.clear();
                        doc_listid2.clear();
                        if (dataArray.length() > 0) {

                            for (int k = 0; k < dataArray.length(); k++) {
                                JSONObject json = dataArray.getJSONObject(k);
                                String str=json.optString("town_code");
                                for(String a:strClustID1.split(",")){
                                    String b=","+str+",";
                                    if(b.contains(","+a+",")){
                                        doc_listid2.add(json.optString("id"));
                                        doc_list2.add(json.optString("name"));
                                    }
                                }
                            }
                            List<String> list = new ArrayList<>();
                            Set<String> set = new LinkedHashSet<>();
                            for (int j = 0; j < doc_listid2.size(); j++) {
                                set.add(doc_listid2.get(j).concat(",").concat(doc_list2.get(j)));
                            }
                            list.clear();
                            list.addAll(set);
                            doc_listid2.clear();
                            doc_list2.clear();
                            for (int k = 0; k < list.size(); k++) {
                                String sampleString = list.get(k).toString();
                                String[] separated = sampleString.split(",");
                                doc_listid2.add(separated[0]);
                                doc_list2.add(separated[1]);
                            }
                            for (int i = 0; i < doc_listid2.size(); i++) {
                                Multicheckclass bean1 = new Multicheckclass(doc_listid2.get(i), doc_list2.get(i),false);
                                Doc_list2.add(bean1);
                            }
                            Doc_list_temp2.clear();
                            Doc_list_temp2.addAll(Doc_list2);
                            Doc_listtemp2.clear();
                            Doc_listtemp2.addAll(Doc_list_temp2);
                            Log.d("Chm_list5555", "" + Doc_list2.size());
                        } else {
                            doc_list2.add("");
                            doc_listid2.add("");
                        }
                    } finally {
                    }
                }
                Log.d("arrayList1_chesize", Doc_list2.size()+"---");
                // A new list is created on each call, so earlier references to arrayList1_doc2
                // keep the previous contents.
                arrayList1_doc2=new ArrayList<>();
                arrayList1_doc2.addAll(Doc_list2);
            } catch (JSONException e) {
                e.printStackTrace();

            }
        }
        catch(Exception ex) {
            Log.d("Item Detailsinput1che", ex.getMessage());
        }
    }

}
