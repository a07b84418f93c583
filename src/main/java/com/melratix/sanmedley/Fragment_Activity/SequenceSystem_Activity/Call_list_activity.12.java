package com.melratix.sanmedley.Fragment_Activity.SequenceSystem_Activity;

import android.util.Log;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import com.melratix.sanmedley.common.Dcrdatas;
import com.melratix.sanmedley.modelclass.Todaycalldetailsclass;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/*
 * Parsers that read today's call-list server responses into call detail
 * objects, collect the cluster entries, and refresh the list adapter.
 */
public class Call_list_activity extends Fragment implements OnCheckDoctorListener_seq {

    /**
     * Static, so the doctor list is shared by every instance of this fragment and outlives it. The
     * cluster loops index it in step with clust.
     */
    public static ArrayList<Doctorlistclass_seq> doclist = new ArrayList<Doctorlistclass_seq>();
    Calldoctorlistadapter missadapter;
    /**
     * SDP values of the most recent non-empty response, one entry per row in row order. The
     * cluster loops rely on position i here matching row i of the response.
     */
    ArrayList<String> clust = new ArrayList<>();

    /**
     * Parses the scheduled-call response. Every row must carry all the keys read below; the
     * timestamp objects vstTime, ModTime and DCRDt may be JSON null, but ATime may not.
     */
    private void parseJsonDatatodaycallsche(String response) {
        Log.d("parseJsoncallschemist", response);

        try {
            // Throws if the response is not a JSON array, so plain error text or an object goes to
            // the catch and shows the toast. It does not reach the "Server Response Failed" log,
            // which is only for an empty array.
            JSONArray jsonarray = new JSONArray(response);
            if (jsonarray.length() > 0) {
                // Cleared only after the array has parsed and proved non-empty. A malformed or
                // empty response therefore leaves the previous cluster list in place.
                clust.clear();
                for (int i = 0; i < jsonarray.length(); i++) {
                    JSONObject jsonobject = jsonarray.getJSONObject(i);
                    Todaycalldetailsclass todaycalldetailsclass = new Todaycalldetailsclass();
                    todaycalldetailsclass.setStrtrans_sno(jsonobject.getString("Trans_SlNo"));
                    todaycalldetailsclass.setStrtrans_detailsl_no(jsonobject.getString("Trans_Detail_Slno"));
                    todaycalldetailsclass.setStrsf_code(jsonobject.getString("sf_code"));
                    todaycalldetailsclass.setStrtrans_detail_info_type(jsonobject.getString("Trans_Detail_Info_Type"));
                    todaycalldetailsclass.setStrTrans_Detail_Info_Code(jsonobject.getString("Trans_Detail_Info_Code"));
                    todaycalldetailsclass.setStrpob(jsonobject.getString("POB"));
                    todaycalldetailsclass.setStrworked_with_code(jsonobject.getString("Worked_with_Code"));
                    todaycalldetailsclass.setStrWorked_with_Name(jsonobject.getString("Worked_with_Name"));
                    todaycalldetailsclass.setStrActivity_Remarks(jsonobject.getString("Activity_Remarks"));
                    todaycalldetailsclass.setStrDivision_Code(jsonobject.getString("Division_Code"));
                    todaycalldetailsclass.setStrTrans_Detail_Name(jsonobject.getString("Trans_Detail_Name"));
                    todaycalldetailsclass.setStrSDP_Name(jsonobject.getString("SDP_Name"));
                    todaycalldetailsclass.setStrSDP(jsonobject.getString("SDP"));
                    // Added as each row is read, so a failure part way through leaves clust
                    // holding only the rows before it.
                    clust.add(jsonobject.getString("SDP"));
                    todaycalldetailsclass.setStrAdditional_Prod_Code(jsonobject.getString("Additional_Prod_Code"));
                    todaycalldetailsclass.setStrAdditional_Prod_Dtls(jsonobject.getString("Additional_Prod_Dtls"));
                    todaycalldetailsclass.setStrAdditional_Gift_Code(jsonobject.getString("Additional_Gift_Code"));
                    todaycalldetailsclass.setStrAdditional_Gift_Dtl(jsonobject.getString("Additional_Gift_Dtl"));
                    todaycalldetailsclass.setStrsession(jsonobject.getString("Session"));

                    // Android's getString turns a JSON null into the text "null", so the equals
                    // check is what skips a null timestamp. A missing key still throws and ends
                    // the whole parse.
                    if (jsonobject.getString("vstTime") != null && !jsonobject.getString("vstTime").isEmpty() && !jsonobject.getString("vstTime").equals("null")) {
                        // Each timestamp object is expected to hold date, timezone_type and
                        // timezone keys; any one missing throws.
                        JSONObject timemod = jsonobject.getJSONObject("vstTime");
                        todaycalldetailsclass.setStrdate_Vst(timemod.getString("date"));
                        todaycalldetailsclass.setStrtimezone_type_Vst(timemod.getString("timezone_type"));
                        todaycalldetailsclass.setStrtimezone_Vst(timemod.getString("timezone"));
                    }

                    if (jsonobject.getString("ModTime") != null && !jsonobject.getString("ModTime").isEmpty() && !jsonobject.getString("ModTime").equals("null")) {
                        Log.d("ModTime", jsonobject.getString("ModTime"));
                        JSONObject timemod = jsonobject.getJSONObject("ModTime");
                        todaycalldetailsclass.setStrdate_ModTime(timemod.getString("date"));
                        todaycalldetailsclass.setStrtimezone_type_ModTime(timemod.getString("timezone_type"));
                        todaycalldetailsclass.setStrtimezone_ModTime(timemod.getString("timezone"));
                    }


                    todaycalldetailsclass.setStrRx(jsonobject.getString("Rx"));
                    todaycalldetailsclass.setStrlati(jsonobject.getString("lati"));
                    todaycalldetailsclass.setStrlong(jsonobject.getString("long"));
                    todaycalldetailsclass.setStrEntry_Mode(jsonobject.getString("Entry_Mode"));
                    todaycalldetailsclass.setStrDataSF(jsonobject.getString("DataSF"));
                    todaycalldetailsclass.setStrGeoAddrs(jsonobject.getString("GeoAddrs"));

                    // Unlike the other timestamps here, ATime is read without the null check. A
                    // row whose ATime is null or absent stops parsing at that row.
                    JSONObject timeobj = jsonobject.getJSONObject("ATime");
                    todaycalldetailsclass.setStrdate_at(timeobj.getString("date"));
                    todaycalldetailsclass.setStrtimezone_type_at(timeobj.getString("timezone_type"));
                    todaycalldetailsclass.setStrtimezone_at(timeobj.getString("timezone"));

                    if (jsonobject.getString("DCRDt") != null && !jsonobject.getString("DCRDt").isEmpty() && !jsonobject.getString("DCRDt").equals("null")) {
                        Log.d("DCRDt", jsonobject.getString("DCRDt"));
                        JSONObject timemodel = jsonobject.getJSONObject("DCRDt");
                        todaycalldetailsclass.setStrdate_DCRDt(timemodel.getString("date"));
                        todaycalldetailsclass.setStrtimezone_type_DCRDt(timemodel.getString("timezone_type"));
                        todaycalldetailsclass.setStrtimezone_DCRDt(timemodel.getString("timezone"));
                    }


                }


                // Each row's SDP is compared with the cluster id in Dcrdatas. On a match, doclist
                // is read at the same position as the response row, so doclist must be in response
                // order and at least that long. If it is shorter, the exception lands in the catch
                // and the adapter is not notified.
                for (int i = 0; i < clust.size(); i++) {
                    if (Dcrdatas.str_clusterid.equals(clust.get(i))) {
                        Log.d("test_doc", clust.get(i) + " , " + doclist.get(i).getStrdoc());

                    }
                }
                // Runs only when the response had at least one row and every row parsed. An empty
                // array leaves the adapter as it was.
                missadapter.notifyDataSetChanged();
            } else {
                Log.d("array", "Server Response Failed. Try again");
            }
        } catch (Exception e) {
            // Any missing key or type mismatch in any row ends here. SDPs from earlier rows are
            // already in clust, and the adapter is not refreshed.
            Toast.makeText(getActivity(), "Something went wrong 444 ", Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * Parses the stock call response. It reads Visit_Type, which the other two parsers do not, and
     * also accepts a null ATime.
     */
    private void parseJsonDatatodaycallsstock(String response) {
        Log.d("parseJsonDatatodaystoc", response);
        try {
            JSONArray jsonarray = new JSONArray(response);
            Log.d("jsonlenthstock", String.valueOf(jsonarray.length()));
            if (jsonarray.length() > 0) {

                // Same rule as the scheduled parser: the old cluster list survives an empty or
                // unparseable response.
                clust.clear();
                for (int i = 0; i < jsonarray.length(); i++) {
                    JSONObject jsonobject = jsonarray.getJSONObject(i);
                    Todaycalldetailsclass todaycalldetailsclass = new Todaycalldetailsclass();
                    todaycalldetailsclass.setStrtrans_sno(jsonobject.getString("Trans_SlNo"));
                    todaycalldetailsclass.setStrtrans_detailsl_no(jsonobject.getString("Trans_Detail_Slno"));
                    todaycalldetailsclass.setStrsf_code(jsonobject.getString("sf_code"));
                    todaycalldetailsclass.setStrtrans_detail_info_type(jsonobject.getString("Trans_Detail_Info_Type"));
                    todaycalldetailsclass.setStrTrans_Detail_Info_Code(jsonobject.getString("Trans_Detail_Info_Code"));
                    todaycalldetailsclass.setStrpob(jsonobject.getString("POB"));
                    todaycalldetailsclass.setStrworked_with_code(jsonobject.getString("Worked_with_Code"));
                    todaycalldetailsclass.setStrWorked_with_Name(jsonobject.getString("Worked_with_Name"));
                    // SDP is stored on the row and appended to clust at the same point, keeping
                    // clust in response order.
                    todaycalldetailsclass.setStrSDP(jsonobject.getString("SDP"));
                    clust.add(jsonobject.getString("SDP"));
                    todaycalldetailsclass.setStrActivity_Remarks(jsonobject.getString("Activity_Remarks"));
                    todaycalldetailsclass.setStrDivision_Code(jsonobject.getString("Division_Code"));
                    todaycalldetailsclass.setStrVist_Type(jsonobject.getString("Visit_Type"));

                    todaycalldetailsclass.setStrTrans_Detail_Name(jsonobject.getString("Trans_Detail_Name"));
                    todaycalldetailsclass.setStrSDP_Name(jsonobject.getString("SDP_Name"));
                    todaycalldetailsclass.setStrAdditional_Prod_Code(jsonobject.getString("Additional_Prod_Code"));
                    todaycalldetailsclass.setStrAdditional_Prod_Dtls(jsonobject.getString("Additional_Prod_Dtls"));
                    todaycalldetailsclass.setStrAdditional_Gift_Code(jsonobject.getString("Additional_Gift_Code"));
                    todaycalldetailsclass.setStrAdditional_Gift_Dtl(jsonobject.getString("Additional_Gift_Dtl"));
                    todaycalldetailsclass.setStrsession(jsonobject.getString("Session"));


                    if (jsonobject.getString("vstTime") != null && !jsonobject.getString("vstTime").isEmpty() && !jsonobject.getString("vstTime").equals("null")) {
                        JSONObject timemod = jsonobject.getJSONObject("vstTime");
                        todaycalldetailsclass.setStrdate_Vst(timemod.getString("date"));
                        todaycalldetailsclass.setStrtimezone_type_Vst(timemod.getString("timezone_type"));
                        todaycalldetailsclass.setStrtimezone_Vst(timemod.getString("timezone"));
                    }

                    if (jsonobject.getString("ModTime") != null && !jsonobject.getString("ModTime").isEmpty() && !jsonobject.getString("ModTime").equals("null")) {
                        Log.d("ModTime", jsonobject.getString("ModTime"));
                        JSONObject timemod = jsonobject.getJSONObject("ModTime");
                        todaycalldetailsclass.setStrdate_ModTime(timemod.getString("date"));
                        todaycalldetailsclass.setStrtimezone_type_ModTime(timemod.getString("timezone_type"));
                        todaycalldetailsclass.setStrtimezone_ModTime(timemod.getString("timezone"));
                    }

                    todaycalldetailsclass.setStrRx(jsonobject.getString("Rx"));
                    todaycalldetailsclass.setStrlati(jsonobject.getString("lati"));
                    todaycalldetailsclass.setStrlong(jsonobject.getString("long"));
                    todaycalldetailsclass.setStrEntry_Mode(jsonobject.getString("Entry_Mode"));
                    todaycalldetailsclass.setStrDataSF(jsonobject.getString("DataSF"));
                    todaycalldetailsclass.setStrGeoAddrs(jsonobject.getString("GeoAddrs"));
                    // Here ATime goes through the same null check as the other timestamps. A null
                    // ATime leaves the at-fields unset instead of failing the parse.
                    if (jsonobject.getString("ATime") != null && !jsonobject.getString("ATime").isEmpty() && !jsonobject.getString("ATime").equals("null")) {
                        JSONObject timeobj = jsonobject.getJSONObject("ATime");
                        todaycalldetailsclass.setStrdate_at(timeobj.getString("date"));
                        todaycalldetailsclass.setStrtimezone_type_at(timeobj.getString("timezone_type"));
                        todaycalldetailsclass.setStrtimezone_at(timeobj.getString("timezone"));
                    }

                    if (jsonobject.getString("DCRDt") != null && !jsonobject.getString("DCRDt").isEmpty() && !jsonobject.getString("DCRDt").equals("null")) {
                        Log.d("DCRDt", jsonobject.getString("DCRDt"));
                        JSONObject timemodel = jsonobject.getJSONObject("DCRDt");
                        todaycalldetailsclass.setStrdate_DCRDt(timemodel.getString("date"));
                        todaycalldetailsclass.setStrtimezone_type_DCRDt(timemodel.getString("timezone_type"));
                        todaycalldetailsclass.setStrtimezone_DCRDt(timemodel.getString("timezone"));
                    }
                }
                // Same positional match against doclist as in the scheduled parser, with the same
                // length requirement.
                for (int i = 0; i < clust.size(); i++) {
                    if (Dcrdatas.str_clusterid.equals(clust.get(i))) {
                        Log.d("test_doc", clust.get(i) + " , " + doclist.get(i).getStrdoc());

                    }
                }


                missadapter.notifyDataSetChanged();


            } else {


                Log.d("array", "Server Response Failed. Try again");
            }
        } catch (Exception e) {


            // The number in the message differs in each of the three parsers. This one does not
            // include the exception text.
            Toast.makeText(getActivity(),"Something went wrong 555 ",Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * Parses the unlisted-doctor call response. These rows also carry session code, time, minutes,
     * seconds, product, gift and POB value fields, and have no vstTime or ATime.
     */
    private void parseJsonDatatodaycallsunlistdoc(String response) {
        Log.d("parseJsontodayunlist", response);

        try {
            JSONArray jsonarray = new JSONArray(response);
            if (jsonarray.length() > 0) {
                clust.clear();
                for (int i = 0; i < jsonarray.length(); i++) {
                    JSONObject jsonobject = jsonarray.getJSONObject(i);
                    Todaycalldetailsclass todaycalldetailsclass = new Todaycalldetailsclass();
                    todaycalldetailsclass.setStrtrans_sno(jsonobject.getString("Trans_SlNo"));
                    todaycalldetailsclass.setStrtrans_detailsl_no(jsonobject.getString("Trans_Detail_Slno"));
                    todaycalldetailsclass.setStrsf_code(jsonobject.getString("sf_code"));
                    todaycalldetailsclass.setStrtrans_detail_info_type(jsonobject.getString("Trans_Detail_Info_Type"));
                    todaycalldetailsclass.setStrTrans_Detail_Info_Code(jsonobject.getString("Trans_Detail_Info_Code"));
                    todaycalldetailsclass.setStrsession(jsonobject.getString("Session"));
                    todaycalldetailsclass.setStrSession_Code(jsonobject.getString("Session_Code"));
                    // The plain Time string is stored first. When ETime is present, its date
                    // replaces this value further down, so ETime takes precedence.
                    todaycalldetailsclass.setStrdate_Time(jsonobject.getString("Time"));
                    todaycalldetailsclass.setStrmin(jsonobject.getString("Minutes"));
                    todaycalldetailsclass.setStrsec(jsonobject.getString("Seconds"));
                    todaycalldetailsclass.setStrpob(jsonobject.getString("POB"));
                    todaycalldetailsclass.setStrworked_with_code(jsonobject.getString("Worked_with_Code"));
                    todaycalldetailsclass.setStrWorked_with_Name(jsonobject.getString("Worked_with_Name"));
                    todaycalldetailsclass.setStrProduct_Code(jsonobject.getString("Product_Code"));
                    todaycalldetailsclass.setStrProduct_Detail(jsonobject.getString("Product_Detail"));
                    todaycalldetailsclass.setStrAdditional_Prod_Code(jsonobject.getString("Additional_Prod_Code"));
                    todaycalldetailsclass.setStrAdditional_Prod_Dtls(jsonobject.getString("Additional_Prod_Dtls"));
                    todaycalldetailsclass.setStrGift_Code(jsonobject.getString("Gift_Code"));
                    todaycalldetailsclass.setStrGift_Name(jsonobject.getString("Gift_Name"));
                    todaycalldetailsclass.setStrGift_Qty(jsonobject.getString("Gift_Qty"));
                    todaycalldetailsclass.setStrAdditional_Gift_Code(jsonobject.getString("Additional_Gift_Code"));
                    todaycalldetailsclass.setStrAdditional_Gift_Dtl(jsonobject.getString("Additional_Gift_Dtl"));
                    todaycalldetailsclass.setStrPOB_Value(jsonobject.getString("POB_Value"));
                    todaycalldetailsclass.setStrSDP(jsonobject.getString("SDP"));
                    clust.add(jsonobject.getString("SDP"));


                    todaycalldetailsclass.setStrActivity_Remarks(jsonobject.getString("Activity_Remarks"));
                    todaycalldetailsclass.setStrDivision_Code(jsonobject.getString("Division_Code"));
                    todaycalldetailsclass.setStrTrans_Detail_Name(jsonobject.getString("Trans_Detail_Name"));
                    todaycalldetailsclass.setStrSDP_Name(jsonobject.getString("SDP_Name"));
                    todaycalldetailsclass.setStrRx(jsonobject.getString("Rx"));


                    if (jsonobject.getString("ModTime") != null && !jsonobject.getString("ModTime").isEmpty() && !jsonobject.getString("ModTime").equals("null")) {
                        Log.d("ModTime", jsonobject.getString("ModTime"));
                        JSONObject timemod = jsonobject.getJSONObject("ModTime");
                        todaycalldetailsclass.setStrdate_ModTime(timemod.getString("date"));
                        todaycalldetailsclass.setStrtimezone_type_ModTime(timemod.getString("timezone_type"));
                        todaycalldetailsclass.setStrtimezone_ModTime(timemod.getString("timezone"));
                    }

                    todaycalldetailsclass.setStrlati(jsonobject.getString("lati"));
                    todaycalldetailsclass.setStrlong(jsonobject.getString("long"));
                    todaycalldetailsclass.setStrEntry_Mode(jsonobject.getString("Entry_Mode"));
                    todaycalldetailsclass.setStrDataSF(jsonobject.getString("DataSF"));
                    todaycalldetailsclass.setStrGeoAddrs(jsonobject.getString("GeoAddrs"));
                    // ETime fills the same date field that Time set earlier, plus its timezone
                    // fields. A null ETime leaves the Time value in place.
                    if (jsonobject.getString("ETime") != null && !jsonobject.getString("ETime").isEmpty() && !jsonobject.getString("ETime").equals("null")) {
                        JSONObject Time1 = jsonobject.getJSONObject("ETime");
                        todaycalldetailsclass.setStrdate_Time(Time1.getString("date"));
                        todaycalldetailsclass.setStrtime_zone_type_Time(Time1.getString("timezone_type"));
                        todaycalldetailsclass.setStrtime_zone_Time(Time1.getString("timezone"));
                        Log.d("Time", Time1.getString("date"));
                    }


                    if (jsonobject.getString("DCRDt") != null && !jsonobject.getString("DCRDt").isEmpty() && !jsonobject.getString("DCRDt").equals("null")) {
                        Log.d("DCRDt", jsonobject.getString("DCRDt"));
                        JSONObject timemod = jsonobject.getJSONObject("DCRDt");
                        todaycalldetailsclass.setStrdate_DCRDt(timemod.getString("date"));
                        todaycalldetailsclass.setStrtimezone_type_DCRDt(timemod.getString("timezone_type"));
                        todaycalldetailsclass.setStrtimezone_DCRDt(timemod.getString("timezone"));
                    }


                    // tm is optional like the other timestamps and goes to its own fields, so it
                    // never overwrites the Time or ETime date.
                    if (jsonobject.getString("tm") != null && !jsonobject.getString("tm").isEmpty() && !jsonobject.getString("tm").equals("null")) {
                        Log.d("tmvalue", jsonobject.getString("tm"));
                        JSONObject Time1 = jsonobject.getJSONObject("tm");
                        todaycalldetailsclass.setStrdate_tm(Time1.getString("date"));
                        todaycalldetailsclass.setStrtime_zone_type_tm(Time1.getString("timezone_type"));
                        todaycalldetailsclass.setStrtime_zone_tm(Time1.getString("timezone"));
                        Log.d("Date11111111111", Time1.getString("date"));
                    }


                }

                // Same positional match against doclist as the other two parsers.
                for (int i = 0; i < clust.size(); i++) {
                    if (Dcrdatas.str_clusterid.equals(clust.get(i))) {
                        Log.d("test_doc", clust.get(i) + " , " + doclist.get(i).getStrdoc());

                    }
                }


                missadapter.notifyDataSetChanged();


            } else {


                Log.d("array", "Server Response Failed. Try again");
            }
        } catch (Exception e) {


            // Only this parser appends the exception message to the toast.
            Toast.makeText(getActivity(),"Something went wrong  666"+e.getMessage(),Toast.LENGTH_SHORT).show();
        }
    }


}
