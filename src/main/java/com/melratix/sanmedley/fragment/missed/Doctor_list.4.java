package com.melratix.sanmedley.fragment.missed;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import com.melratix.sanmedley.R;
import com.melratix.sanmedley.adapter.Misseddoctorlistadapter;
import com.melratix.sanmedley.common.Dcrdatas;
import com.melratix.sanmedley.common.Shared_Preference_Common;
import com.melratix.sanmedley.listener.OnCheckDoctorListener;
import com.melratix.sanmedley.modelclass.Doctorlistclass;
import java.util.ArrayList;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fragment listing doctors for missed calls. Parses JSON lists of doctors, hospitals and
 * clusters into the doctor lists, filters the doctor list by search text, and tracks how
 * many doctors are checked.
 */
public class Doctor_list extends Fragment implements OnCheckDoctorListener {

    /**
     * These lists are static, so every instance of this fragment shares them. doclist is cleared
     * and refilled in place, and the adapter is notified after each change. The temp lists hold a
     * snapshot of doclist for each source.
     */
    public static ArrayList<Doctorlistclass> doclist = new ArrayList<>();
    public static ArrayList<Doctorlistclass> doclisttempundoc = new ArrayList<>();
    public static ArrayList<Doctorlistclass> doclisttempcip = new ArrayList<>();
    public static ArrayList<Doctorlistclass> doclisttemphosp = new ArrayList<>();
    Misseddoctorlistadapter missadapter;
    private int i_doctor_count;

    TextView tv_Ok;
    ArrayList<Doctorlistclass> arrayList;
    ArrayList<String> cip_list = new ArrayList<>();
    ArrayList<String> cip_listid = new ArrayList<>();
    ArrayList<String> hosp_list = new ArrayList<>();
    ArrayList<String> hosp_listid = new ArrayList<>();

    EditText et_search;

    ArrayList<String> clusterid = new ArrayList<>();
    ArrayList<String> clustcode = new ArrayList<>();
    ArrayList<String> towncode = new ArrayList<>();
    ArrayList<JSONObject> ciptowncode = new ArrayList<>();


    /**
     * Fills doclist with doctors whose town_code shares a cluster with the comma-separated
     * Dcrdatas.multicluster, one row per id. sdpos and subPosition form part of the key that marks
     * a row as already selected.
     */
    private void parseJsonDataUnlisted_Multi(final String response, final int sdpos, String subPosition ) {

        try {
            JSONArray jsonArray = new JSONArray(response);
            doclist.clear();
            String str_memid = "";

            if (jsonArray.length() > 0) {

                for (int j = 0; j < jsonArray.length(); j++) {

                    JSONObject jsonObject_cip = jsonArray.getJSONObject(j);
                    String town_code = jsonObject_cip.optString("town_code");
                    // An empty multicluster splits into one empty string, which matches only a
                    // town_code that is empty or has an empty token.
                    String[] str_town_code = Dcrdatas.multicluster.split(",");

                    for (int l = 0; l < str_town_code.length; l++) {


                        // Commas on both sides make this a whole-token match. For example,
                        // town_code "12,34" becomes ",12,34,", which contains ",34," but not
                        // ",3,", so cluster 3 does not match cluster 34.
                        if (("," + town_code + ",").indexOf("," + str_town_code[l] + ",") > -1) {


                            String user_code = jsonObject_cip.optString("id");
                            String doctorname_cip = jsonObject_cip.optString("name");
                            String clustname_cip = jsonObject_cip.optString("town_name");


                            // each doctor is added only once, even when several clusters match
                            if (("," + str_memid).indexOf("," + user_code + ",") < 0) {

                                boolean Isselected = false;
                                // Selection keys in missed_selected_dcr_code are separated by ";"
                                // and start with "id~sdpos~subPosition~". The leading ";" lets the
                                // first entry match, and the trailing "~" stops id 1 from matching
                                // a key for id 12. For example, ";12~3~0~..." contains ";12~3~0~".
                                if ((";" + Dcrdatas.missed_selected_dcr_code).indexOf(";" + user_code + "~" + sdpos + "~" + subPosition + "~") > -1) {

                                    Isselected = true;
                                } else {
                                    Isselected = false;
                                }

                                Doctorlistclass doctorlistclass = new Doctorlistclass("" + doctorname_cip, "" + user_code, "", "" + town_code, clustname_cip, "", "", Isselected);

                                doclist.add(doctorlistclass);

                                // str_memid grows as "a,b,". Prefixing "," when searching lets the
                                // first id match as a whole token too. For example, ",12,5,"
                                // contains ",5," but not ",2,".
                                str_memid = str_memid + user_code + ",";
                            }
                        }
                    }
                }

                // The snapshot is taken only when the response has elements. An empty array clears
                // doclist but leaves the previous snapshot in place.
                doclisttempundoc.clear();
                doclisttempundoc.addAll(doclist);
                missadapter.notifyDataSetChanged();
                Log.d("doclist", String.valueOf(doclist.size()) + "  ");
            }


            // arrayList must be a separate copy. filter clears doclist and refills it from
            // arrayList, so sharing one list would empty both. filter needs one of the parsers to
            // have set it first.
            arrayList = new ArrayList<>();
            arrayList.addAll(doclist);
            missadapter.notifyDataSetChanged();
            if (doclist.size() == 0) {
                // Shown after every parse that leaves doclist empty, including one where the
                // response had elements but none matched.
                Toast.makeText(getActivity(), getResources().getString(R.string.no) + " " + Shared_Preference_Common.getNLCapFromSP(getActivity()) + " " + getResources().getString(R.string.found), Toast.LENGTH_SHORT).show();

            }
        } catch (Exception e) {
            // A malformed response throws in the JSONArray constructor before doclist is cleared,
            // so the old rows stay. A failure later leaves doclist partly filled.
            e.printStackTrace();
        }
    }

