package com.melratix.sanmedley.Fragment_Activity.SequenceSystem_Activity;
import android.util.Log;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import com.melratix.sanmedley.R;
import com.melratix.sanmedley.activity.HomeActivity;
import com.melratix.sanmedley.common.Dcrdatas;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fragment that builds the doctor and hospital lists for a cluster. The lists at class level are
 * static, so they outlive any one instance and are shared by every copy of this fragment in the
 * process.
 */
public class Call_list_activity extends Fragment implements OnCheckDoctorListener_seq {
    ArrayList<Doctorlistclass_seq> arrayList;
    /**
     * Backs the adapter. The doctor and hospital parsers all clear and refill this one list, so
     * whichever ran last owns its contents.
     */
    public static ArrayList<Doctorlistclass_seq> doclist = new ArrayList<>();
   /**
    * Last doctor list built for Dcrdatas.strclusteridnew. When the cluster is unchanged it is
    * copied back into doclist, keeping each row's select status.
    */
   public static ArrayList<Doctorlistclass_seq> doclisttempcip = new ArrayList<>();
    /**
     * Hospital counterpart of doclisttempcip. Only parseJsonDatahosp reads or writes it.
     */
    public static ArrayList<Doctorlistclass_seq> doclisttemphosp = new ArrayList<>();
    Calldoctorlistadapter missadapter;
    /**
     * Rows are kept as "id~name~town_code~town_name" strings. They are not cleared before each
     * parse, so rows from earlier calls on this instance stay in the list.
     */
    ArrayList<String> cip_list = new ArrayList<>();
    ArrayList<String> cip_listid = new ArrayList<>();
    ArrayList<String> hosp_list = new ArrayList<>();
    ArrayList<String> hosp_listid = new ArrayList<>();

