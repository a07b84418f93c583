package com.melratix.sanmedley.fragment.missed;

import android.database.Cursor;
import android.util.Log;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import com.melratix.sanmedley.R;
import com.melratix.sanmedley.User_login.CustomerMe;
import com.melratix.sanmedley.adapter.Misseddoctorlistadapter;
import com.melratix.sanmedley.common.Dcrdatas;
import com.melratix.sanmedley.common.Shared_Preference_Common;
import com.melratix.sanmedley.listener.OnCheckDoctorListener;
import com.melratix.sanmedley.modelclass.Doctorlistclass;
import com.melratix.sanmedley.storage.SQLite;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Doctor_list extends Fragment implements OnCheckDoctorListener {

    SQLite sqlite;
    /**
     * These static lists are shared by all instances. Each keeps the last parsed result of one
     * category, so it survives doclist being overwritten by the next parse.
     */
    public static ArrayList<Doctorlistclass> doclisttempdoc = new ArrayList<>();
    public static ArrayList<Doctorlistclass> doclisttempche = new ArrayList<>();
    public static ArrayList<Doctorlistclass> doclisttempstock = new ArrayList<>();
    public static ArrayList<Doctorlistclass> doclisttempundoc = new ArrayList<>();

    Misseddoctorlistadapter missadapter;
    List<CustomerMe> CustomerMeList;

    ArrayList<String> doc_list = new ArrayList<>();
    ArrayList<String> doc_listid = new ArrayList<>();
    ArrayList<JSONObject> cip_data = new ArrayList<>();
    ArrayList<Doctorlistclass> arrayList;
    ArrayList<JSONObject> ciptowncode = new ArrayList<>();

    /**
     * Every parse method clears and refills this one list, whichever category is loaded. It is
     * static, so all instances see the same contents.
     */
    public static ArrayList<Doctorlistclass> doclist = new ArrayList<>();

    public void loadvaluesunlist(String key_name, String check) {
        String strdoc = getvalues(key_name);
        Log.d("strdoc", String.valueOf(strdoc));
        // Null, empty, the text "null" and "[]" all count as no data. In that case the list is
        // cleared and a "no ... found" toast is shown.
        if ((strdoc != null) && (!strdoc.isEmpty()) && (!strdoc.equals("null") && (!strdoc.equalsIgnoreCase("[]")))) {

            if (!Shared_Preference_Common.getmulti_cluster(getActivity()).equals("0")) {
                parseJsonDataUnlisted_single(strdoc, Dcrdatas.getMissed_intent_id(), check);
            } else {
                parseJsonDataUnlisted_Multi(strdoc, Dcrdatas.getMissed_intent_id(), check);
            }
        } else {
            doclist.clear();
            Toast.makeText(getActivity(), getResources().getString(R.string.no) + " " +
                            Shared_Preference_Common.getNLCapFromSP(getActivity()) + " " + getResources().getString(R.string.found),
                    Toast.LENGTH_SHORT).show();
        }
    }

    public void loadvaluescip(String key_name, String check) {
        String strcip = getvalues(key_name);
        // Unlike the unlisted loader, "[]" passes this check and is left to the parser's length
        // check.
        if ((strcip != null) && (!strcip.isEmpty()) && (!strcip.equals("null"))) {

            if (Shared_Preference_Common.getmulti_cluster(getActivity()).equals("0")) {
                parseJsonDataCip_Multi(strcip, Dcrdatas.getMissed_intent_id(), check);
            } else {
                parseJsonDataCip_single(strcip, Dcrdatas.getMissed_intent_id(), check);
            }
        } else {
                doclist.clear();
            Toast.makeText(getActivity(), getResources().getString(R.string.no) + " " +
                            Shared_Preference_Common.getCipCaptionNeedFromSP(getActivity()) + " " + getResources().getString(R.string.found),
                    Toast.LENGTH_SHORT).show();
        }
    }
    private void loadvaluescipdata(String strcipData) {
        String strdoccipdata = getvalues(strcipData);
        if ((strdoccipdata != null) && (!strdoccipdata.isEmpty()) && (!strdoccipdata.equals("null"))) {

            parseJsonDatacipdata(strdoccipdata);
        }
    }

    /**
     * Matches are collected in ciptowncode, and the returned value is always 0.
     */
    public int cipcluster_code(String code) {
        String strcipcluster = getvalues(code);

        if ((strcipcluster != null) && (!strcipcluster.isEmpty() && (!strcipcluster.equals("null")))) {
            JSONArray jsonarray = null;
            try {
                jsonarray = new JSONArray(strcipcluster);
                // The list is cleared only after the text parses, so a JSONException keeps the
                // previous matches.
                ciptowncode.clear();
                if (jsonarray.length() > 0) {
                    for (int i = 0; i < jsonarray.length(); i++) {
                        JSONObject jsOnjectCip = jsonarray.getJSONObject(i);

                        String town_code = jsOnjectCip.optString("town_code");

                        // When there is no multi-cluster list, matching falls back to the single
                        // str_clusterid.
                        if (!Dcrdatas.multicluster.equalsIgnoreCase("")) {
                            String[] sp_multi = Dcrdatas.multicluster.split(",");
                            for (String strmul : sp_multi) {

                                // Wrapping both sides in commas matches whole tokens only. For
                                // town_code "12,15", cluster "5" is not found in ",12,15," but
                                // "15" is.
                                if (("," + town_code + ",").contains("," + strmul + ",")) {
                                    ciptowncode.add(jsOnjectCip);
                                }
                            }
                        } else {
                            if (("," + town_code + ",").contains("," + Dcrdatas.str_clusterid + ",")) {
                                ciptowncode.add(jsOnjectCip);
                            }
                        }
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        return 0;

    }

    private void parseJsonDatacipdata(String strcSip) {
        // Only the raw text is kept, in Dcrdatas.strcipdata. cip_data is emptied and not refilled
        // here.
        cip_data.clear();
        Dcrdatas.strcipdata = "";
        Dcrdatas.strcipdata = strcSip;
    }

    public void loadvalueshospital(String key_name, String check) {
        String strcip = getvalues(key_name);
        if ((strcip != null) && (!strcip.isEmpty()) && (!strcip.equals("null"))) {

            if (Shared_Preference_Common.getmulti_cluster(getActivity()).equals("0")) {
                parseJsonDataHosp_Multi(strcip, Dcrdatas.getMissed_intent_id(), check);
            } else {
                parseJsonDataHosp_single(strcip, Dcrdatas.getMissed_intent_id(), check);
            }
        } else {
            doclist.clear();
            Toast.makeText(getActivity(), getResources().getString(R.string.no) + " " +
                            Shared_Preference_Common.getHospCaptionNeedFromSP(getActivity()) + " " + getResources().getString(R.string.found),
                    Toast.LENGTH_SHORT).show();
        }
    }

    // Returns the stored master sync value for the key, or null when there is no row.
    public String getvalues(String key_name) {
        String str = null;
        Cursor Getvalue = sqlite.getAllMasterSyncData(key_name);
        // Only the first row is read. The cursor is closed on both paths before returning.
        if (Getvalue.moveToFirst()) {
            str = Getvalue.getString(Getvalue.getColumnIndex("Master_Sync_Values"));
            Log.d("feedbackreport", key_name);
        }

        Getvalue.close();
        return str;
    }
    /**
     * Builds doclist from the doctor master for one cluster. It keeps the first row per id and
     * marks rows already present in the missed selection.
     */
    private void parseJsonDataDoc_single(String strDoctor, int index, String check) {
        try {

            JSONArray jsonarray = new JSONArray(strDoctor);
            doclist.clear();
            doclisttempdoc.clear();
            StringBuilder sbdoclist = new StringBuilder();
            if (jsonarray.length() > 0) {
                for (int i = 0; i < jsonarray.length(); i++) {
                    JSONObject jsOnjectdoc = jsonarray.getJSONObject(i);

                    String town_code = jsOnjectdoc.optString("town_code");
                    // MR users filter by str_clusterid and every other designation filters by
                    // missed_clustid. CustomerMeList must hold at least one entry.
                    if (!CustomerMeList.get(0).getDesigCode().equalsIgnoreCase("MR")) {
                        if (("," + town_code + ",").contains("," + Dcrdatas.missed_clustid + ",")) {

                            String id = jsOnjectdoc.optString("id");
                            String name = jsOnjectdoc.optString("name");
                            String town_name = jsOnjectdoc.optString("town_name");
                            String TLVST = jsOnjectdoc.optString("Tlvst");

                            String Dr_mapprod = "";
                            if (Shared_Preference_Common.getDr_mappingproduct_Need(getActivity()).equalsIgnoreCase("0")) {
                                // getString throws when Product_Code is absent. The catch then
                                // ends the whole parse, leaving doclist with only the rows added
                                // so far and no adapter refresh.
                                Dr_mapprod = jsOnjectdoc.getString("Product_Code");
                            }

                            String str = id + "~" + name + "~" + town_code + "~" + town_name + "~" + TLVST;
                            doc_list.add(str);
                            // These two lists are not cleared in this method, so each call appends
                            // to what earlier calls left.
                            doc_listid.add(name);
                            // sbdoclist holds ids as "7,17,", so the leading comma wraps every id.
                            // Id 1 probes ",1," and is not mistaken for 7 or 17.
                            if (!(("," + sbdoclist).contains("," + id + ","))) {
                                // Selection entries are separated by ';' and start with
                                // id~index~check~. The leading ';' lets the first entry match too.
                                // For id 42, index 3 and check "D" the probe is ";42~3~D~", which
                                // an entry ";142~3~D~" does not satisfy.
                                Boolean IsChecked = (";" + Dcrdatas.missed_selected_dcr_code).contains(";" + id + "~" +
                                        index + "~" + check + "~");
                                Doctorlistclass doclistt = new Doctorlistclass(name, id, "", town_code, town_name, TLVST,
                                        Dr_mapprod, IsChecked);
                                doclist.add(doclistt);
                                sbdoclist.append(id).append(",");
                            }
                        }
                    } else {
                        if (("," + town_code + ",").contains("," + Dcrdatas.str_clusterid + ",")) {

                            String id = jsOnjectdoc.optString("id");
                            String name = jsOnjectdoc.optString("name");
                            String town_name = jsOnjectdoc.optString("town_name");
                            String TLVST = jsOnjectdoc.optString("Tlvst");

                            String Dr_mapprod = "";
                            if (Shared_Preference_Common.getDr_mappingproduct_Need(getActivity()).equalsIgnoreCase("0")) {
                                Dr_mapprod = jsOnjectdoc.getString("Product_Code");
                            }

                            String str = id + "~" + name + "~" + town_code + "~" + town_name + "~" + TLVST;
                            doc_list.add(str);
                            doc_listid.add(name);
                            if (!(("," + sbdoclist).contains("," + id + ","))) {
                                Boolean IsChecked = (";" + Dcrdatas.missed_selected_dcr_code).contains(";" + id + "~" +
                                        index + "~" + check + "~");
                                Doctorlistclass doclistt = new Doctorlistclass(name, id, "", town_code, town_name, TLVST,
                                        Dr_mapprod, IsChecked);
                                doclist.add(doclistt);
                                sbdoclist.append(id).append(",");
                            }
                        }
                    }

                }

                // doclisttempdoc keeps a copy of the doctor result, so it stays available after
                // doclist is replaced.
                doclisttempdoc.addAll(doclist);
                missadapter.notifyDataSetChanged();
                Log.d("doclist", doclist.size() + "  ");

            }else{
                doclist.clear();
            }

            // arrayList is a fresh copy, so later changes to doclist do not reach it.
            arrayList = new ArrayList<>();
            arrayList.addAll(doclist);
            missadapter.notifyDataSetChanged();
            if (doclist.size() == 0) {

                Toast.makeText(getActivity(), getResources().getString(R.string.no) + " " +
                                Shared_Preference_Common.getDrCapFromSP(getActivity()) + " " + getResources().getString(R.string.found),
                        Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    /**
     * This is the multi-cluster variant. It filters by TP doctor ids when tpdoctor is set,
     * otherwise by every cluster in multicluster.
     */
    private void parseJsonDataDoc_Multi(String strDoctor, int index, String check) {
        try {
            JSONArray jsonarray = new JSONArray(strDoctor);
            doclist.clear();
            doclisttempdoc.clear();
            Dcrdatas.strclusteridnew = Dcrdatas.multicluster;
            StringBuilder sbdoclist = new StringBuilder();
            if (jsonarray.length() > 0) {
                for (int i = 0; i < jsonarray.length(); i++) {
                    JSONObject jsOnjectdoc = jsonarray.getJSONObject(i);
                    String str_Docid = jsOnjectdoc.optString("id");

                    // When tpdoctor lists ids, rows are picked by id alone and the cluster list is
                    // not consulted.
                    if (!Dcrdatas.tpdoctor.equals("")) {
                        String[] sp_tpdoc = Dcrdatas.tpdoctor.split(",");
                        Log.d("rrtrr", String.valueOf(sp_tpdoc.length));
                        for (String strTp : sp_tpdoc) {
                            if (("," + str_Docid + ",").contains("," + strTp + ",")) {

                                String id = jsOnjectdoc.optString("id");
                                String name = jsOnjectdoc.optString("name");
                                String town_code = jsOnjectdoc.optString("town_code");
                                String town_name = jsOnjectdoc.optString("town_name");
                                String TLVST = jsOnjectdoc.optString("Tlvst");

                                String Dr_mapprod = "";
                                if (Shared_Preference_Common.getDr_mappingproduct_Need(getActivity()).equalsIgnoreCase("0")) {
                                    // getString throws JSONException when Product_Code is absent,
                                    // which ends the parse with doclist partly filled.
                                    Dr_mapprod = jsOnjectdoc.getString("Product_Code");
                                }

                                if (!(("," + sbdoclist).contains("," + id + ","))) {
                                    Boolean IsChecked = (";" + Dcrdatas.missed_selected_dcr_code).contains(";" + id + "~" +
                                            index + "~" + check + "~");

                                    Doctorlistclass doclistt = new Doctorlistclass(name, id, "", town_code,
                                            town_name, TLVST, Dr_mapprod, IsChecked);
                                    doclist.add(doclistt);
                                    sbdoclist.append(id).append(",");
                                }
                            }
                        }
                    } else {

                        String id = jsOnjectdoc.optString("id");
                        String name = jsOnjectdoc.optString("name");
                        String town_code = jsOnjectdoc.optString("town_code");
                        String town_name = jsOnjectdoc.optString("town_name");
                        String TLVST = jsOnjectdoc.optString("Tlvst");

                        String Dr_mapprod = "";
                        if (Shared_Preference_Common.getDr_mappingproduct_Need(getActivity()).equalsIgnoreCase("0")) {
                            Dr_mapprod = jsOnjectdoc.getString("Product_Code");
                        }
                        // multicluster is split with no empty check. An empty value yields the
                        // single token "", which matches only town codes that are empty or contain
                        // ",,".
                        String[] wla = Dcrdatas.multicluster.split(",");
                        for (String strwla : wla) {

                            if (("," + town_code + ",").contains("," + strwla + ",")) {
                                // A row whose town_code matches more than one cluster token
                                // reaches here once per token. The id check keeps it to a single
                                // entry.
                                if (!(("," + sbdoclist).contains("," + id + ","))) {
                                    Boolean IsChecked = (";" + Dcrdatas.missed_selected_dcr_code).contains(";" + id + "~" +
                                            index + "~" + check + "~");
                                    Doctorlistclass doclistt = new Doctorlistclass(name, id, "", town_code,
                                            town_name, TLVST, Dr_mapprod, IsChecked);
                                    doclist.add(doclistt);
                                    sbdoclist.append(id).append(",");
                                }
                            }
                        }
                    }
                }
                doclisttempdoc.addAll(doclist);
                Log.d("doclist", doclist.size() + "  ");
            }


            arrayList = new ArrayList<>();
            arrayList.addAll(doclist);
            missadapter.notifyDataSetChanged();
            if (doclist.size() == 0) {

                Toast.makeText(getActivity(), getResources().getString(R.string.no) + " " +
                                Shared_Preference_Common.getDrCapFromSP(getActivity()) + " " + getResources().getString(R.string.found),
                        Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the chemist list for one cluster, matched against str_clusterid, keeping the first
     * row per id.
     */
    private void parseJsonDatache_single(String strChe, int index, String check) {
        try {

            JSONArray jsonarray = new JSONArray(strChe);
            doclist.clear();
            StringBuilder sbdoclist = new StringBuilder();
            Log.d("111", "111");
            if (jsonarray.length() > 0) {
                for (int i = 0; i < jsonarray.length(); i++) {
                    JSONObject jsOnjectdoc = jsonarray.getJSONObject(i);

                    String town_code = jsOnjectdoc.optString("town_code");
                    if (("," + town_code + ",").contains("," + Dcrdatas.str_clusterid + ",")) {

                        String id = jsOnjectdoc.optString("id");
                        String name = jsOnjectdoc.optString("name");
                        String town_name = jsOnjectdoc.optString("town_name");

                        if (!(("," + sbdoclist).contains("," + id + ","))) {
                            Boolean IsChecked = (";" + Dcrdatas.missed_selected_dcr_code).contains(";" + id + "~" +
                                    index + "~" + check + "~");
                            Doctorlistclass doclisttt = new Doctorlistclass(name, id, "", town_code, town_name, "",
                                    "", IsChecked);
                            doclist.add(doclisttt);
                            sbdoclist.append(id).append(",");
                        }
                    }
                }

                doclisttempche.clear();
                doclisttempche.addAll(doclist);
                missadapter.notifyDataSetChanged();
            }

            arrayList = new ArrayList<>();
            arrayList.addAll(doclist);
            missadapter.notifyDataSetChanged();
            if (doclist.size() == 0) {

                Toast.makeText(getActivity(), getResources().getString(R.string.no) + " " +
                                Shared_Preference_Common.getChmCapFromSP(getActivity()) + " " + getResources().getString(R.string.found),
                        Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void parseJsonDatache_Multi(String strChe, int index, String check) {
        try {
            JSONArray jsonarray = new JSONArray(strChe);
            doclist.clear();
            // With an empty array this whole block is skipped. doclist stays cleared, the adapter
            // is not notified and no toast is shown.
            if (jsonarray.length() > 0) {
                StringBuilder sbdoclist = new StringBuilder();

                // The cluster list is split once, before the row loop. Every row is then tested
                // against each token.
                String[] spcluster = Dcrdatas.multicluster.split(",");
                for (int i = 0; i < jsonarray.length(); i++) {
                    JSONObject jsOnjectdoc = jsonarray.getJSONObject(i);
                    String town_code = jsOnjectdoc.optString("town_code");
                    for (String strcluster : spcluster) {

                        if (("," + town_code + ",").contains("," + strcluster + ",")) {

                            String id = jsOnjectdoc.optString("id");
                            String name = jsOnjectdoc.optString("name");
                            String town_name = jsOnjectdoc.optString("town_name");

                            if (!(("," + sbdoclist).contains("," + id + ","))) {
                                Boolean IsChecked = (";" + Dcrdatas.missed_selected_dcr_code).contains(";" + id + "~" +
                                        index + "~" + check + "~");

                                Doctorlistclass doclisttt = new Doctorlistclass(name, id, "", town_code, town_name, "",
                                        "", IsChecked);
                                doclist.add(doclisttt);
                                sbdoclist.append(id).append(",");
                            }
                        }
                    }
                }

                doclisttempche.clear();
                doclisttempche.addAll(doclist);

                arrayList = new ArrayList<>();
                arrayList.addAll(doclist);
                missadapter.notifyDataSetChanged();
                if (doclist.size() == 0) {
                    Toast.makeText(getActivity(), getResources().getString(R.string.no) + " " +
                                    Shared_Preference_Common.getChmCapFromSP(getActivity()) + " " + getResources().getString(R.string.found),
                            Toast.LENGTH_SHORT).show();
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * There is no town filter here, so every row with a new id is kept.
     */
    private void parseJsonDataStk_single(String strStk, int index, String check) {
        try {
            JSONArray jsonarray = new JSONArray(strStk);
            doclist.clear();
            String tempList = "";
            if (jsonarray.length() > 0) {
                for (int i = 0; i < jsonarray.length(); i++) {
                    JSONObject jsOnjectdoc = jsonarray.getJSONObject(i);

                    String id = jsOnjectdoc.optString("id");
                    String name = jsOnjectdoc.optString("name");
                    String town_code = jsOnjectdoc.optString("town_code");
                    String town_name = jsOnjectdoc.optString("town_name");

                    // This is the same comma-wrapped id check as sbdoclist, kept in a String.
                    if (!(("," + tempList).indexOf("," + id + ",") >= 0)) {
                        Boolean IsChecked = (";" + Dcrdatas.missed_selected_dcr_code).indexOf(";" + id + "~" +
                                index + "~" + check + "~") > -1;
                        Doctorlistclass doclistt = new Doctorlistclass(name, id, "", town_code, town_name, "",
                                "", IsChecked);
                        doclist.add(doclistt);
                        tempList = tempList + id + ",";
                    }
                }

                doclisttempstock.clear();
                doclisttempstock.addAll(doclist);
                missadapter.notifyDataSetChanged();
                Log.d("doclist", doclist.size() + "  ");
            }


            arrayList = new ArrayList<>();
            arrayList.addAll(doclist);
            missadapter.notifyDataSetChanged();
            if (doclist.size() == 0) {

                Toast.makeText(getActivity(), getResources().getString(R.string.no) + " " +
                                Shared_Preference_Common.getStkCapFromSP(getActivity()) + " " + getResources().getString(R.string.found),
                        Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same rule as the single variant: no cluster filter, and the first row per id is kept.
     */
    private void parseJsonDataStk_Multi(String strStk, int index, String check) {
        try {
            JSONArray jsonarray = new JSONArray(strStk);
            doclist.clear();
            String tempList = "";
            if (jsonarray.length() > 0) {
                for (int i = 0; i < jsonarray.length(); i++) {
                    JSONObject jsOnjectdoc = jsonarray.getJSONObject(i);

                    String id = jsOnjectdoc.optString("id");
                    String name = jsOnjectdoc.optString("name");
                    String town_code = jsOnjectdoc.optString("town_code");
                    String town_name = jsOnjectdoc.optString("town_name");


                    if (!(("," + tempList).indexOf("," + id + ",") >= 0)) {
                        Boolean IsChecked = (";" + Dcrdatas.missed_selected_dcr_code).indexOf(";" + id + "~" +
                                index + "~" + check + "~") > -1;
                        Doctorlistclass doclistt = new Doctorlistclass(name, id, "", town_code, town_name, "",
                                "", IsChecked);
                        doclist.add(doclistt);
                        tempList = tempList + id + ",";
                    }
                }

                doclisttempstock.clear();
                doclisttempstock.addAll(doclist);
                missadapter.notifyDataSetChanged();
                Log.d("doclist", doclist.size() + "  ");

            }


            arrayList = new ArrayList<>();
            arrayList.addAll(doclist);
            missadapter.notifyDataSetChanged();
            if (doclist.size() == 0) {

                Toast.makeText(getActivity(), getResources().getString(R.string.no) + " " +
                                Shared_Preference_Common.getStkCapFromSP(getActivity()) + " " + getResources().getString(R.string.found),
                        Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the unlisted list for one cluster. Matching by str_clusterid and the id check follow
     * the doctor parser.
     */
    private void parseJsonDataUnlisted_single(String strUnlisted, int index, String check) {
        try {
            JSONArray jsonarray = new JSONArray(strUnlisted);
            doclist.clear();
            String tempList = "";
            if (jsonarray.length() > 0) {
                for (int i = 0; i < jsonarray.length(); i++) {
                    JSONObject jsOnjectdoc = jsonarray.getJSONObject(i);

                    String town_code = jsOnjectdoc.optString("town_code");
                    if (("," + town_code + ",").indexOf("," + Dcrdatas.str_clusterid + ",") > -1) {
                        String id = jsOnjectdoc.optString("id");
                        String name = jsOnjectdoc.optString("name");
                        String town_name = jsOnjectdoc.optString("town_name");

                        if (!(("," + tempList).indexOf("," + id + ",") >= 0)) {
                            Boolean IsChecked = (";" + Dcrdatas.missed_selected_dcr_code).indexOf(";" + id + "~" +
                                    index + "~" + check + "~") > -1;
                            Doctorlistclass doclistt = new Doctorlistclass(name, id, "", town_code, town_name, "",
                                    "", IsChecked);
                            doclist.add(doclistt);
                            tempList = tempList + id + ",";
                        }
                    }
                }

                // A copy of the unlisted result is kept in doclisttempundoc, so it survives the
                // next parse replacing doclist.
                doclisttempundoc.clear();
                doclisttempundoc.addAll(doclist);
                missadapter.notifyDataSetChanged();
                Log.d("doclist", doclist.size() + "  ");
            }

            arrayList = new ArrayList<>();
            arrayList.addAll(doclist);
            missadapter.notifyDataSetChanged();
            if (doclist.size() == 0) {

                Toast.makeText(getActivity(), getResources().getString(R.string.no) + " " +
                                Shared_Preference_Common.getNLCapFromSP(getActivity()) + " " + getResources().getString(R.string.found),
                        Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
