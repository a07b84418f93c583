package com.melratix.sanmedley.Fragment_Activity.SequenceSystem_Activity;
import android.util.Log;

import androidx.fragment.app.Fragment;
import com.melratix.sanmedley.activity.HomeActivity;
import com.melratix.sanmedley.common.Dcrdatas;
import com.melratix.sanmedley.common.Shared_Preference_Common;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fills the shared doclist from a JSON response and keeps copies in doclisttempche and
 * doclisttempstock, so a later call can restore the list with its selections instead of parsing
 * again.
 */
public class Call_list_activity extends Fragment implements
         OnCheckDoctorListener_seq {
     /**
      * Static, so every instance and every parse method shares this list. Each parse method clears
      * it before refilling.
      */
     public static ArrayList<Doctorlistclass_seq> doclist = new ArrayList<Doctorlistclass_seq>();
     /**
      * Copy of the last list built by parseJsonDatache1. It is replayed, with selection flags,
      * when no new entries were added.
      */
     public static ArrayList<Doctorlistclass_seq> doclisttempche = new ArrayList<Doctorlistclass_seq>();
    /**
     * Copy of the last list built by the stock parsers. It is replayed whenever
     * HomeActivity.missedstocklist is not empty.
     */
    public static ArrayList<Doctorlistclass_seq> doclisttempstock = new ArrayList<Doctorlistclass_seq>();
    ArrayList<Doctorlistclass_seq> arrayList;
     Calldoctorlistadapter missadapter;
      ArrayList<String> stoc_list = new ArrayList<>();
      ArrayList<String> stoc_listid = new ArrayList<>();
      ArrayList<String> stoc_listtwode = new ArrayList<>();
      ArrayList<String> stoc_listtwname = new ArrayList<>();
     /**
      * clustcode and towncode are parallel lists: the town code for clustcode.get(i) is
      * towncode.get(i).
      */
     ArrayList<String> clustcode = new ArrayList<String>();
     ArrayList<String> towncode = new ArrayList<String>();
     /**
      * A field, so a value found on one call stays for the next call if no cluster code matches.
      */
     String strtowncode = "";

     /**
      * The first branch runs once strclusteridnew has been set to multicluster, which the other
      * branch and the cluster-based path do. So the first call parses the response and later calls
      * can reuse the snapshot. A JSONException leaves doclist as it was when parsing stopped and
      * skips the adapter refresh.
      */
     private void parseJsonDatache1(String response) {

         try {
             // This must be checked before anything below reassigns strclusteridnew.
             if(Dcrdatas.strclusteridnew.equals(Dcrdatas.multicluster)){
                 if (HomeActivity.missedchelist.size() > 0) {
                     // ids of the entries that were selected before the list is rebuilt
                     String strid = "";
                     // Read the selections before the clear below, which would otherwise lose
                     // them.
                     if (doclist.size() > 0) {
                         for (int j = 0; j < doclist.size(); j++) {
                             if (doclist.get(j).isSelectStatus()) {
                                 strid = strid + doclist.get(j).getStrdocid();
                             }
                         }
                     }

                     doclist.clear();
                     // When the flag is not "1", the response is ignored and the list is copied
                     // from doclisttempche with its selection flags.
                     if (Dcrdatas.str_New_Chm_Added.equalsIgnoreCase("1")) {
                         final JSONArray jsonArray = new JSONArray(response);

                         // When the response length equals missedchelist's size, nothing is added
                         // and doclist stays empty.
                         if (jsonArray.length() != HomeActivity.missedchelist.size()) {
                             for (int i = 0; i < jsonArray.length(); i++) {

                                 final JSONObject jsonObject = jsonArray.getJSONObject(i);
                                 // Only records whose town_code equals str_clusterid, ignoring
                                 // case, are kept.
                                 if (Dcrdatas.str_clusterid.equalsIgnoreCase(jsonObject.getString("town_code"))) {
                                     if (!strid.equalsIgnoreCase("")) {
                                         if (strid.contains(jsonObject.getString("id"))) {
                                             // The position stored is the record's index in the
                                             // JSON array as a string, so it counts records that
                                             // were filtered out. For example, the third record
                                             // gives "2".
                                             final Doctorlistclass_seq wt = new Doctorlistclass_seq(jsonObject.getString("name"), jsonObject.getString("id"), String.valueOf(i), jsonObject.getString("town_code"), jsonObject.getString("town_name"), true);
                                             doclist.add(wt);
                                         }else {
                                             final Doctorlistclass_seq wt = new Doctorlistclass_seq(jsonObject.getString("name"), jsonObject.getString("id"), String.valueOf(i), jsonObject.getString("town_code"), jsonObject.getString("town_name"), false);
                                             doclist.add(wt);
                                         }
                                     }else {
                                         final Doctorlistclass_seq wt = new Doctorlistclass_seq(jsonObject.getString("name"), jsonObject.getString("id"), String.valueOf(i), jsonObject.getString("town_code"), jsonObject.getString("town_name"), false);
                                         doclist.add(wt);
                                     }
                                 }

                             }
                         }
                     } else {
                         for (int j = 0; j < doclisttempche.size(); j++) {

                             final Doctorlistclass_seq wt = new Doctorlistclass_seq(doclisttempche.get(j).getStrdoc(), doclisttempche.get(j).getStrdocid(), doclisttempche.get(j).getStrpposition(), doclisttempche.get(j).getStrtownid(), doclisttempche.get(j).getTownname(), doclisttempche.get(j).isSelectStatus());
                             doclist.add(wt);
                         }
                     }
                     doclisttempche.clear();

                     // The copy is refreshed here, so the next replay carries the selections just
                     // restored.
                     doclisttempche.addAll(doclist);
                 } else {
                     Log.d("getTBaseFromSP1", "TBase" + Shared_Preference_Common.getTBaseFromSP(getActivity()));
                     final JSONArray jsonArray = new JSONArray(response);
                     doclist.clear();
                     Log.d("111", "111");
                     if (jsonArray.length() > 0) {
                         Log.d("getTBaseFromSP2", "TBase");
                         if (Shared_Preference_Common.getTBaseFromSP(getActivity()).equals("0")) { // town base
                             // If several cluster codes match, the last one wins.
                             for (int i = 0; i < clustcode.size(); i++) {
                                 if (clustcode.get(i).equals(Shared_Preference_Common.getclusterFromSP(getActivity()))) {
                                     strtowncode = towncode.get(i);
                                 }
                             }
                             // drop a trailing 'x' from the town code
                             if (strtowncode != null) {
                                 // The length check stops charAt(-1) from being called on an empty
                                 // code. For example, "12x" becomes "12".
                                 if (strtowncode.length() > 0) {
                                     if (strtowncode.charAt(strtowncode.length() - 1) == 'x') {
                                         strtowncode = strtowncode.substring(0, strtowncode.length() - 1);
                                     }
                                 }
                             }
                             for (int i = 0; i < jsonArray.length(); i++) {
                                 final JSONObject jsonObject = jsonArray.getJSONObject(i);
                                 String rishistorycount = jsonObject.optString("town_code");
                                 Log.d("townid", Shared_Preference_Common.getclusterFromSP(getActivity()) + " " + rishistorycount);
                                 String towncodestr = rishistorycount;
                                 String slmowncode = strtowncode;
                                 // Both sides are wrapped in commas so that only whole codes
                                 // match. With town_code "12,345", the code "12" matches because
                                 // ",12,345," contains ",12,", but "34" does not match.
                                 if (("," + towncodestr + ",").indexOf("," + slmowncode + ",") > -1) {
                                     final String id = jsonObject.optString("id");
                                     final String name = jsonObject.optString("name");
                                     final String town_code = jsonObject.optString("town_code");
                                     final String town_name = jsonObject.optString("town_name");
                                     final Doctorlistclass_seq wt = new Doctorlistclass_seq(name, id, "", town_code, town_name, false);
                                     doclist.add(wt);
                                 }
                             }
                         } else {
                             Log.d("getTBaseFromSP3", "clustBase");
                             // Switching to multicluster sends the next call into the first
                             // branch.
                             Dcrdatas.strclusteridnew = Dcrdatas.multicluster;
                             for (int i = 0; i < jsonArray.length(); i++) {
                                 final JSONObject jsonObject = jsonArray.getJSONObject(i);
                                 String rishistorycount = jsonObject.optString("town_code");
                                 // multicluster is a comma-separated list of town codes. A record
                                 // matching several of them is added once per match.
                                 String[] towncode_arrStrings = Dcrdatas.multicluster.split(",");

                                 for (int k = 0; k < towncode_arrStrings.length; k++) {
                                     Log.d("multiclus", rishistorycount + "--" + towncode_arrStrings[k]);
                                     String towncodestr = rishistorycount;
                                     String multitwn = towncode_arrStrings[k];
                                     if (("," + towncodestr + ",").indexOf("," + multitwn + ",") > -1) {
                                     final String id = jsonObject.optString("id");
                                     final String name = jsonObject.optString("name");
                                     final String town_code = jsonObject.optString("town_code");
                                     final String town_name = jsonObject.optString("town_name");
                                     final Doctorlistclass_seq wt = new Doctorlistclass_seq(name, id, "", town_code, town_name, false);
                                     doclist.add(wt);
                                 }
                             }
                         }
                     }
                         // The copy is taken only when the response had records. An empty response
                         // leaves the earlier copy in place.
                         doclisttempche.clear();

                         doclisttempche.addAll(doclist);
                         Log.d("doclist", String.valueOf(doclist.size()) + "  ");


                     } else {
                         // An empty response yields a single placeholder with all fields blank, so
                         // doclist is never left empty.
                         final Doctorlistclass_seq wt = new Doctorlistclass_seq("", "", "", "", "", false);
                         doclist.add(wt);
                     }
                 }

                 // arrayList gets a fresh copy each time, so later changes to doclist do not reach
                 // it.
                 arrayList = new ArrayList<>();
                 arrayList.addAll(doclist);
                 // missadapter must already be set, or this call throws.
                 missadapter.notifyDataSetChanged();

             }else{
                 // This is set before parsing, so even a failed parse sends the next call into the
                 // first branch.
                 Dcrdatas.strclusteridnew = Dcrdatas.multicluster;
                 Log.d("getTBaseFromSP1", "TBase" + Shared_Preference_Common.getTBaseFromSP(getActivity()));
                 final JSONArray jsonArray = new JSONArray(response);
                 doclist.clear();
                 Log.d("111", "111");
                 if (jsonArray.length() > 0) {
                     Log.d("getTBaseFromSP2", "TBase");
                     if (Shared_Preference_Common.getTBaseFromSP(getActivity()).equals("0")) { // town base
                         for (int i = 0; i < clustcode.size(); i++) {
                             if (clustcode.get(i).equals(Shared_Preference_Common.getclusterFromSP(getActivity()))) {
                                 strtowncode = towncode.get(i);
                             }
                         }
                         // drop a trailing 'x' from the town code
                         if (strtowncode != null) {
                             if (strtowncode.length() > 0) {
                                 if (strtowncode.charAt(strtowncode.length() - 1) == 'x') {
                                     strtowncode = strtowncode.substring(0, strtowncode.length() - 1);
                                 }
                             }
                         }
                         for (int i = 0; i < jsonArray.length(); i++) {
                             final JSONObject jsonObject = jsonArray.getJSONObject(i);
                             String rishistorycount = jsonObject.optString("town_code");
                             Log.d("townid", Shared_Preference_Common.getclusterFromSP(getActivity()) + " " + rishistorycount);

                             // With several town codes, a record is kept only when its town_code
                             // equals one of them exactly. For example, "12,34" keeps "12" and
                             // "34" but not "12,34". With a single code, the filter falls back to
                             // multicluster rather than strtowncode.
                             if (strtowncode.contains(",")) {
                                 for (String item : strtowncode.split(",")) {
                                     System.out.println("item = " + item);
                                     if (rishistorycount.equals(item)) {
                                         final String id = jsonObject.optString("id");
                                         final String name = jsonObject.optString("name");
                                         final String town_code = jsonObject.optString("town_code");
                                         final String town_name = jsonObject.optString("town_name");
                                         final Doctorlistclass_seq wt = new Doctorlistclass_seq(name, id, "", town_code, town_name, false);
                                         doclist.add(wt);
                                     }

                                 }
                             } else {
                                 String[] towncode_arrStrings = Dcrdatas.multicluster.split(",");
                                 for (int k = 0; k < towncode_arrStrings.length; k++) {
                                     Log.d("multiclus", rishistorycount + "--" + towncode_arrStrings[k]);
                                     String towncodestr = rishistorycount;
                                     String multitwn = towncode_arrStrings[k];
                                     if (("," + towncodestr + ",").indexOf("," + multitwn + ",") > -1) {
                                         final String id = jsonObject.optString("id");
                                         final String name = jsonObject.optString("name");
                                         final String town_code = jsonObject.optString("town_code");
                                         final String town_name = jsonObject.optString("town_name");
                                         final Doctorlistclass_seq wt = new Doctorlistclass_seq(name, id, "", town_code, town_name, false);
                                         doclist.add(wt);
                                     }
                                 }
                             }
                         }
                     } else {
                         Log.d("getTBaseFromSP3", "clustBase");
                         Dcrdatas.strclusteridnew = Dcrdatas.multicluster;
                         for (int i = 0; i < jsonArray.length(); i++) {
                             final JSONObject jsonObject = jsonArray.getJSONObject(i);
                             String rishistorycount = jsonObject.optString("town_code");
                             String[] towncode_arrStrings = Dcrdatas.multicluster.split(",");

                             for (int k = 0; k < towncode_arrStrings.length; k++) {
                                 Log.d("multiclus", rishistorycount + "--" + towncode_arrStrings[k]);
                                 String towncodestr = rishistorycount;
                                 String multitwn = towncode_arrStrings[k];
                                 if (("," + towncodestr + ",").indexOf("," + multitwn + ",") > -1) {
                                     final String id = jsonObject.optString("id");
                                     final String name = jsonObject.optString("name");
                                     final String town_code = jsonObject.optString("town_code");
                                     final String town_name = jsonObject.optString("town_name");
                                     final Doctorlistclass_seq wt = new Doctorlistclass_seq(name, id, "", town_code, town_name, false);
                                     doclist.add(wt);
                                 }
                             }
                         }
                     }
                     doclisttempche.clear();

                     doclisttempche.addAll(doclist);
                     Log.d("doclist", String.valueOf(doclist.size()) + "  ");


                 } else {
                     final Doctorlistclass_seq wt = new Doctorlistclass_seq("", "", "", "", "", false);
                     doclist.add(wt);
                 }
             }
             arrayList = new ArrayList<>();
             arrayList.addAll(doclist);
             missadapter.notifyDataSetChanged();
         } catch (JSONException e) {
             e.printStackTrace();
         }
     }

     /**
      * When missedstocklist is not empty, the response is ignored and the list is rebuilt from
      * doclisttempstock.
      */
     private void parseJsonDatastock(String response) {

        try {

            // This branch notifies the adapter here, and again at the end of the method.
            if (HomeActivity.missedstocklist.size() > 0) {
                doclist.clear();

                for (int j = 0; j < doclisttempstock.size(); j++) {
                    Log.d("doclist`3434", String.valueOf(doclisttempstock.size()) + "  " + String.valueOf(doclisttempstock.get(j).isSelectStatus()));
                    final Doctorlistclass_seq wt = new Doctorlistclass_seq(doclisttempstock.get(j).getStrdoc(), doclisttempstock.get(j).getStrdocid(), doclisttempstock.get(j).getStrpposition(), doclisttempstock.get(j).getStrtownid(), doclisttempstock.get(j).getTownname(), doclisttempstock.get(j).isSelectStatus());
                    doclist.add(wt);
                }
                doclisttempstock.clear();
                doclisttempstock.addAll(doclist);

                missadapter.notifyDataSetChanged();

            }
            else
                {
                final JSONArray jsonArray = new JSONArray(response);
                doclist.clear();

                if (jsonArray.length() > 0) {
                    // This parser stores str_clusterid, while parseJsonDatastock1 stores
                    // multicluster.
                    Dcrdatas.strclusteridnew=Dcrdatas.str_clusterid;
                    for (int i = 0; i < jsonArray.length(); i++) {
                        final JSONObject jsonObject = jsonArray.getJSONObject(i);
                        final String id = jsonObject.optString("id");
                        final String name = jsonObject.optString("name");
                        final String town_code = jsonObject.optString("town_code");
                        final  String town_name = jsonObject.optString("town_name");
                        stoc_list.add(id+"~"+name+"~"+town_code+"~"+town_name);
                        stoc_listid.add(name);
                    }

                    // remove duplicate entries, keeping their order
                    ArrayList listWithoutDuplicates = new ArrayList<>();
                    // LinkedHashSet keeps the first occurrence in insertion order. For example,
                    // ["a~x~1~t", "b~y~2~u", "a~x~1~t"] becomes the first two. Two records count
                    // as duplicates only when all four fields match.
                    Set<String> secondSet = new LinkedHashSet<>();
                    secondSet.addAll(stoc_list);
                    listWithoutDuplicates.clear();
                    listWithoutDuplicates.addAll(secondSet);
                    stoc_list.clear();
                    stoc_list.addAll(listWithoutDuplicates);

                    ArrayList listWithdle = new ArrayList<>();
                    Set<String> thirdSet = new LinkedHashSet<>();
                    thirdSet.addAll(stoc_listid);
                    listWithdle.clear();
                    listWithdle.addAll(thirdSet);
                    stoc_listid.clear();
                    stoc_listid.addAll(listWithdle);

                    // Entries come only from the de-duplicated stoc_list. parts[1] is the name and
                    // parts[0] is the id.
                    for (int j = 0; j < stoc_list.size(); j++) {
                        String listname=stoc_list.get(j);
                        String parts[] = listname.split("~");
                        final Doctorlistclass_seq wt = new Doctorlistclass_seq(parts[1], parts[0],"",parts[2],parts[3], false);
                        doclist.add(wt);
                    }



                    // doclisttempstock is replaced so that the next call with missed entries
                    // replays this list.
                    doclisttempstock.clear();

                    doclisttempstock.addAll(doclist);

                    missadapter.notifyDataSetChanged();
                    Log.d("doclist", String.valueOf(doclist.size()) + "  ");


                }
                else {
                    // With no records, a single blank placeholder is shown and doclisttempstock
                    // keeps its earlier contents.
                    final Doctorlistclass_seq wt = new Doctorlistclass_seq("", "", "","","",false);
                    doclist.add(wt);
                }
            }

            arrayList = new ArrayList<>();
            arrayList.addAll(doclist);
            missadapter.notifyDataSetChanged();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

     /**
      * This works like parseJsonDatastock, but keeps id, name, town code and town name in four
      * parallel lists. Those lists are cleared on every parse, so nothing carries over between
      * calls.
      */
     private void parseJsonDatastock1(String response) {

         try {

             if (HomeActivity.missedstocklist.size() > 0) {
                 doclist.clear();

                 for (int j = 0; j < doclisttempstock.size(); j++) {
                     Log.d("doclist`3434", String.valueOf(doclisttempstock.size()) + "  " + String.valueOf(doclisttempstock.get(j).isSelectStatus()));
                     final Doctorlistclass_seq wt = new Doctorlistclass_seq(doclisttempstock.get(j).getStrdoc(), doclisttempstock.get(j).getStrdocid(), doclisttempstock.get(j).getStrpposition(), doclisttempstock.get(j).getStrtownid(), doclisttempstock.get(j).getTownname(), doclisttempstock.get(j).isSelectStatus());
                     doclist.add(wt);
                 }
                 doclisttempstock.clear();
                 doclisttempstock.addAll(doclist);

                 missadapter.notifyDataSetChanged();

             }
             else
             {
                 final JSONArray jsonArray = new JSONArray(response);
                 doclist.clear();
                 // All four lists are cleared together so that index j refers to the same record
                 // in each.
                 stoc_list.clear();
                 stoc_listid.clear();
                 stoc_listtwode.clear();
                 stoc_listtwname.clear();

                 if (jsonArray.length() > 0) {
                     // Storing multicluster here differs from parseJsonDatastock, which stores
                     // str_clusterid.
                     Dcrdatas.strclusteridnew=Dcrdatas.multicluster;
                     for (int i = 0; i < jsonArray.length(); i++) {
                         final JSONObject jsonObject = jsonArray.getJSONObject(i);
                         final String id = jsonObject.optString("id");
                         final String name = jsonObject.optString("name");
                         final String town_code = jsonObject.optString("town_code");
                         final  String town_name = jsonObject.optString("town_name");
                         stoc_list.add(id);
                         stoc_listid.add(name);
                         stoc_listtwode.add(town_code);
                         stoc_listtwname.add(town_name);
                     }

                     // remove duplicate entries, keeping their order
                     ArrayList listWithoutDuplicates = new ArrayList<>();
                     // Ids and names are de-duplicated separately. Town codes and town names keep
                     // one entry per record.
                     Set<String> secondSet = new LinkedHashSet<>();
                     secondSet.addAll(stoc_list);
                     listWithoutDuplicates.clear();
                     listWithoutDuplicates.addAll(secondSet);
                     stoc_list.clear();
                     stoc_list.addAll(listWithoutDuplicates);

                     ArrayList listWithdle = new ArrayList<>();
                     Set<String> thirdSet = new LinkedHashSet<>();
                     thirdSet.addAll(stoc_listid);
                     listWithdle.clear();
                     listWithdle.addAll(thirdSet);
                     stoc_listid.clear();
                     stoc_listid.addAll(listWithdle);

                     // Entry j takes the j-th remaining name and id and the j-th town code and
                     // town name.
                     for (int j = 0; j < stoc_listid.size(); j++) {
                         final Doctorlistclass_seq wt = new Doctorlistclass_seq(stoc_listid.get(j), stoc_list.get(j),"",stoc_listtwode.get(j),stoc_listtwname.get(j), false);
                         doclist.add(wt);
                     }



                     doclisttempstock.clear();

                     doclisttempstock.addAll(doclist);

                     missadapter.notifyDataSetChanged();
                     Log.d("doclist", String.valueOf(doclist.size()) + "  ");


                 }
                 else {
                     final Doctorlistclass_seq wt = new Doctorlistclass_seq("", "", "","","",false);
                     doclist.add(wt);
                 }
             }

             arrayList = new ArrayList<>();
             arrayList.addAll(doclist);
             missadapter.notifyDataSetChanged();
         } catch (JSONException e) {
             e.printStackTrace();
         }
     }
 }