    // Fills the doctor list with entries whose town codes contain the current cluster.
    private void parseJsonDatacip(String response)
    {
        try
        {
            // strclusteridnew is set only after a non-empty response, so this holds only when a
            // list for this cluster was already parsed. The hospital parser sets it too.
            if(Dcrdatas.strclusteridnew.equals(Dcrdatas.str_clusterid)) {
                {
                    // Cache path: the response is ignored and doclist is rebuilt from
                    // doclisttempcip. If missedciplist is empty the response is parsed again even
                    // for the same cluster.
                    if (HomeActivity.missedciplist.size() >0) {


                        doclist.clear();
                        for (int i = 0; i < doclisttempcip.size(); i++) {

                            Log.d("doclist`3434", String.valueOf(doclisttempcip.size()) + "  " + doclisttempcip.get(i).isSelectStatus());

                            // Copies every field plus isSelectStatus so ticks made earlier survive
                            // the rebuild.
                            Doctorlistclass_seq missedcall1 = new Doctorlistclass_seq(doclisttempcip.get(i).getStrdoc(), doclisttempcip.get(i).getStrdocid(), doclisttempcip.get(i).getStrpposition(), doclisttempcip.get(i).getStrtownid(), doclisttempcip.get(i).getTownname(), doclisttempcip.get(i).isSelectStatus());
                            doclist.add(missedcall1);

                        }
                        doclisttempcip.clear();
                        // After this, doclist and doclisttempcip hold the same row objects.
                        doclisttempcip.addAll(doclist);
                        missadapter.notifyDataSetChanged();
                    } else {
                        JSONArray jsonarray = new JSONArray(response);
                        doclist.clear();
                        if (jsonarray.length() > 0) {
                            // Marks this cluster as cached. An empty response skips this line, so
                            // the next call parses again.
                            Dcrdatas.strclusteridnew=Dcrdatas.str_clusterid;
                            for (int i = 0; i < jsonarray.length(); i++) {
                                JSONObject jsonobjdataarr = jsonarray.getJSONObject(i);
                                String Town_coder = jsonobjdataarr.optString("town_code");
                                // Wrapping both sides in commas makes this an exact token match.
                                // For example, town_code "12,15" becomes ",12,15,", which contains
                                // ",15," but not ",1,".
                                String dta = "," + Town_coder + ",";
                                if (dta.indexOf("," + Dcrdatas.str_clusterid + ",") > -1) {
                                    String Name = jsonobjdataarr.optString("id");
                                    String Name2 = jsonobjdataarr.optString("name");
                                    String Name3 = jsonobjdataarr.optString("town_name");
                                    // The join order fixes the indexes used after split("~")
                                    // below: 0 is id, 1 is name, 2 is town_code and 3 is
                                    // town_name. A '~' inside any field shifts them.
                                    cip_list.add(Name + "~" + Name2 + "~" + Town_coder + "~" + Name3);
                                    cip_listid.add(Name2);
                                }
                            }
                            // LinkedHashSet drops exact duplicate rows and keeps first-seen order.
                            // This collapses rows that were already present from an earlier call.
                            ArrayList<String> cip_listtemp = new ArrayList<>();
                            Set<String> uncitiesSet = new LinkedHashSet<>();
                            uncitiesSet.addAll(cip_list);
                            cip_listtemp.clear();
                            cip_listtemp.addAll(uncitiesSet);
                            cip_list.clear();
                            cip_list.addAll(cip_listtemp);


                            ArrayList<String> cip_listidtemp = new ArrayList<>();
                            Set<String> uncitiesSet1 = new LinkedHashSet<>();
                            uncitiesSet1.addAll(cip_listid);
                            cip_listidtemp.clear();
                            cip_listidtemp.addAll(uncitiesSet1);
                            cip_listid.clear();
                            cip_listid.addAll(cip_listidtemp);


                            // The constructor takes the name first and the id second, which is the
                            // reverse of the stored string. Position is always empty and select
                            // status always false for fresh rows.
                            for (int i = 0; i < cip_list.size(); i++) {
                                String[] plannamearr = cip_list.get(i).split("~");
                                Doctorlistclass_seq missedcall = new Doctorlistclass_seq(plannamearr[1], plannamearr[0], "", plannamearr[2], plannamearr[3], false);
                                doclist.add(missedcall);
                            }

                            doclisttempcip.clear();
                            doclisttempcip.addAll(doclist);
                            missadapter.notifyDataSetChanged();
                            Log.d("doclist", String.valueOf(doclist.size()) + "  ");
                        } else {

                            // With an empty response, one all-blank row is shown. doclist then has
                            // size 1, so the "no doctor found" toast below does not fire. The
                            // cache and strclusteridnew are left unchanged.
                            Doctorlistclass_seq missedcall = new Doctorlistclass_seq("", "", "", "", "", false);
                            doclist.add(missedcall);
                        }
                    }
                    // This is reached when rows exist but none matched the cluster, or when the
                    // cache itself was empty.
                    if (doclist.size() == 0) {
                        // getResources() needs the fragment to be attached to an activity when
                        // this runs.
                        Toast.makeText(getActivity(), getResources().getString(R.string.no_doc_found), Toast.LENGTH_SHORT).show();


                    }

                }
            } else {
                // Cluster changed since the last parse, so the list is rebuilt from the response
                // whatever the cache holds.
                JSONArray jsonarray = new JSONArray(response);
                doclist.clear();
                if (jsonarray.length() > 0) {
                    Dcrdatas.strclusteridnew=Dcrdatas.str_clusterid;
                    for (int i = 0; i < jsonarray.length(); i++) {
                        JSONObject jsonobjdataarr = jsonarray.getJSONObject(i);
                        String Town_coder = jsonobjdataarr.optString("town_code");
                        String dta = "," + Town_coder + ",";
                        if (dta.indexOf("," + Dcrdatas.str_clusterid + ",") > -1) {
                            String Name = jsonobjdataarr.optString("id");
                            String Name2 = jsonobjdataarr.optString("name");
                            String Name3 = jsonobjdataarr.optString("town_name");
                            cip_list.add(Name + "~" + Name2 + "~" + Town_coder + "~" + Name3);
                            cip_listid.add(Name2);
                        }
                    }
                    ArrayList<String> cip_listtemp = new ArrayList<>();
                    Set<String> uncitiesSet = new LinkedHashSet<>();
                    uncitiesSet.addAll(cip_list);
                    cip_listtemp.clear();
                    cip_listtemp.addAll(uncitiesSet);
                    cip_list.clear();
                    cip_list.addAll(cip_listtemp);


                    ArrayList<String> cip_listidtemp = new ArrayList<>();
                    Set<String> uncitiesSet1 = new LinkedHashSet<>();
                    uncitiesSet1.addAll(cip_listid);
                    cip_listidtemp.clear();
                    cip_listidtemp.addAll(uncitiesSet1);
                    cip_listid.clear();
                    cip_listid.addAll(cip_listidtemp);


                    for (int i = 0; i < cip_list.size(); i++) {
                        String[] plannamearr = cip_list.get(i).split("~");
                        Doctorlistclass_seq missedcall = new Doctorlistclass_seq(plannamearr[1], plannamearr[0], "", plannamearr[2], plannamearr[3], false);
                        doclist.add(missedcall);
                    }

                    doclisttempcip.clear();
                    doclisttempcip.addAll(doclist);
                    missadapter.notifyDataSetChanged();
                    Log.d("doclist", String.valueOf(doclist.size()) + "  ");
                } else {

                    Doctorlistclass_seq missedcall = new Doctorlistclass_seq("", "", "", "", "", false);
                    doclist.add(missedcall);
                }
            }
            // arrayList gets its own list holding the same row objects as doclist. Later changes
            // to doclist's membership do not reach it.
            arrayList = new ArrayList<Doctorlistclass_seq>();
            arrayList.addAll(doclist);
            // missadapter must already exist before any parse method runs.
            missadapter.notifyDataSetChanged();
            if (doclist.size() == 0) {
                Toast.makeText(getActivity(), getResources().getString(R.string.no_doc_found), Toast.LENGTH_SHORT).show();


            }


        }
        catch (JSONException e) {
            // A malformed response is only logged. If the failure comes after doclist.clear(), the
            // list stays in that partial state.
            e.printStackTrace();
        }
    }