    /**
     * Builds doclist from doctors whose hospital_code refers to entries in ciptowncode. Doctors
     * with an empty hospital_code are skipped.
     */
    private void parseJsonDataCip_single(final String response, final int sdpos, String subPosition) {

        try {
            JSONArray jsonArray = new JSONArray(response);
            doclist.clear();


            if (jsonArray.length() > 0) {

                // Copies the current cluster id into strclusteridnew whenever the response has
                // elements.
                Dcrdatas.strclusteridnew = Dcrdatas.str_clusterid;
                String str_memco_id = "";

                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject = jsonArray.getJSONObject(i);

                    String hospital_code = jsonObject.optString("hospital_code");


                    if (!hospital_code.equalsIgnoreCase("")) {
                        // A comma list of hospital codes is matched code by code against
                        // ciptowncode ids, ignoring case, and the hospital name comes from the
                        // matched entry. A single code is matched as a whole token, and the
                        // hospital name comes from the doctor's own hospital_name, or "-" when
                        // that is empty.
                        if (hospital_code.contains(",")) {
                            String[] str_shosp_code = hospital_code.split(",");
                            if (str_shosp_code.length > 0) {
                                for (int l = 0; l < str_shosp_code.length; l++) {
                                    for (int k = 0; k < ciptowncode.size(); k++) {

                                        JSONObject jsonObject_hosp_code = ciptowncode.get(k);
                                        String user_code_hos = jsonObject_hosp_code.optString("id");
                                        String hosp_name = jsonObject_hosp_code.optString("name");

                                        if (user_code_hos.equalsIgnoreCase(str_shosp_code[l])) {

                                            String user_code_cip = jsonObject.optString("id");
                                            String doctorname_cip = jsonObject.optString("name");
                                            String clustname_cip = jsonObject_hosp_code.optString("town_name");
                                            String clustercode_cip = jsonObject_hosp_code.optString("town_code");

                                            cip_list.add(user_code_cip + "~" + doctorname_cip + "~" + clustercode_cip + "~" + clustname_cip + "~" + hosp_name);

                                            cip_listid.add(doctorname_cip);

                                            // Single mode keeps one row per doctor id even when
                                            // several hospital codes match. cip_list still gets an
                                            // entry for every match.
                                            if (("," + str_memco_id).indexOf("," + user_code_cip + ",") < 0) {

                                                boolean Isselected = false;
                                                if ((";" + Dcrdatas.missed_selected_dcr_code).indexOf(";" + user_code_cip + "~" + sdpos + "~" + subPosition + "~") > -1) {

                                                    Isselected = true;
                                                } else {
                                                    Isselected = false;
                                                }

                                                Doctorlistclass doctorlistclass = new Doctorlistclass("" + doctorname_cip, "" + user_code_cip, "", "" + clustercode_cip, clustname_cip, "", hosp_name, Isselected);

                                                doclist.add(doctorlistclass);

                                                str_memco_id = str_memco_id + user_code_cip + ",";

                                            }
                                        }
                                    }
                                }
                            }


                        } else {

                            for (int k = 0; k < ciptowncode.size(); k++) {


                                JSONObject jsonObject_cip = ciptowncode.get(k);
                                String town_code = jsonObject_cip.optString("id");
                                if (("," + hospital_code + ",").indexOf("," + town_code + ",") > -1) {


                                    String user_code = jsonObject.optString("id");
                                    String doctorname_cip = jsonObject.optString("name");
                                    String clustname_cip = jsonObject_cip.optString("town_name");
                                    String clustercode_cip = jsonObject_cip.optString("town_code");
                                    String sfcode = jsonObject_cip.optString("SF_Code");
                                    String str_hosp_name = "";

                                    if (jsonObject.optString("hospital_name").equalsIgnoreCase("")) {

                                        str_hosp_name = "-";

                                    } else {
                                        str_hosp_name = jsonObject.optString("hospital_name");
                                    }

                                    cip_list.add(user_code + "~" + doctorname_cip + "~" + clustercode_cip + "~" + clustname_cip + "~" + str_hosp_name);

                                    cip_listid.add(doctorname_cip);

                                    if (("," + str_memco_id).indexOf("," + user_code + ",") < 0) {

                                        boolean Isselected = false;
                                        // In this branch the key checked is id~sdpos~SF_Code~town
                                        // code, not subPosition. SF_Code and the town code come
                                        // from the matched ciptowncode entry. With no "~" after
                                        // the town code, it matches any key whose town code starts
                                        // with it.
                                        if ((";" + Dcrdatas.missed_selected_dcr_code).indexOf(";" + user_code + "~" + sdpos + "~" + sfcode + "~" + clustercode_cip) > -1) {

                                            Isselected = true;
                                        } else {
                                            Isselected = false;
                                        }

                                        Doctorlistclass doctorlistclass = new Doctorlistclass("" + doctorname_cip, "" + user_code, "", clustercode_cip, clustname_cip, "", str_hosp_name, Isselected);

                                        doclist.add(doctorlistclass);

                                        str_memco_id = str_memco_id + user_code + ",";
                                    }
                                }

                            }
                        }


                    }


                }

                doclisttempcip.clear();
                doclisttempcip.addAll(doclist);
                missadapter.notifyDataSetChanged();
                Log.d("doclist", String.valueOf(doclist.size()) + "  ");
            }


            arrayList = new ArrayList<>();
            arrayList.addAll(doclist);

            missadapter.notifyDataSetChanged();
            if (doclist.size() == 0) {
                Toast.makeText(getActivity(), getResources().getString(R.string.no) + " " + Shared_Preference_Common.getCipCaptionNeedFromSP(getActivity()) + " " + getResources().getString(R.string.found), Toast.LENGTH_SHORT).show();

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Uses the same matching as parseJsonDataCip_single, but builds the rows afterwards from
     * cip_list rather than while matching.
     */
    private void parseJsonDataCip_Multi(final String response, final int sdpos, String subPosition) {

        try {
            JSONArray jsonArray = new JSONArray(response);
            doclist.clear();

            if (jsonArray.length() > 0) {

                Dcrdatas.strclusteridnew = Dcrdatas.str_clusterid;

                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject = jsonArray.getJSONObject(i);

                    String hospital_code = jsonObject.optString("hospital_code");


                    if (!hospital_code.equalsIgnoreCase("")) {
                        if (hospital_code.contains(",")) {
                            String[] str_shosp_code = hospital_code.split(",");
                            if (str_shosp_code.length > 0) {
                                for (int l = 0; l < str_shosp_code.length; l++) {
                                    for (int k = 0; k < ciptowncode.size(); k++) {

                                        JSONObject jsonObject_hosp_code = ciptowncode.get(k);
                                        String user_code_hos = jsonObject_hosp_code.optString("id");
                                        String hosp_name = jsonObject_hosp_code.optString("name");

                                        if (user_code_hos.equalsIgnoreCase(str_shosp_code[l])) {

                                            String user_code_cip = jsonObject.optString("id");
                                            String doctorname_cip = jsonObject.optString("name");
                                            String clustname_cip = jsonObject_hosp_code.optString("town_name");
                                            String clustercode_cip = jsonObject_hosp_code.optString("town_code");

                                            cip_list.add(user_code_cip + "~" + doctorname_cip + "~" + clustercode_cip + "~" + clustname_cip + "~" + hosp_name);

                                            cip_listid.add(doctorname_cip);
                                        }


                                    }
                                }
                            }


                        } else {

                            for (int k = 0; k < ciptowncode.size(); k++) {


                                JSONObject jsonObject_cip = ciptowncode.get(k);

                                if (("," + hospital_code + ",").contains("," + jsonObject_cip.optString("id") + ",")) {


                                    String user_code = jsonObject.optString("id");
                                    String doctorname_cip = jsonObject.optString("name");
                                    String clustname_cip = jsonObject_cip.optString("town_name");
                                    String clustercode_cip = jsonObject_cip.optString("town_code");
                                    // An empty hospital name becomes "-" so the fifth "~" field is
                                    // never empty. String.split drops trailing empty strings, and
                                    // strcip_list[4] below relies on five fields.
                                    String str_hosp_name = jsonObject.optString("hospital_name").equalsIgnoreCase("") ? "-"
                                            : jsonObject.optString("hospital_name");
                                    cip_list.add(user_code + "~" + doctorname_cip + "~" + clustercode_cip + "~" + clustname_cip + "~" + str_hosp_name);

                                    cip_listid.add(doctorname_cip);
                                }

                            }
                        }


                    }


                }

                // entries are "id~name~town code~town name~hospital name"
                for (int i = 0; i < cip_list.size(); i++) {
                    // Unlike the single-mode parser, rows here are not deduplicated by id, so a
                    // doctor linked to several hospitals gets one row per match. Every entry in
                    // cip_list is used, including ones added by earlier calls, because nothing
                    // here clears it.
                    String[] strcip_list = cip_list.get(i).split("~");

                    boolean Isselected = false;
                    if ((";" + Dcrdatas.missed_selected_dcr_code).indexOf(";" + strcip_list[0] + "~" + sdpos + "~" + subPosition + "~") > -1
                    ) {

                        Isselected = true;
                    } else {
                        Isselected = false;
                    }

                    Doctorlistclass doctorlistclass = new Doctorlistclass("" + strcip_list[1], "" + strcip_list[0], "", "" + strcip_list[2], strcip_list[3], "", strcip_list[4], Isselected);

                    doclist.add(doctorlistclass);

                }

                doclisttempcip.clear();
                doclisttempcip.addAll(doclist);
                missadapter.notifyDataSetChanged();
                Log.d("doclist", String.valueOf(doclist.size()) + "  ");
            }


            arrayList = new ArrayList<>();
            arrayList.addAll(doclist);

            missadapter.notifyDataSetChanged();
            if (doclist.size() == 0) {
                Toast.makeText(getActivity(), getResources().getString(R.string.no) + " " + Shared_Preference_Common.getCipCaptionNeedFromSP(getActivity()) + " " + getResources().getString(R.string.found), Toast.LENGTH_SHORT).show();

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fills doclist and hosp_list from the doctors in Dcrdatas.str_clusterid, one doclist row per
     * id.
     */
    private void parseJsonDataHosp_single(final String response, final int sdpos, String subPosition) {

        try {
            JSONArray jsonArray = new JSONArray(response);
            doclist.clear();
            String str_memid = "";
            if (jsonArray.length() > 0) {


                for (int j = 0; j < jsonArray.length(); j++) {

                    JSONObject object = jsonArray.getJSONObject(j);


                    String str_town_code = object.optString("town_code");


                    // Only doctors whose comma-separated town_code contains Dcrdatas.str_clusterid
                    // as a whole token are kept.
                    if (("," + str_town_code + ",").indexOf("," + Dcrdatas.str_clusterid + ",") > -1) {

                        String user_code_cip = object.optString("id");

                        String doctorname_cip = object.optString("name");
                        String clustname_cip = object.optString("town_name");


                        // hosp_list is appended to here and is not cleared anywhere in this class.
                        // parseJsonDataHosp_Multi adds every entry in it to doclist after its own
                        // rows, without the id check.
                        hosp_list.add(user_code_cip + "~" + doctorname_cip + "~" + str_town_code + "~" + clustname_cip);

                        hosp_listid.add(doctorname_cip);


                        if (("," + str_memid).indexOf("," + user_code_cip + ",") < 0) {

                            boolean Isselected = false;
                            if ((";" + Dcrdatas.missed_selected_dcr_code).indexOf(";" + user_code_cip + "~" + sdpos + "~" + subPosition + "~") > -1) {

                                Isselected = true;
                            } else {
                                Isselected = false;
                            }

                            Doctorlistclass doctorlistclass = new Doctorlistclass("" + doctorname_cip, "" + user_code_cip, "", "" + str_town_code, clustname_cip, "", "", Isselected);

                            doclist.add(doctorlistclass);

                            str_memid = str_memid + user_code_cip + ",";
                        }


                    }


                }

                doclisttemphosp.clear();
                doclisttemphosp.addAll(doclist);
                missadapter.notifyDataSetChanged();
                Log.d("doclist", String.valueOf(doclist.size()) + "  ");
            }


            arrayList = new ArrayList<>();
            arrayList.addAll(doclist);
            missadapter.notifyDataSetChanged();
            if (doclist.size() == 0) {
                Toast.makeText(getActivity(), getResources().getString(R.string.no) + " " + Shared_Preference_Common.getHospCaptionNeedFromSP(getActivity()) + " " + getResources().getString(R.string.found), Toast.LENGTH_SHORT).show();

            }
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * Adds each doctor whose town_code shares a cluster with Dcrdatas.multicluster once, then
     * appends a row for every hosp_list entry.
     */
    private void parseJsonDataHosp_Multi(final String response, final int sdpos, String subPosition) {

        try {
            JSONArray jsonArray = new JSONArray(response);
            doclist.clear();
            String str_memid = "";
            if (jsonArray.length() > 0) {


                Dcrdatas.strclusteridnew = Dcrdatas.str_clusterid;

                for (int j = 0; j < jsonArray.length(); j++) {

                    JSONObject object = jsonArray.getJSONObject(j);


                    String str_town_code = object.optString("town_code");
                    String[] strclusttemp = Dcrdatas.multicluster.split(",");

                    for (int l = 0; l < strclusttemp.length; l++) {


                        if (("," + str_town_code + ",").indexOf("," + strclusttemp[l] + ",") > -1) {

                            String user_code_cip = object.optString("id");

                            String doctorname_cip = object.optString("name");
                            String clustname_cip = object.optString("town_name");


                            if (("," + str_memid).indexOf("," + user_code_cip + ",") < 0) {


                                boolean Isselected = false;
                                if ((";" + Dcrdatas.missed_selected_dcr_code).indexOf(";" + user_code_cip + "~" + sdpos + "~" + subPosition + "~") > -1) {

                                    Isselected = true;
                                } else {
                                    Isselected = false;
                                }

                                Doctorlistclass doctorlistclass = new Doctorlistclass("" + doctorname_cip, "" + user_code_cip, "", "" + str_town_code, clustname_cip, "", "", Isselected);

                                doclist.add(doctorlistclass);

                                str_memid = str_memid + user_code_cip + ",";
                            }
                        }
                    }

                }

                // entries are "id~name~town code~town name"
                for (int j = 0; j < hosp_list.size(); j++) {
                    // An empty town name leaves only three fields after split. strdoctemp[3] then
                    // throws, and the outer catch ends the parse before the snapshot and arrayList
                    // are updated.
                    String[] strdoctemp = hosp_list.get(j).split("~");

                    boolean Isselected = false;
                    if ((";" + Dcrdatas.missed_selected_dcr_code).indexOf(";" + strdoctemp[0] + "~" + sdpos + "~" + subPosition + "~") > -1) {

                        Isselected = true;
                    } else {
                        Isselected = false;
                    }

                    Doctorlistclass doctorlistclass = new Doctorlistclass("" + strdoctemp[1], "" + strdoctemp[0], "", "" + strdoctemp[2], strdoctemp[3], "", "", Isselected);

                    doclist.add(doctorlistclass);
                }

                doclisttemphosp.clear();
                doclisttemphosp.addAll(doclist);
                missadapter.notifyDataSetChanged();
                Log.d("doclist", String.valueOf(doclist.size()) + "  ");
            }


            arrayList = new ArrayList<>();
            arrayList.addAll(doclist);
            missadapter.notifyDataSetChanged();
            if (doclist.size() == 0) {
                Toast.makeText(getActivity(), getResources().getString(R.string.no) + " " + Shared_Preference_Common.getHospCaptionNeedFromSP(getActivity()) + " " + getResources().getString(R.string.found), Toast.LENGTH_SHORT).show();

            }
        } catch (Exception e) {
            e.printStackTrace();
        }


    }


    /**
     * Each call registers another watcher, so calling it twice runs filter twice per edit.
     */
    private void doSearch() {

        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {


            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String text = et_search.getText().toString().toLowerCase(Locale.getDefault());
                filter(text);

                Log.d("Printlog", "example log");
            }
        });
    }

    /**
     * Shows the rows of arrayList whose name contains the text, in their original order. Empty
     * text restores all rows.
     */
    public void filter(String charText) {
        // Lowercased here as well, so callers other than doSearch may pass text in any case.
        charText = charText.toLowerCase(Locale.getDefault());
        doclist.clear();

        if (charText.length() == 0) {
            doclist.addAll(arrayList);
        } else {
            for (int i = 0; i < arrayList.size(); i++) {
                if (arrayList.get(i).getStrdoc().toLowerCase()
                        .contains(charText)) {
                    doclist.add(arrayList.get(i));
                }
            }
        }
        missadapter.notifyDataSetChanged();
    }

    @Override
    public void doctor_addClass(Doctorlistclass doctorproductclass) {
        // The count is not reset when a list is reparsed; it changes only on check and uncheck
        // events.
        i_doctor_count = i_doctor_count + 1;
        Log.e("Checked doc", "docter checked" + i_doctor_count);
        enableDisableNext();

    }

    /**
     * A null argument is ignored, and the count is left unchanged.
     */
    @Override
    public void doctor_removeClass(Doctorlistclass doctorproductclass) {

        if (doctorproductclass != null) {

            i_doctor_count = i_doctor_count - 1;
            enableDisableNext();

            Log.e("UNChecked doc", "docter unchecked" + i_doctor_count);
        }

    }


    /**
     * tv_Ok stays disabled at zero or below, so a count pushed negative also disables it.
     */
    private void enableDisableNext() {
        if (i_doctor_count > 0) {
            tv_Ok.setEnabled(true);
        } else {
            tv_Ok.setEnabled(false);
        }
    }

    /**
     * Fills three parallel lists with matching indexes: clustcode gets "id", towncode gets
     * "TCodes" and clusterid gets "name". An empty array adds "" to clustcode and towncode only,
     * so clusterid is then one entry shorter.
     */
    private void parseJsonDataclust(String response) {
        try {
            // JSON errors are only printed here. Other exceptions reach the outer catch, which
            // shows a toast.
            try {
                JSONArray jsonarray = new JSONArray(response);
                clustcode.clear();
                towncode.clear();
                clusterid.clear();
                if (jsonarray.length() > 0) {

                    for (int i = 0; i < jsonarray.length(); i++) {
                        JSONObject jsonobject = jsonarray.getJSONObject(i);
                        String code = jsonobject.optString("TCodes");
                        String id = jsonobject.optString("id");
                        String name = jsonobject.optString("name");
                        clustcode.add(id);
                        towncode.add(code);
                        clusterid.add(name);
                    }
                } else {
                    clustcode.add("");
                    towncode.add("");
                }


            } catch (JSONException e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            Log.d("Item Detailsinput1", e.getMessage());
            Toast.makeText(getActivity(), getResources().getString(R.string.somthingwrong) + e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

}
