package com.melratix.sanmedley.fragment.missed;
import android.util.Log;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import com.melratix.sanmedley.adapter.Misseddoctorlistadapter;
import com.melratix.sanmedley.common.Dcrdatas;
import com.melratix.sanmedley.listener.OnCheckDoctorListener;
import com.melratix.sanmedley.modelclass.Doctorlistclass;
import com.melratix.sanmedley.modelclass.Multicheckclass;
import com.melratix.sanmedley.modelclass.Todaycalldetailsclass;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Fragment for the missed-doctor list. Its three parsers read one kind of today's call response
 * each, record each row's SDP in clust, and refresh missadapter.
 */
public class Doctor_list extends Fragment implements OnCheckDoctorListener{

    Misseddoctorlistadapter missadapter;
    /**
     * Static, so every instance of this fragment and any other class share one list. The parsers
     * read it at the same index as clust.
     */
    public static ArrayList<Doctorlistclass> doclist = new ArrayList<>();
    /**
     * Holds the SDP of each row of the last non-empty response, in row order. All three parsers
     * share it, so the latest non-empty response wins.
     */
    ArrayList<String> clust = new ArrayList<>();

    /**
     * Every key read without a guard must be present. getString throws on a missing key, and the
     * catch then ends the whole parse with a toast. Rows already read stay in clust.
     */
    private void parseJsonDatatodaycallsche(String jsonArrayResponse) {
        Log.d("parseJsoncallschemist",jsonArrayResponse);
        try {
            JSONArray arrayofjson = new JSONArray(jsonArrayResponse);

            // An empty array leaves clust and the adapter as they were, so the previous response's
            // clusters remain.
            if (arrayofjson.length() > 0) {
                clust.clear();
                for (int i = 0; i < arrayofjson.length(); i++) {
                    JSONObject jsonobjects = arrayofjson.getJSONObject(i);
                    Todaycalldetailsclass detaillist = new Todaycalldetailsclass();
                    detaillist.setStrtrans_sno(jsonobjects.getString("Trans_SlNo"));
                    detaillist.setStrtrans_detailsl_no(jsonobjects.getString("Trans_Detail_Slno"));
                    detaillist.setStrsf_code(jsonobjects.getString("sf_code"));
                    detaillist.setStrtrans_detail_info_type(jsonobjects.getString("Trans_Detail_Info_Type"));
                    detaillist.setStrTrans_Detail_Info_Code(jsonobjects.getString("Trans_Detail_Info_Code"));
                    detaillist.setStrpob(jsonobjects.getString("POB"));
                    detaillist.setStrworked_with_code(jsonobjects.getString("Worked_with_Code"));
                    detaillist.setStrWorked_with_Name(jsonobjects.getString("Worked_with_Name"));
                    detaillist.setStrActivity_Remarks(jsonobjects.getString("Activity_Remarks"));
                    detaillist.setStrDivision_Code(jsonobjects.getString("Division_Code"));
                    detaillist.setStrTrans_Detail_Name(jsonobjects.getString("Trans_Detail_Name"));
                    detaillist.setStrSDP_Name(jsonobjects.getString("SDP_Name"));
                    detaillist.setStrSDP(jsonobjects.getString("SDP"));
                    // Added in row order, so clust index i always refers to row i of this
                    // response.
                    clust.add(jsonobjects.getString("SDP"));
                    detaillist.setStrAdditional_Prod_Code(jsonobjects.getString("Additional_Prod_Code"));
                    detaillist.setStrAdditional_Prod_Dtls(jsonobjects.getString("Additional_Prod_Dtls"));
                    detaillist.setStrAdditional_Gift_Code(jsonobjects.getString("Additional_Gift_Code"));
                    detaillist.setStrAdditional_Gift_Dtl(jsonobjects.getString("Additional_Gift_Dtl"));
                    detaillist.setStrsession(jsonobjects.getString("Session"));
                    // For a JSON null, getString returns the text "null", which this check skips.
                    // A nested object comes back as its JSON text and passes, and getJSONObject
                    // then reads it. A non-null value that is not an object makes getJSONObject
                    // throw.
                    if (jsonobjects.getString("vstTime") != null && !jsonobjects.getString("vstTime").isEmpty() && !jsonobjects.getString("vstTime").equals("null")) {
                        JSONObject jsonobjectsvstTime = jsonobjects.getJSONObject("vstTime");
                        detaillist.setStrdate_Vst(jsonobjectsvstTime.getString("date"));
                        detaillist.setStrtimezone_type_Vst(jsonobjectsvstTime.getString("timezone_type"));
                        detaillist.setStrtimezone_Vst(jsonobjectsvstTime.getString("timezone"));
                    }
                    if (jsonobjects.getString("ModTime") != null && !jsonobjects.getString("ModTime").isEmpty() && !jsonobjects.getString("ModTime").equals("null")) {
                        Log.d("ModTime",jsonobjects.getString("ModTime"));
                        JSONObject obj = jsonobjects.getJSONObject("ModTime");
                        detaillist.setStrdate_ModTime(obj.getString("date"));
                        detaillist.setStrtimezone_type_ModTime(obj.getString("timezone_type"));
                        detaillist.setStrtimezone_ModTime(obj.getString("timezone"));
                    }

                    detaillist.setStrRx(jsonobjects.getString("Rx"));

                    detaillist.setStrlati(jsonobjects.getString("lati"));
                    detaillist.setStrlong(jsonobjects.getString("long"));
                    detaillist.setStrEntry_Mode(jsonobjects.getString("Entry_Mode"));
                    detaillist.setStrDataSF(jsonobjects.getString("DataSF"));
                    detaillist.setStrGeoAddrs(jsonobjects.getString("GeoAddrs"));

                    // ATime is read without the null check used for the other dates. A null or
                    // missing ATime throws and ends the parse in the catch.
                    JSONObject jsonobjectsATime = jsonobjects.getJSONObject("ATime");
                    detaillist.setStrdate_at(jsonobjectsATime.getString("date"));
                    detaillist.setStrtimezone_type_at(jsonobjectsATime.getString("timezone_type"));
                    detaillist.setStrtimezone_at(jsonobjectsATime.getString("timezone"));

                    if (jsonobjects.getString("DCRDt") != null && !jsonobjects.getString("DCRDt").isEmpty() && !jsonobjects.getString("DCRDt").equals("null")) {
                        Log.d("DCRDt",jsonobjects.getString("DCRDt"));
                        JSONObject obj = jsonobjects.getJSONObject("DCRDt");
                        detaillist.setStrdate_DCRDt(obj.getString("date"));
                        detaillist.setStrtimezone_type_DCRDt(obj.getString("timezone_type"));
                        detaillist.setStrtimezone_DCRDt(obj.getString("timezone"));
                    }

                }
                // Logs each row whose SDP matches the current cluster. doclist is read at the same
                // index, so it needs more entries than the highest matching index. With 5 rows and
                // a match at i = 3, doclist needs at least 4 entries, or IndexOutOfBoundsException
                // lands in the catch.
                for (int i=0;i<clust.size();i++){
                    // str_clusterid sits on the left of equals, so it must be non-null here or the
                    // parse ends in the catch.
                    if (Dcrdatas.str_clusterid.equals(clust.get(i))) {
                        Log.d("test_doc",clust.get(i)+" , "+doclist.get(i).getStrdoc());
                    }
                }
                // missadapter must be assigned before a response is parsed; otherwise the
                // NullPointerException also ends in the toast.
                missadapter.notifyDataSetChanged();

            } else {
                Log.d("array", "Server Response Failed. Try again");
            }
        } catch (Exception e) {
            // Catches every exception, including JSON, index and null errors. The number in the
            // text tells the parsers apart: 444 here, 555 for stock, 666 for unlisted doctors.
            Toast.makeText(getActivity(), "Something went wrong 444 ", Toast.LENGTH_SHORT).show();
        }

    }
    /**
     * Reads the same fields as the first parser and adds Visit_Type. It also guards ATime, so a
     * null ATime does not abort this one.
     */
    private void parseJsonDatatodaycallsstock(String jsonArrayResponse) {
        Log.d("parseJsonDatatodaystoc",jsonArrayResponse);
        try {
            JSONArray arrayofjson = new JSONArray(jsonArrayResponse);
            Log.d("jsonlenthstock",String.valueOf(arrayofjson.length()));
            if (arrayofjson.length() > 0) {
                clust.clear();
                for (int i = 0; i < arrayofjson.length(); i++) {
                    JSONObject jsonobjects = arrayofjson.getJSONObject(i);
                    Todaycalldetailsclass detaillist = new Todaycalldetailsclass();
                    detaillist.setStrtrans_sno(jsonobjects.getString("Trans_SlNo"));
                    detaillist.setStrtrans_detailsl_no(jsonobjects.getString("Trans_Detail_Slno"));
                    detaillist.setStrsf_code(jsonobjects.getString("sf_code"));
                    detaillist.setStrtrans_detail_info_type(jsonobjects.getString("Trans_Detail_Info_Type"));
                    detaillist.setStrTrans_Detail_Info_Code(jsonobjects.getString("Trans_Detail_Info_Code"));
                    detaillist.setStrpob(jsonobjects.getString("POB"));
                    detaillist.setStrworked_with_code(jsonobjects.getString("Worked_with_Code"));
                    detaillist.setStrWorked_with_Name(jsonobjects.getString("Worked_with_Name"));
                    detaillist.setStrSDP(jsonobjects.getString("SDP"));
                    // Added in row order, as in the first parser, so clust index i matches row i.
                    clust.add(jsonobjects.getString("SDP"));
                    detaillist.setStrActivity_Remarks(jsonobjects.getString("Activity_Remarks"));
                    detaillist.setStrDivision_Code(jsonobjects.getString("Division_Code"));
                    detaillist.setStrVist_Type(jsonobjects.getString("Visit_Type"));

                    detaillist.setStrTrans_Detail_Name(jsonobjects.getString("Trans_Detail_Name"));
                    detaillist.setStrSDP_Name(jsonobjects.getString("SDP_Name"));

                    detaillist.setStrAdditional_Prod_Code(jsonobjects.getString("Additional_Prod_Code"));
                    detaillist.setStrAdditional_Prod_Dtls(jsonobjects.getString("Additional_Prod_Dtls"));

                    detaillist.setStrAdditional_Gift_Code(jsonobjects.getString("Additional_Gift_Code"));
                    detaillist.setStrAdditional_Gift_Dtl(jsonobjects.getString("Additional_Gift_Dtl"));

                    detaillist.setStrsession(jsonobjects.getString("Session"));
                    if (jsonobjects.getString("vstTime") != null && !jsonobjects.getString("vstTime").isEmpty() && !jsonobjects.getString("vstTime").equals("null")) {
                        JSONObject jsonobjectsvstTime = jsonobjects.getJSONObject("vstTime");
                        detaillist.setStrdate_Vst(jsonobjectsvstTime.getString("date"));
                        detaillist.setStrtimezone_type_Vst(jsonobjectsvstTime.getString("timezone_type"));
                        detaillist.setStrtimezone_Vst(jsonobjectsvstTime.getString("timezone"));
                    }
                    if (jsonobjects.getString("ModTime") != null && !jsonobjects.getString("ModTime").isEmpty() && !jsonobjects.getString("ModTime").equals("null")) {
                        Log.d("ModTime",jsonobjects.getString("ModTime"));
                        JSONObject obj = jsonobjects.getJSONObject("ModTime");
                        detaillist.setStrdate_ModTime(obj.getString("date"));
                        detaillist.setStrtimezone_type_ModTime(obj.getString("timezone_type"));
                        detaillist.setStrtimezone_ModTime(obj.getString("timezone"));
                    }

                    detaillist.setStrRx(jsonobjects.getString("Rx"));
                    detaillist.setStrlati(jsonobjects.getString("lati"));
                    detaillist.setStrlong(jsonobjects.getString("long"));
                    detaillist.setStrEntry_Mode(jsonobjects.getString("Entry_Mode"));
                    detaillist.setStrDataSF(jsonobjects.getString("DataSF"));
                    detaillist.setStrGeoAddrs(jsonobjects.getString("GeoAddrs"));
                    // A null or empty ATime leaves the at-fields unset instead of throwing.
                    if (jsonobjects.getString("ATime") != null && !jsonobjects.getString("ATime").isEmpty() && !jsonobjects.getString("ATime").equals("null")) {
                        JSONObject jsonobjectsATime = jsonobjects.getJSONObject("ATime");
                        detaillist.setStrdate_at(jsonobjectsATime.getString("date"));
                        detaillist.setStrtimezone_type_at(jsonobjectsATime.getString("timezone_type"));
                        detaillist.setStrtimezone_at(jsonobjectsATime.getString("timezone"));
                    }

                    if (jsonobjects.getString("DCRDt") != null && !jsonobjects.getString("DCRDt").isEmpty() && !jsonobjects.getString("DCRDt").equals("null")) {
                        Log.d("DCRDt",jsonobjects.getString("DCRDt"));
                        JSONObject obj = jsonobjects.getJSONObject("DCRDt");
                        detaillist.setStrdate_DCRDt(obj.getString("date"));
                        detaillist.setStrtimezone_type_DCRDt(obj.getString("timezone_type"));
                        detaillist.setStrtimezone_DCRDt(obj.getString("timezone"));
                    }

                }
                // Same index pairing with doclist as above: doclist needs more entries than the
                // highest matching index.
                for (int i=0;i<clust.size();i++){
                    if (Dcrdatas.str_clusterid.equals(clust.get(i))) {
                        Log.d("test_doc",clust.get(i)+" , "+doclist.get(i).getStrdoc());
                    }
                }
                missadapter.notifyDataSetChanged();

            } else {
                Log.d("array", "Server Response Failed. Try again");
            }
        } catch (Exception e) {
            Toast.makeText(getActivity(), "Something went wrong 555 ", Toast.LENGTH_SHORT).show();
        }

    }
    /**
     * Parses unlisted-doctor rows. These carry session, duration, product and gift fields, and
     * have no vstTime or ATime. They do carry ETime and tm.
     */
    private void parseJsonDatatodaycallsunlistdoc(String jsonArrayResponse) {
        Log.d("parseJsontodayunlist",jsonArrayResponse);
        try {
            JSONArray arrayofjson = new JSONArray(jsonArrayResponse);

            if (arrayofjson.length() > 0) {
                clust.clear();
                for (int i = 0; i < arrayofjson.length(); i++) {
                    JSONObject jsonobjects = arrayofjson.getJSONObject(i);
                    Todaycalldetailsclass detaillist = new Todaycalldetailsclass();
                    detaillist.setStrtrans_sno(jsonobjects.getString("Trans_SlNo"));
                    detaillist.setStrtrans_detailsl_no(jsonobjects.getString("Trans_Detail_Slno"));
                    detaillist.setStrsf_code(jsonobjects.getString("sf_code"));
                    detaillist.setStrtrans_detail_info_type(jsonobjects.getString("Trans_Detail_Info_Type"));
                    detaillist.setStrTrans_Detail_Info_Code(jsonobjects.getString("Trans_Detail_Info_Code"));
                    detaillist.setStrsession(jsonobjects.getString("Session"));
                    detaillist.setStrSession_Code(jsonobjects.getString("Session_Code"));

                    // The plain Time string is stored first. The ETime block below writes the same
                    // field, so when ETime is an object its date replaces this value. When ETime
                    // is null, Time stays.
                    detaillist.setStrdate_Time(jsonobjects.getString("Time"));
                    detaillist.setStrmin(jsonobjects.getString("Minutes"));
                    detaillist.setStrsec(jsonobjects.getString("Seconds"));

                    detaillist.setStrpob(jsonobjects.getString("POB"));

                    detaillist.setStrworked_with_code(jsonobjects.getString("Worked_with_Code"));
                    detaillist.setStrWorked_with_Name(jsonobjects.getString("Worked_with_Name"));

                    detaillist.setStrProduct_Code(jsonobjects.getString("Product_Code"));
                    detaillist.setStrProduct_Detail(jsonobjects.getString("Product_Detail"));

                    detaillist.setStrAdditional_Prod_Code(jsonobjects.getString("Additional_Prod_Code"));
                    detaillist.setStrAdditional_Prod_Dtls(jsonobjects.getString("Additional_Prod_Dtls"));

                    detaillist.setStrGift_Code(jsonobjects.getString("Gift_Code"));
                    detaillist.setStrGift_Name(jsonobjects.getString("Gift_Name"));
                    detaillist.setStrGift_Qty(jsonobjects.getString("Gift_Qty"));

                    detaillist.setStrAdditional_Gift_Code(jsonobjects.getString("Additional_Gift_Code"));
                    detaillist.setStrAdditional_Gift_Dtl(jsonobjects.getString("Additional_Gift_Dtl"));
                    detaillist.setStrPOB_Value(jsonobjects.getString("POB_Value"));
                    detaillist.setStrSDP(jsonobjects.getString("SDP"));
                    // Added in row order so that clust and the response rows share indexes.
                    clust.add(jsonobjects.getString("SDP"));
                    detaillist.setStrActivity_Remarks(jsonobjects.getString("Activity_Remarks"));
                    detaillist.setStrDivision_Code(jsonobjects.getString("Division_Code"));
                    detaillist.setStrTrans_Detail_Name(jsonobjects.getString("Trans_Detail_Name"));
                    detaillist.setStrSDP_Name(jsonobjects.getString("SDP_Name"));
                    detaillist.setStrRx(jsonobjects.getString("Rx"));
                    if (jsonobjects.getString("ModTime") != null && !jsonobjects.getString("ModTime").isEmpty() && !jsonobjects.getString("ModTime").equals("null")) {
                        Log.d("ModTime",jsonobjects.getString("ModTime"));
                        JSONObject obj = jsonobjects.getJSONObject("ModTime");
                        detaillist.setStrdate_ModTime(obj.getString("date"));
                        detaillist.setStrtimezone_type_ModTime(obj.getString("timezone_type"));
                        detaillist.setStrtimezone_ModTime(obj.getString("timezone"));
                    }
                    detaillist.setStrlati(jsonobjects.getString("lati"));
                    detaillist.setStrlong(jsonobjects.getString("long"));
                    detaillist.setStrEntry_Mode(jsonobjects.getString("Entry_Mode"));
                    detaillist.setStrDataSF(jsonobjects.getString("DataSF"));
                    detaillist.setStrGeoAddrs(jsonobjects.getString("GeoAddrs"));
                    // Must stay after the Time assignment above, or Time would overwrite the ETime
                    // date.
                    if (jsonobjects.getString("ETime") != null && !jsonobjects.getString("ETime").isEmpty() && !jsonobjects.getString("ETime").equals("null")) {
                        JSONObject jsonobjectsTime = jsonobjects.getJSONObject("ETime");
                        detaillist.setStrdate_Time(jsonobjectsTime.getString("date"));
                        detaillist.setStrtime_zone_type_Time(jsonobjectsTime.getString("timezone_type"));
                        detaillist.setStrtime_zone_Time(jsonobjectsTime.getString("timezone"));
                        Log.d("Time",  jsonobjectsTime.getString("date"));
                    }


                    if (jsonobjects.getString("DCRDt") != null && !jsonobjects.getString("DCRDt").isEmpty() && !jsonobjects.getString("DCRDt").equals("null")) {
                        Log.d("DCRDt",jsonobjects.getString("DCRDt"));
                        JSONObject obj = jsonobjects.getJSONObject("DCRDt");
                        detaillist.setStrdate_DCRDt(obj.getString("date"));
                        detaillist.setStrtimezone_type_DCRDt(obj.getString("timezone_type"));
                        detaillist.setStrtimezone_DCRDt(obj.getString("timezone"));
                    }

                    // tm has its own date and zone fields, so it never overwrites the Time value.
                    if (jsonobjects.getString("tm") != null && !jsonobjects.getString("tm").isEmpty() && !jsonobjects.getString("tm").equals("null")) {
                        Log.d("tmvalue",  jsonobjects.getString("tm"));
                        JSONObject jsonobjectstm = jsonobjects.getJSONObject("tm");
                        detaillist.setStrdate_tm(jsonobjectstm.getString("date"));
                        detaillist.setStrtime_zone_type_tm(jsonobjectstm.getString("timezone_type"));
                        detaillist.setStrtime_zone_tm(jsonobjectstm.getString("timezone"));
                        Log.d("Date11111111111",  jsonobjectstm.getString("date"));
                    }

                }
                // Same pairing: the index into clust is used on doclist, so doclist must be at
                // least as long as the matching positions need.
                for (int i=0;i<clust.size();i++){
                    if (Dcrdatas.str_clusterid.equals(clust.get(i))) {
                        Log.d("test_doc",clust.get(i)+" , "+doclist.get(i).getStrdoc());
                    }
                }
                missadapter.notifyDataSetChanged();

            } else {
                Log.d("array", "Server Response Failed. Try again");
            }

        } catch (Exception e) {
            // Unlike the other two parsers, this toast appends the exception message.
            Toast.makeText(getActivity(), "Something went wrong  666"+e.getMessage(), Toast.LENGTH_SHORT).show();
        }

    }
    /**
     * Sorts the given list in place and returns nothing; the caller's list is reordered.
     */
    public void sortlist(ArrayList<Multicheckclass> arrayget){
        Collections.sort(arrayget, new Comparator<Multicheckclass>() {
            @Override
            public int compare(Multicheckclass multicheckclass, Multicheckclass t1) {
                // Case-insensitive by lowercasing both names with the default locale. Names that
                // differ only in case compare as 0, and Collections.sort is stable, so "Abc" and
                // "abc" keep their input order. A null name throws out of sortlist.
                return multicheckclass.getStrname().toLowerCase().compareTo(t1.getStrname().toLowerCase());
            }
        });
    }


}