    // Same as parseJsonDatacip, but matches against every cluster in Dcrdatas.multicluster.
    private void parseJsonDatacip1(String response)
    {
        try
        {
            if(Dcrdatas.strclusteridnew.equals(Dcrdatas.str_clusterid)) {
                // As in parseJsonDatacip: reuse doclisttempcip with its select status and ignore
                // the response.
                if (HomeActivity.missedciplist.size() >0) {

                        doclist.clear();
                        for (int i = 0; i < doclisttempcip.size(); i++) {

                            Log.d("doclist`3434", String.valueOf(doclisttempcip.size()) + "  " + doclisttempcip.get(i).isSelectStatus());

                            Doctorlistclass_seq missedcall1 = new Doctorlistclass_seq(doclisttempcip.get(i).getStrdoc(), doclisttempcip.get(i).getStrdocid(), doclisttempcip.get(i).getStrpposition(), doclisttempcip.get(i).getStrtownid(), doclisttempcip.get(i).getTownname(), doclisttempcip.get(i).isSelectStatus());
                            doclist.add(missedcall1);

                        }
                        doclisttempcip.clear();
                        doclisttempcip.addAll(doclist);
                        missadapter.notifyDataSetChanged();
                } else {
                    JSONArray jsonarray = new JSONArray(response);
                    doclist.clear();
                    if (jsonarray.length() > 0) {
                        Dcrdatas.strclusteridnew=Dcrdatas.str_clusterid;
                        for (int i = 0; i < jsonarray.length(); i++) {
                            JSONObject jsonobjdataarr = jsonarray.getJSONObject(i);
                            String Town_coder = jsonobjdataarr.optString("town_code");
                            // multicluster is a comma-separated list of cluster ids. Each row is
                            // tested against every one of them.
                            String[] muticlusarray = Dcrdatas.multicluster.split(",");
                            for (int j = 0; j < muticlusarray.length; j++) {
                                String dta = "," + Town_coder + ",";
                                // A row matching several clusters is added once per match. For
                                // example, multicluster "3,7" with town_code "3,7" adds the row
                                // twice, and the dedup below keeps one.
                                if (dta.indexOf("," + muticlusarray[j] + ",") > -1) {
                                    String Name = jsonobjdataarr.optString("id");
                                    String Name2 = jsonobjdataarr.optString("name");
                                    String Name3 = jsonobjdataarr.optString("town_name");
                                    cip_list.add(Name + "~" + Name2 + "~" + Town_coder + "~" + Name3);
                                    cip_listid.add(Name2);

                                }
                            }
                        }
                        // Removes repeats from multi-cluster matches and from rows kept from
                        // earlier calls, in first-seen order.
                        ArrayList<String> cip_listtemp = new ArrayList<>();
                        Set<String> uncitiesSet = new LinkedHashSet<>();
                        uncitiesSet.addAll(cip_list);
                        cip_listtemp.clear();
                        cip_listtemp.addAll(uncitiesSet);
                        cip_list.clear();
                        cip_list.addAll(cip_listtemp);


                        ArrayList<String> cip_listidtemp = new ArrayList<>();
                        Set<String> uncitiesSet1 = new LinkedHashSet<>();
                        uncitiesSet1.addAll(cip_listid);
                        cip_listidtemp.clear();
                        cip_listidtemp.addAll(uncitiesSet1);
                        cip_listid.clear();
                        cip_listid.addAll(cip_listidtemp);


                        for (int i = 0; i < cip_list.size(); i++) {
                            // Index 1 (name) goes first and index 0 (id) second, matching the
                            // constructor's order.
                            String[] plannamearr = cip_list.get(i).split("~");
                            Doctorlistclass_seq missedcall = new Doctorlistclass_seq(plannamearr[1], plannamearr[0], "", plannamearr[2], plannamearr[3], false);
                            doclist.add(missedcall);
                        }

                        doclisttempcip.clear();
                        doclisttempcip.addAll(doclist);
                        missadapter.notifyDataSetChanged();
                        Log.d("doclist", String.valueOf(doclist.size()) + "  ");
                    } else {

                        // An empty response yields one blank row, so the empty-list toast is
                        // skipped and the cluster is not marked cached.
                        Doctorlistclass_seq missedcall = new Doctorlistclass_seq("", "", "", "", "", false);
                        doclist.add(missedcall);
                    }
                }
                if (doclist.size() == 0) {
                    Toast.makeText(getActivity(), getResources().getString(R.string.no_doc_found), Toast.LENGTH_SHORT).show();


                }

            } else {
                // The cluster changed: parse the response against every id in multicluster.
                JSONArray jsonarray = new JSONArray(response);
                doclist.clear();
                if (jsonarray.length() > 0) {
                    Dcrdatas.strclusteridnew=Dcrdatas.str_clusterid;
                    for (int i = 0; i < jsonarray.length(); i++) {
                        JSONObject jsonobjdataarr = jsonarray.getJSONObject(i);
                        String Town_coder = jsonobjdataarr.optString("town_code");
                        String[] muticlusarray = Dcrdatas.multicluster.split(",");
                        for (int j = 0; j < muticlusarray.length; j++) {
                            String dta = "," + Town_coder + ",";
                            if (dta.indexOf("," + muticlusarray[j] + ",") > -1) {
                                String Name = jsonobjdataarr.optString("id");
                                String Name2 = jsonobjdataarr.optString("name");
                                String Name3 = jsonobjdataarr.optString("town_name");
                                cip_list.add(Name + "~" + Name2 + "~" + Town_coder + "~" + Name3);
                                cip_listid.add(Name2);

                            }
                        }
                    }
                    ArrayList<String> cip_listtemp = new ArrayList<>();
                    Set<String> uncitiesSet = new LinkedHashSet<>();
                    uncitiesSet.addAll(cip_list);
                    cip_listtemp.clear();
                    cip_listtemp.addAll(uncitiesSet);
                    cip_list.clear();
                    cip_list.addAll(cip_listtemp);


                    ArrayList<String> cip_listidtemp = new ArrayList<>();
                    Set<String> uncitiesSet1 = new LinkedHashSet<>();
                    uncitiesSet1.addAll(cip_listid);
                    cip_listidtemp.clear();
                    cip_listidtemp.addAll(uncitiesSet1);
                    cip_listid.clear();
                    cip_listid.addAll(cip_listidtemp);


                    for (int i = 0; i < cip_list.size(); i++) {
                        String[] plannamearr = cip_list.get(i).split("~");
                        Doctorlistclass_seq missedcall = new Doctorlistclass_seq(plannamearr[1], plannamearr[0], "", plannamearr[2], plannamearr[3], false);
                        doclist.add(missedcall);
                    }

                    doclisttempcip.clear();
                    doclisttempcip.addAll(doclist);
                    missadapter.notifyDataSetChanged();
                    Log.d("doclist", String.valueOf(doclist.size()) + "  ");
                } else {

                    Doctorlistclass_seq missedcall = new Doctorlistclass_seq("", "", "", "", "", false);
                    doclist.add(missedcall);
                }
            }
            // This runs after both branches. The toast here can follow the one inside the cache
            // branch.
            arrayList = new ArrayList<Doctorlistclass_seq>();
            arrayList.addAll(doclist);
            missadapter.notifyDataSetChanged();
            if (doclist.size() == 0) {
                Toast.makeText(getActivity(), getResources().getString(R.string.no_doc_found), Toast.LENGTH_SHORT).show();


            }


        }
        catch (JSONException e) {
            // Only logged. doclist keeps whatever state it had reached when parsing stopped.
            e.printStackTrace();
        }
    }

