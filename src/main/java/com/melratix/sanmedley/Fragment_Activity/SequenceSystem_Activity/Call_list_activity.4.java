package com.melratix.sanmedley.Fragment_Activity.SequenceSystem_Activity;

import android.util.Log;

import androidx.fragment.app.Fragment;
import com.melratix.sanmedley.User_login.CustomerMe;
import com.melratix.sanmedley.activity.HomeActivity;
import com.melratix.sanmedley.common.Dcrdatas;
import com.melratix.sanmedley.common.Shared_Preference_Common;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Call_list_activity extends Fragment implements OnCheckDoctorListener_seq {
    public static ArrayList<Doctorlistclass_seq> doclist = new ArrayList<Doctorlistclass_seq>();
    public static ArrayList<Doctorlistclass_seq> doclisttempche = new ArrayList<Doctorlistclass_seq>();
    List<CustomerMe> CustomerMeList;
    ArrayList<String> chm_list = new ArrayList<>();
    ArrayList<String> chm_listid = new ArrayList<>();
    ArrayList<String> clustcode = new ArrayList<>();
    ArrayList<String> towncode = new ArrayList<>();
    ArrayList<Doctorlistclass_seq> arrayList;
    Calldoctorlistadapter missadapter;
    String strtowncode = "";

    private void parseJsonDatache(String response) {
        try {
            if (Dcrdatas.strclusteridnew.equals(Dcrdatas.str_clusterid)) {
                if (HomeActivity.missedchelist.size() > 0) {
                    // Remember the ids of the currently selected entries
                    String str_checkedid = "";
                    if (doclist.size() > 0) {
                        for (int index = 0; index < doclist.size(); index++) {
                            if (doclist.get(index).isSelectStatus()) {
                                // Ids are joined with no separator, so the selection test further
                                // down checks whether an id appears anywhere inside this combined
                                // string.
                                str_checkedid += doclist.get(index).getStrdocid();
                            }
                        }
                    }
                    // Cleared only after the selected ids are gathered, because the rebuild below
                    // reads selection state from them and not from the old entries.
                    doclist.clear();
                    if (Dcrdatas.str_New_Chm_Added.equalsIgnoreCase("1")) {
                        JSONArray jsonMainNode = new JSONArray(response);
                        // When the response length equals missedchelist's size, nothing is added,
                        // so doclist stays empty and the snapshot below is overwritten with that
                        // empty list.
                        if (jsonMainNode.length() != HomeActivity.missedchelist.size()) {
                            for (int i = 0; i < jsonMainNode.length(); i++) {
                                JSONObject jsonChildNode = jsonMainNode.getJSONObject(i);
                                if (Dcrdatas.str_clusterid.equalsIgnoreCase(jsonChildNode.getString("town_code"))) {
                                    if (!str_checkedid.equalsIgnoreCase("") && str_checkedid.contains(jsonChildNode.getString("id"))) {
                                        // The position stored is the index in the full response,
                                        // not in the filtered list. For example, a match at
                                        // response index 7 is stored as "7" even if it is the
                                        // first entry kept.
                                        Doctorlistclass_seq doclist1 = new Doctorlistclass_seq(jsonChildNode.getString("name"), jsonChildNode.getString("id"), String.valueOf(i), jsonChildNode.getString("town_code"), jsonChildNode.getString("town_name"), true);
                                        doclist.add(doclist1);
                                    } else {
                                        Doctorlistclass_seq doclist1 = new Doctorlistclass_seq(jsonChildNode.getString("name"), jsonChildNode.getString("id"), String.valueOf(i), jsonChildNode.getString("town_code"), jsonChildNode.getString("town_name"), false);
                                        doclist.add(doclist1);
                                    }
                                }
                            }
                        }
                    } else {
                        // Rebuilds from the snapshot, so each entry keeps the select state it had
                        // when the snapshot was taken.
                        for (int i = 0; i < doclisttempche.size(); i++) {
                            Doctorlistclass_seq doclist1 = new Doctorlistclass_seq(doclisttempche.get(i).getStrdoc(), doclisttempche.get(i).getStrdocid(), doclisttempche.get(i).getStrpposition(), doclisttempche.get(i).getStrtownid(), doclisttempche.get(i).getTownname(), doclisttempche.get(i).isSelectStatus());
                            doclist.add(doclist1);
                        }
                    }
                    doclisttempche.clear();
                    // The snapshot holds the same entry objects as doclist, not copies.
                    doclisttempche.addAll(doclist);
                } else {
                    Log.d("getTBaseFromSP1", "TBase" + Shared_Preference_Common.getTBaseFromSP(getActivity()));
                    JSONArray jsonMainNode = new JSONArray(response);
                    doclist.clear();
                    Log.d("111", "111");
                    if (jsonMainNode.length() > 0) {
                        Log.d("getTBaseFromSP2", "TBase");
                        // A stored value of "0" takes the town path; any other value takes the
                        // cluster path.
                        if (Shared_Preference_Common.getTBaseFromSP(getActivity()).equals("0")) {
                            //For Town
                            for (int i = 0; i < clustcode.size(); i++) {
                                if (clustcode.get(i).equals(Shared_Preference_Common.getclusterFromSP(getActivity()))) {
                                    strtowncode = towncode.get(i);
                                }
                            }
                            // Strips one trailing 'x'. For example, "12,15x" becomes "12,15".
                            if (strtowncode != null && strtowncode.length() > 0 && strtowncode.charAt(strtowncode.length() - 1) == 'x')
                                strtowncode = strtowncode.substring(0, strtowncode.length() - 1);
                            for (int i = 0; i < jsonMainNode.length(); i++) {
                                JSONObject jsonChildNode = jsonMainNode.getJSONObject(i);
                                String townid2 = jsonChildNode.optString("town_code");
                                Log.d("townid", Shared_Preference_Common.getclusterFromSP(getActivity()) + " " + townid2);

                                // Wrapping both sides in commas makes this a whole-token match.
                                // town_code "3,14" matches "14" because ",3,14," contains ",14,",
                                // but it does not match "1". A multi-code strtowncode only matches
                                // the same codes in the same adjacent order.
                                if (("," + townid2 + ",").indexOf("," + strtowncode + ",") > -1) {
                                    String Id = jsonChildNode.optString("id");
                                    String name = jsonChildNode.optString("name");
                                    String townname = jsonChildNode.optString("town_name");
                                    // Packed as id~name~town_code~town_name and split on '~'
                                    // below. A '~' inside any field shifts the pieces. An empty
                                    // town name leaves three pieces, because split drops trailing
                                    // empty strings, so reading the fourth piece throws.
                                    chm_list.add(Id + "~" + name + "~" + townid2 + "~" + townname);
                                    chm_listid.add(name);
                                }
                            }
                            // chm_list is not cleared in this method, so entries from earlier
                            // calls stay and are built into doclist again. This step removes only
                            // exact repeats and keeps first-seen order.
                            ArrayList<String> namewithoutduplicate = new ArrayList<String>();
                            Set<String> unique = new LinkedHashSet<String>();
                            unique.addAll(chm_list);
                            namewithoutduplicate.clear();
                            namewithoutduplicate.addAll(unique);
                            chm_list.clear();
                            chm_list.addAll(namewithoutduplicate);
                            ArrayList<String> namewithoutduplicateid = new ArrayList<String>();
                            // chm_listid is deduplicated the same way but is not read anywhere in
                            // this method.
                            Set<String> uniqueid = new LinkedHashSet<String>();
                            uniqueid.addAll(chm_listid);
                            namewithoutduplicateid.clear();
                            namewithoutduplicateid.addAll(uniqueid);
                            chm_listid.clear();
                            chm_listid.addAll(namewithoutduplicateid);
                            for (int i = 0; i < chm_list.size(); i++) {
                                String[] separated = chm_list.get(i).split("~");
                                String Id = separated[0];
                                String name = separated[1];
                                String cord = separated[2];
                                String town = separated[3];
                                // The position is left empty here, unlike the rebuild above, which
                                // stores the response index.
                                Doctorlistclass_seq doclist1 = new Doctorlistclass_seq(name, Id, "", cord, town, false);
                                doclist.add(doclist1);
                            }
                        } else {
                            Log.d("getTBaseFromSP3", "clustBase");
                            //For Cluster
                            Dcrdatas.strclusteridnew = Dcrdatas.str_clusterid;
                            for (int i = 0; i < jsonMainNode.length(); i++) {
                                JSONObject jsonChildNode = jsonMainNode.getJSONObject(i);
                                String townid2 = jsonChildNode.optString("town_code");
                                if (("," + townid2 + ",").indexOf("," + Dcrdatas.str_clusterid + ",") > -1) {
                                    String Id = jsonChildNode.optString("id");
                                    String name = jsonChildNode.optString("name");
                                    String townname = jsonChildNode.optString("town_name");
                                    chm_list.add(Id + "~" + name + "~" + townid2 + "~" + townname);
                                    chm_listid.add(name);
                                }
                            }
                            ArrayList<String> namewithoutduplicate = new ArrayList<String>();
                            Set<String> unique = new LinkedHashSet<String>();
                            unique.addAll(chm_list);
                            namewithoutduplicate.clear();
                            namewithoutduplicate.addAll(unique);
                            chm_list.clear();
                            chm_list.addAll(namewithoutduplicate);
                            ArrayList<String> namewithoutduplicateid = new ArrayList<String>();
                            Set<String> uniqueid = new LinkedHashSet<String>();
                            uniqueid.addAll(chm_listid);
                            namewithoutduplicateid.clear();
                            namewithoutduplicateid.addAll(uniqueid);
                            chm_listid.clear();
                            chm_listid.addAll(namewithoutduplicateid);
                            for (int i = 0; i < chm_list.size(); i++) {
                                String[] separated = chm_list.get(i).split("~");
                                String Id = separated[0];
                                String name = separated[1];
                                String cord = separated[2];
                                String town = separated[3];
                                Doctorlistclass_seq doclist1 = new Doctorlistclass_seq(name, Id, "", cord, town, false);
                                doclist.add(doclist1);
                            }
                        }
                        doclisttempche.clear();
                        doclisttempche.addAll(doclist);
                        Log.d("doclist", String.valueOf(doclist.size()) + "  ");
                    } else {
                        // An empty response yields a single entry with all fields empty. The
                        // snapshot is left as it was.
                        Doctorlistclass_seq doclist1 = new Doctorlistclass_seq("", "", "", "", "", false);
                        doclist.add(doclist1);
                    }
                }
                arrayList = new ArrayList<Doctorlistclass_seq>();
                arrayList.addAll(doclist);
                missadapter.notifyDataSetChanged();
            } else {
                // Set first, so a later call for this cluster goes through the reuse branch.
                Dcrdatas.strclusteridnew = Dcrdatas.str_clusterid;
                Log.d("getTBaseFromSP1", "TBase" + Shared_Preference_Common.getTBaseFromSP(getActivity()));
                JSONArray jsonMainNode = new JSONArray(response);
                doclist.clear();
                Log.d("111", "111");
                if (jsonMainNode.length() > 0) {
                    Log.d("getTBaseFromSP2", "TBase");
                    if (Shared_Preference_Common.getTBaseFromSP(getActivity()).equals("0")) {
                        //For Town
                        for (int i = 0; i < clustcode.size(); i++) {
                            if (clustcode.get(i).equals(Shared_Preference_Common.getclusterFromSP(getActivity()))) {
                                strtowncode = towncode.get(i);
                            }
                        }
                        if (strtowncode != null && strtowncode.length() > 0 && strtowncode.charAt(strtowncode.length() - 1) == 'x')
                            strtowncode = strtowncode.substring(0, strtowncode.length() - 1);
                        for (int i = 0; i < jsonMainNode.length(); i++) {
                            JSONObject jsonChildNode = jsonMainNode.getJSONObject(i);
                            String townid2 = jsonChildNode.optString("town_code");
                            Log.d("townid", Shared_Preference_Common.getclusterFromSP(getActivity()) + " " + townid2);
                            // With several codes, town_code must equal one code exactly. A code
                            // listed twice adds the same record twice, and this path does no
                            // deduplication.
                            if (strtowncode.contains(",")) {
                                String[] items = strtowncode.split(",");

                                for (String item : items) {
                                    System.out.println("item = " + item);
                                    if (townid2.equals(item)) {
                                        String Id = jsonChildNode.optString("id");
                                        String name = jsonChildNode.optString("name");
                                        String townname = jsonChildNode.optString("town_name");
                                        Doctorlistclass_seq doclist1 = new Doctorlistclass_seq(name, Id, "", townid2, townname, false);
                                        doclist.add(doclist1);
                                    }
                                }
                            } else if (("," + townid2 + ",").indexOf("," + strtowncode + ",") > -1) {
                                String Id = jsonChildNode.optString("id");
                                String name = jsonChildNode.optString("name");
                                String townname = jsonChildNode.optString("town_name");
                                Doctorlistclass_seq doclist1 = new Doctorlistclass_seq(name, Id, "", townid2, townname, false);
                                doclist.add(doclist1);
                            }
                        }
                    } else {
                        Log.d("getTBaseFromSP3", "clustBase");
                        //For Cluster
                        Dcrdatas.strclusteridnew = Dcrdatas.str_clusterid;
                        for (int i = 0; i < jsonMainNode.length(); i++) {
                            JSONObject jsonChildNode = jsonMainNode.getJSONObject(i);
                            String townid2 = jsonChildNode.optString("town_code");
                            // Any designation other than "MR" filters by missed_clustid, while
                            // "MR" filters by str_clusterid. This reads the first CustomerMeList
                            // entry, so that list must be set and non-empty.
                            if (!CustomerMeList.get(0).getDesigCode().equalsIgnoreCase("MR")) {
                                if (("," + townid2 + ",").indexOf("," + Dcrdatas.missed_clustid + ",") > -1) {
                                    String Id = jsonChildNode.optString("id");
                                    String name = jsonChildNode.optString("name");
                                    String townname = jsonChildNode.optString("town_name");
                                    // Same id~name~town_code~town_name packing and accumulating
                                    // chm_list as the reuse branch. The same limits on '~' and an
                                    // empty town name apply.
                                    chm_list.add(Id + "~" + name + "~" + townid2 + "~" + townname);
                                    chm_listid.add(name);
                                }
                            } else {
                                if (("," + townid2 + ",").indexOf("," + Dcrdatas.str_clusterid + ",") > -1) {
                                    String Id = jsonChildNode.optString("id");
                                    String name = jsonChildNode.optString("name");
                                    String townname = jsonChildNode.optString("town_name");
                                    chm_list.add(Id + "~" + name + "~" + townid2 + "~" + townname);
                                    chm_listid.add(name);
                                }
                            }
                        }
                        ArrayList<String> namewithoutduplicate = new ArrayList<String>();
                        Set<String> unique = new LinkedHashSet<String>();
                        unique.addAll(chm_list);
                        namewithoutduplicate.clear();
                        namewithoutduplicate.addAll(unique);
                        chm_list.clear();
                        chm_list.addAll(namewithoutduplicate);
                        ArrayList<String> namewithoutduplicateid = new ArrayList<String>();
                        Set<String> uniqueid = new LinkedHashSet<String>();
                        uniqueid.addAll(chm_listid);
                        namewithoutduplicateid.clear();
                        namewithoutduplicateid.addAll(uniqueid);
                        chm_listid.clear();
                        chm_listid.addAll(namewithoutduplicateid);
                        for (int i = 0; i < chm_list.size(); i++) {
                            String[] separated = chm_list.get(i).split("~");
                            String Id = separated[0];
                            String name = separated[1];
                            String cord = separated[2];
                            String town = separated[3];
                            Doctorlistclass_seq doclist1 = new Doctorlistclass_seq(name, Id, "", cord, town, false);
                            doclist.add(doclist1);
                        }
                    }
                    doclisttempche.clear();
                    doclisttempche.addAll(doclist);
                    missadapter.notifyDataSetChanged();
                    Log.d("doclist", String.valueOf(doclist.size()) + "  ");
                } else {
                    Doctorlistclass_seq doclist1 = new Doctorlistclass_seq("", "", "", "", "", false);
                    doclist.add(doclist1);
                }
            }
            // Runs after either branch, so arrayList always ends as a separate list holding the
            // same entries as doclist.
            arrayList = new ArrayList<Doctorlistclass_seq>();
            arrayList.addAll(doclist);
            missadapter.notifyDataSetChanged();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

}