    // Fills the doctor list with hospitals whose town codes contain the current cluster.
    private void parseJsonDatahosp(String response)
    {
        try
        {
            // strclusteridnew is shared with the doctor parsers, so a doctor parse for this
            // cluster also makes this test pass. The cached hospital list is then used only if
            // missedhosplist is non-empty.
            if(Dcrdatas.strclusteridnew.equals(Dcrdatas.str_clusterid)) {
                {
                    // Cache path: rebuild doclist from doclisttemphosp, keeping select status and
                    // ignoring the response.
                    if (HomeActivity.missedhosplist.size() > 0) {


                        doclist.clear();
                        for (int i = 0; i < doclisttemphosp.size(); i++) {

                            Log.d("doclist`3434", String.valueOf(doclisttemphosp.size()) + "  " + doclisttemphosp.get(i).isSelectStatus());

                            Doctorlistclass_seq missedcall1 = new Doctorlistclass_seq(doclisttemphosp.get(i).getStrdoc(), doclisttemphosp.get(i).getStrdocid(), doclisttemphosp.get(i).getStrpposition(), doclisttemphosp.get(i).getStrtownid(), doclisttemphosp.get(i).getTownname(), doclisttemphosp.get(i).isSelectStatus());
                            doclist.add(missedcall1);

                        }
                        doclisttemphosp.clear();
                        doclisttemphosp.addAll(doclist);
                        missadapter.notifyDataSetChanged();
                    } else {
                        JSONArray jsonarray = new JSONArray(response);
                        doclist.clear();
                        if (jsonarray.length() > 0) {
                            // Marking the cluster here also makes the next doctor parse for this
                            // cluster take its cache test.
                            Dcrdatas.strclusteridnew=Dcrdatas.str_clusterid;
                            for (int i = 0; i < jsonarray.length(); i++) {
                                JSONObject jsonobjdataarr = jsonarray.getJSONObject(i);
                                String Town_coder = jsonobjdataarr.optString("town_code");
                                String dta = "," + Town_coder + ",";
                                // Exact token match, as in the doctor parser: ",12,15," contains
                                // ",15," but not ",1,".
                                if (dta.indexOf("," + Dcrdatas.str_clusterid + ",") > -1) {
                                    String Name = jsonobjdataarr.optString("id");
                                    String Name2 = jsonobjdataarr.optString("name");
                                    String Name3 = jsonobjdataarr.optString("town_name");
                                    // Same "id~name~town_code~town_name" layout, split back at
                                    // indexes 0 to 3 below.
                                    hosp_list.add(Name + "~" + Name2 + "~" + Town_coder + "~" + Name3);
                                    hosp_listid.add(Name2);
                                }
                            }
                            // Drops exact duplicate rows, including ones kept in hosp_list from
                            // earlier calls, and keeps first-seen order.
                            ArrayList<String> hosp_listtemp = new ArrayList<>();
                            Set<String> uncitiesSet = new LinkedHashSet<>();
                            uncitiesSet.addAll(hosp_list);
                            hosp_listtemp.clear();
                            hosp_listtemp.addAll(uncitiesSet);
                            hosp_list.clear();
                            hosp_list.addAll(hosp_listtemp);


                            ArrayList<String> hosp_listidtemp = new ArrayList<>();
                            Set<String> uncitiesSet1 = new LinkedHashSet<>();
                            uncitiesSet1.addAll(hosp_listid);
                            hosp_listidtemp.clear();
                            hosp_listidtemp.addAll(uncitiesSet1);
                            hosp_listid.clear();
                            hosp_listid.addAll(hosp_listidtemp);


                            for (int i = 0; i < hosp_list.size(); i++) {
                                String[] plannamearr = hosp_list.get(i).split("~");
                                Doctorlistclass_seq missedcall = new Doctorlistclass_seq(plannamearr[1], plannamearr[0], "", plannamearr[2], plannamearr[3], false);
                                doclist.add(missedcall);
                            }

                            doclisttemphosp.clear();
                            doclisttemphosp.addAll(doclist);
                            missadapter.notifyDataSetChanged();
                            Log.d("doclist", String.valueOf(doclist.size()) + "  ");
                        } else {

                            // A blank placeholder row keeps doclist non-empty, so no toast is
                            // shown, and the hospital cache is left untouched.
                            Doctorlistclass_seq missedcall = new Doctorlistclass_seq("", "", "", "", "", false);
                            doclist.add(missedcall);
                        }
                    }
                    if (doclist.size() == 0) {
                        Toast.makeText(getActivity(), getResources().getString(R.string.no_doc_found), Toast.LENGTH_SHORT).show();


                    }

                }
            }else {
                // The cluster differs from the last one parsed by any of the three methods, so the
                // response is parsed in full.
                JSONArray jsonarray = new JSONArray(response);
                doclist.clear();
                if (jsonarray.length() > 0) {
                    Dcrdatas.strclusteridnew=Dcrdatas.str_clusterid;
                    for (int i = 0; i < jsonarray.length(); i++) {
                        JSONObject jsonobjdataarr = jsonarray.getJSONObject(i);
                        String Town_coder = jsonobjdataarr.optString("town_code");
                        String dta = "," + Town_coder + ",";
                        if (dta.indexOf("," + Dcrdatas.str_clusterid + ",") > -1) {
                            String Name = jsonobjdataarr.optString("id");
                            String Name2 = jsonobjdataarr.optString("name");
                            String Name3 = jsonobjdataarr.optString("town_name");
                            hosp_list.add(Name + "~" + Name2 + "~" + Town_coder + "~" + Name3);
                            hosp_listid.add(Name2);
                        }
                    }
                    ArrayList<String> hosp_listtemp = new ArrayList<>();
                    Set<String> uncitiesSet = new LinkedHashSet<>();
                    uncitiesSet.addAll(hosp_list);
                    hosp_listtemp.clear();
                    hosp_listtemp.addAll(uncitiesSet);
                    hosp_list.clear();
                    hosp_list.addAll(hosp_listtemp);


                    ArrayList<String> hosp_listidtemp = new ArrayList<>();
                    Set<String> uncitiesSet1 = new LinkedHashSet<>();
                    uncitiesSet1.addAll(hosp_listid);
                    hosp_listidtemp.clear();
                    hosp_listidtemp.addAll(uncitiesSet1);
                    hosp_listid.clear();
                    hosp_listid.addAll(hosp_listidtemp);
                    Log.d("hossize", String.valueOf(hosp_list.size()));

                    for (int i = 0; i < hosp_list.size(); i++) {
                        // The constructor takes the name at index 1 before the id at index 0.
                        String[] plannamearr = hosp_list.get(i).split("~");
                        Doctorlistclass_seq missedcall = new Doctorlistclass_seq(plannamearr[1], plannamearr[0], "", plannamearr[2], plannamearr[3], false);
                        doclist.add(missedcall);
                    }

                    doclisttemphosp.clear();
                    doclisttemphosp.addAll(doclist);
                    missadapter.notifyDataSetChanged();
                    Log.d("doclist", String.valueOf(doclist.size()) + "  ");
                } else {

                    Doctorlistclass_seq missedcall = new Doctorlistclass_seq("", "", "", "", "", false);
                    doclist.add(missedcall);
                }
            }
            // A snapshot holding the same rows as doclist at this point.
            arrayList = new ArrayList<Doctorlistclass_seq>();
            arrayList.addAll(doclist);
            missadapter.notifyDataSetChanged();
            if (doclist.size() == 0) {
                Toast.makeText(getActivity(), getResources().getString(R.string.no_doc_found), Toast.LENGTH_SHORT).show();


            }


        }
        catch (JSONException e) {
            // A malformed response is only logged, and the adapter is not notified of any partial
            // change.
            e.printStackTrace();
        }
    }
}
