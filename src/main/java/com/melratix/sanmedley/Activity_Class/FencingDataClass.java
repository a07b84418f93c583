/*
 * Builds, for one filter date, a JSON array of customers of each kind (doctors, chemists,
 * stockists, unlisted doctors, hospitals) by joining a stored master list with a stored
 * geo-fencing list. Each merge method calls getvalues twice, first for the "<kind>_master_<date>"
 * key and then for the "<kind>_fencing_<date>" key, and parses both with org.json. It copies
 * location fields from fencing entries onto master entries that share an id, then writes the
 * combined list back out as a JSON string. Shared-preference flags, read through the held
 * Activity, decide whether the fencing list is consulted at all. The class has no state besides
 * that Activity, so the methods do not depend on each other's call order.
 */
package com.melratix.sanmedley.Activity_Class;

import android.app.Activity;
import android.database.Cursor;

import com.melratix.sanmedley.common.Shared_Preference_Common;
import com.melratix.sanmedley.modelclass.ChemistDataModalclass;
import com.melratix.sanmedley.modelclass.DoctorDataModelClass;
import com.melratix.sanmedley.modelclass.HospitalDataModalClass;
import com.melratix.sanmedley.modelclass.StockiestModelClass;
import com.melratix.sanmedley.modelclass.UnlistedDataModelclass;
import com.melratix.sanmedley.storage.SQLite;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FencingDataClass {
    /**
     * Serves as the Context for the SQLite helper and for every shared-preference flag read; it is
     * set once in the constructor and not reassigned.
     */
    Activity activity;
    public FencingDataClass(Activity activity)
    {
        this.activity=activity;
    }
    /**
     * Returns the Master_Sync_Values column of the first row the cursor yields for master_type, or
     * "" when there is no row; any further rows are ignored. A fresh SQLite helper is created on
     * every call, so each merge method opens it twice. Callers test the result for null, "" and
     * the literal "null" before parsing it.
     */
    public String getvalues(String master_type) {
        String master_json="";
        SQLite sqLite=new SQLite(activity);
        Cursor cursor_masterdata=sqLite.getAllMasterSyncData(master_type);
        // moveToFirst is false for an empty result, which leaves master_json as the empty string.
        if(cursor_masterdata.moveToFirst())
        {
            master_json=cursor_masterdata.getString(cursor_masterdata.getColumnIndex("Master_Sync_Values"));
        }
        // The cursor is closed after the read on both the found and not-found paths, so no cursor
        // outlives this method.
        cursor_masterdata.close();
        return  master_json;
    }
    /**
     * Returns the doctors for filter_date as a JSON array string. When fencing applies and the
     * fencing array is non-empty, untagged doctors come first in master order, then one tagged
     * copy per matching fencing entry in fencing order. Otherwise the master list is returned as
     * parsed, with empty lat, long, Tagged_time, addrs and StatFlag. Example: master [A,B,C] with
     * fencing [B,B,X] gives [A,C,B,B]; X has no master entry and is dropped, and B appears twice
     * because it is fenced twice.
     */
    public String mergeMethod_str_doc(String filter_date) {
        ArrayList<DoctorDataModelClass> doctot_list_with_out_deviation = new ArrayList<>();
        ArrayList<DoctorDataModelClass> doctrs = new ArrayList<>();
        // Kept parallel to doctrs, so master_ids.get(i) is the id of doctrs.get(i) and an index
        // found in this list can be used directly on doctrs.
        ArrayList<String> master_ids = new ArrayList<>();
        String doctor_json = getvalues("doctor_master_" + filter_date);
        // The literal string "null" is treated like an absent value, so a stored JSON null is
        // never handed to the parser.
        if (doctor_json != null && !doctor_json.isEmpty() && !doctor_json.equals("null")) {
            // A missing key in any master object throws JSONException. Doctors parsed before that
            // object stay in doctrs, and the objects after it are skipped.
            try {
                JSONArray array = new JSONArray(doctor_json);
                for (int i = 0; i < array.length(); i++) {
                    JSONObject object = array.getJSONObject(i);
                    master_ids.add(object.getString("id"));
                    // The five trailing empty strings are the location fields, which only the
                    // fenced copies below fill in. Every key read here must exist in the master
                    // object, or getString throws.
                    DoctorDataModelClass dr = new DoctorDataModelClass(object.getString("id"), object.getString("name"), object.getString("town_code"), object.getString("town_name"), object.getString("doctor_category"), object.getString("Doc_Cat_Code"), object.getString("doctor_speciality"), object.getString("dr_class"), object.getString("Doc_ClsCode"), object.getString("DOB"), object.getString("DOW"), object.getString("Tlvst"), object.getString("Drvst_month"), object.getString("Product_Code"), object.getString("Product_Brd_Code"), object.getString("Doc_Special_Code"), object.getString("idsl"), object.getString("Gcount"), object.getString("Geototal"), object.getString("img_name"), object.getString("cus_phone"), object.getString("hospital_code"), object.getString("hospital_name"), "", "", "", "", "");
                    doctrs.add(dr);
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        //fencingmasterdata
        if (Shared_Preference_Common.getgeofencingneedFromSP(activity).equals("1") || Shared_Preference_Common.getgeoTaggingFromSP(activity).equals("0")) {
            // The try covers the whole fencing merge. A JSONException partway through skips the
            // addAll calls below, which leaves the result list empty, so "[]" is returned even
            // though the master list parsed.
            try {
                ArrayList<DoctorDataModelClass> fencing_doctors = new ArrayList<>();
                ArrayList<DoctorDataModelClass> fencing_udoctors = new ArrayList<>();
                ArrayList<String> fence_ids = new ArrayList<>();
                String fencing_json = getvalues("doctor_fencing_" + filter_date);
                if (fencing_json != null && !fencing_json.isEmpty() && !fencing_json.equals("null")) {
                    JSONArray fencin_list = new JSONArray(fencing_json);
                    if (fencin_list.length() > 0) {
                        for (int f = 0; f < fencin_list.length(); f++) {
                            JSONObject jsonObject = fencin_list.getJSONObject(f);
                            // indexOf returns the first master position with this id, or -1. With
                            // duplicate master ids, only the first entry's fields are copied. Both
                            // this lookup and the contains checks below scan lists linearly, so
                            // the join costs about master size times fencing size.
                            int fencData = master_ids.indexOf(jsonObject.getString("id"));
                            if (fencData != -1) {
                                // The master fields come from the matched doctor. lat, long,
                                // Tagged_time, addrs and StatFlag come from the fencing entry,
                                // passed in the constructor's positional order.
                                DoctorDataModelClass fdoc = new DoctorDataModelClass(doctrs.get(fencData).getId(), doctrs.get(fencData).getName(), doctrs.get(fencData).getTown_code(), doctrs.get(fencData).getTown_name(), doctrs.get(fencData).getDoctor_category(), doctrs.get(fencData).getDoc_Cat_Code(), doctrs.get(fencData).getDoctor_speciality(), doctrs.get(fencData).getDr_class(), doctrs.get(fencData).getDoc_ClsCode(), doctrs.get(fencData).getDOB(), doctrs.get(fencData).getDOW(), doctrs.get(fencData).getTlvst(), doctrs.get(fencData).getDrvst_month(), doctrs.get(fencData).getProduct_Code(), doctrs.get(fencData).getProduct_Brd_Code(), doctrs.get(fencData).getDoc_Special_Code(), doctrs.get(fencData).getIdsl(), doctrs.get(fencData).getGcount(), doctrs.get(fencData).getGeototal(), doctrs.get(fencData).getImg_name(), doctrs.get(fencData).getCus_phone(), doctrs.get(fencData).getHospital_code(), doctrs.get(fencData).getHospital_name(), jsonObject.getString("lat"), jsonObject.getString("long"), jsonObject.getString("Tagged_time"), jsonObject.getString("addrs"), jsonObject.getString("StatFlag"));
                                fencing_doctors.add(fdoc);
                            }
                            // Each id is recorded once, even when no master entry matched it. A
                            // repeated fencing id still produced one tagged copy per occurrence
                            // above, because the copy is made before this check.
                            if (!fence_ids.contains(jsonObject.getString("id"))) {
                                fence_ids.add(jsonObject.getString("id"));
                            }
                        }
                        // This second pass copies every master doctor whose id never appeared in
                        // fencing, with empty location fields, so no master id ends up both tagged
                        // and untagged.
                        for (int m = 0; m < doctrs.size(); m++) {
                            if (!fence_ids.contains(doctrs.get(m).getId())) {
                                DoctorDataModelClass dr_f = new DoctorDataModelClass(doctrs.get(m).getId(), doctrs.get(m).getName(), doctrs.get(m).getTown_code(), doctrs.get(m).getTown_name(), doctrs.get(m).getDoctor_category(), doctrs.get(m).getDoc_Cat_Code(), doctrs.get(m).getDoctor_speciality(), doctrs.get(m).getDr_class(), doctrs.get(m).getDoc_ClsCode(), doctrs.get(m).getDOB(), doctrs.get(m).getDOW(), doctrs.get(m).getTlvst(), doctrs.get(m).getDrvst_month(), doctrs.get(m).getProduct_Code(), doctrs.get(m).getProduct_Brd_Code(), doctrs.get(m).getDoc_Special_Code(), doctrs.get(m).getIdsl(), doctrs.get(m).getGcount(), doctrs.get(m).getGeototal(), doctrs.get(m).getImg_name(), doctrs.get(m).getCus_phone(), doctrs.get(m).getHospital_code(), doctrs.get(m).getHospital_name(), "", "", "", "", "");
                                fencing_udoctors.add(dr_f);
                            }
                        }

                        // Untagged doctors are placed before tagged ones here; the chemist and
                        // hospital methods use the opposite order.
                        doctot_list_with_out_deviation.addAll(fencing_udoctors);
                        doctot_list_with_out_deviation.addAll(fencing_doctors);
                    } else {
                        // An empty fencing array gives the same result as having no fencing data:
                        // the parsed master list, unchanged.
                        doctot_list_with_out_deviation.addAll(doctrs);
                    }
                } else {
                    doctot_list_with_out_deviation.addAll(doctrs);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            doctot_list_with_out_deviation.addAll(doctrs);
        }
        // Each doctor is written with the same key names the master and fencing inputs use,
        // including "addrs" and "long" for longitude, so the output has the shape of the input
        // records plus the location fields.
        JSONArray array = new JSONArray();
        try {
            for (int i = 0; i < doctot_list_with_out_deviation.size(); i++) {
                JSONObject object = new JSONObject();
                object.put("id", doctot_list_with_out_deviation.get(i).getId());
                object.put("name", doctot_list_with_out_deviation.get(i).getName());
                object.put("hospital_code", doctot_list_with_out_deviation.get(i).getHospital_code());
                object.put("hospital_name", doctot_list_with_out_deviation.get(i).getHospital_name());
                object.put("town_code", doctot_list_with_out_deviation.get(i).getTown_code());
                object.put("town_name", doctot_list_with_out_deviation.get(i).getTown_name());
                object.put("doctor_category", doctot_list_with_out_deviation.get(i).getDoctor_category());
                object.put("Doc_Cat_Code", doctot_list_with_out_deviation.get(i).getDoc_Cat_Code());
                object.put("doctor_speciality", doctot_list_with_out_deviation.get(i).getDoctor_speciality());
                object.put("dr_class", doctot_list_with_out_deviation.get(i).getDr_class());
                object.put("Doc_ClsCode", doctot_list_with_out_deviation.get(i).getDoc_ClsCode());
                object.put("DOB", doctot_list_with_out_deviation.get(i).getDOB());
                object.put("DOW", doctot_list_with_out_deviation.get(i).getDOW());
                object.put("Tlvst", doctot_list_with_out_deviation.get(i).getTlvst());
                object.put("Drvst_month", doctot_list_with_out_deviation.get(i).getDrvst_month());
                object.put("Product_Code", doctot_list_with_out_deviation.get(i).getProduct_Code());
                object.put("Product_Brd_Code", doctot_list_with_out_deviation.get(i).getProduct_Brd_Code());
                object.put("Doc_Special_Code", doctot_list_with_out_deviation.get(i).getDoc_Special_Code());
                object.put("idsl", doctot_list_with_out_deviation.get(i).getIdsl());
                object.put("Gcount", doctot_list_with_out_deviation.get(i).getGcount());
                object.put("Geototal", doctot_list_with_out_deviation.get(i).getGeototal());
                object.put("img_name", doctot_list_with_out_deviation.get(i).getImg_name());
                object.put("cus_phone", doctot_list_with_out_deviation.get(i).getCus_phone());
                object.put("addrs", doctot_list_with_out_deviation.get(i).getAddrs());
                object.put("lat", doctot_list_with_out_deviation.get(i).getLat());
                object.put("long", doctot_list_with_out_deviation.get(i).getLon());
                object.put("Tagged_time", doctot_list_with_out_deviation.get(i).getTagged_time());
                object.put("StatFlag", doctot_list_with_out_deviation.get(i).getStatFlag());
                array.put(object);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // When there is no master data, nothing reaches the list and the result is "[]" rather
        // than an empty string.
        return array.toString();
    }
    /**
     * Runs the same join as the doctor method for chemists, gated by the chemist geo-fencing flag
     * and reading "chemist_master_<date>" and "chemist_fencing_<date>". Here the tagged chemists
     * come first, then the untagged ones. Example: master [A,B,C] with fencing [C] gives [C,A,B].
     */
    public String mergeMethod_str_chemist(String filter_date) {
        ArrayList<ChemistDataModalclass> data_with_out_deviation = new ArrayList<>();
        // Holds chemists despite its name; master_ids stays index-aligned with it.
        ArrayList<ChemistDataModalclass> doctrs = new ArrayList<>();
        ArrayList<String> master_ids = new ArrayList<>();
        String cheistJson = getvalues("chemist_master_" + filter_date);
        if (cheistJson != null && !cheistJson.isEmpty() && !cheistJson.equals("null")) {
            try {
                JSONArray array = new JSONArray(cheistJson);
                for (int i = 0; i < array.length(); i++) {
                    JSONObject object = array.getJSONObject(i);
                    master_ids.add(object.getString("id"));
                    // Only six master keys are read. The last five arguments are the location
                    // fields, which stay empty until a fencing match fills them.
                    ChemistDataModalclass dr = new ChemistDataModalclass(object.getString("id"), object.getString("name"), object.getString("town_code"), object.getString("town_name"), object.getString("cus_phone"), object.getString("Chm_cat"), "", "", "", "", "");
                    doctrs.add(dr);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // Uses the chemist geo-fencing flag. A geo-tagging flag of "0" also turns on the merge, as
        // it does in every merge method of this class.
        if (Shared_Preference_Common.getgeofencingcheFromSP(activity).equals("1") || Shared_Preference_Common.getgeoTaggingFromSP(activity).equals("0")) {
            ArrayList<ChemistDataModalclass> fencing_doctors = new ArrayList<>();
            ArrayList<ChemistDataModalclass> fencing_udoctors = new ArrayList<>();
            ArrayList<String> fence_ids = new ArrayList<>();
            // The fencing read and parse share this try, so a parse failure leaves
            // data_with_out_deviation empty and the method returns "[]".
            try {
                String fencing_json = getvalues("chemist_fencing_" + filter_date);
                if (fencing_json != null && !fencing_json.isEmpty() && !fencing_json.equals("null")) {
                    JSONArray fencin_list = new JSONArray(fencing_json);
                    if (fencin_list.length() > 0) {
                        for (int f = 0; f < fencin_list.length(); f++) {
                            JSONObject jsonObject = fencin_list.getJSONObject(f);
                            // This is the same first-match linear lookup as for doctors; -1 means
                            // the fenced id has no chemist in the master list.
                            int fencData = master_ids.indexOf(jsonObject.getString("id"));
                            if (fencData != -1) {
                                // Fencing fields are passed as lat, long, addr, img_name,
                                // StatFlag. Chemist fencing uses the key "addr" where doctor
                                // fencing uses "addrs", and img_name comes from the fencing entry,
                                // not from the master entry.
                                ChemistDataModalclass fdoc = new ChemistDataModalclass(doctrs.get(fencData).getId(), doctrs.get(fencData).getName(),
                                        doctrs.get(fencData).getTownCode(), doctrs.get(fencData).getTownName(), doctrs.get(fencData).getCusPhone(),
                                        doctrs.get(fencData).getChmCat(),
                                        jsonObject.getString("lat"), jsonObject.getString("long"),
                                        jsonObject.getString("addr"), jsonObject.getString("img_name"), jsonObject.getString("StatFlag"));
                                fencing_doctors.add(fdoc);
                            }
                            // Each id is recorded once; duplicate fencing entries for the same
                            // chemist still each add a tagged copy above.
                            if (!fence_ids.contains(jsonObject.getString("id"))) {
                                fence_ids.add(jsonObject.getString("id"));
                            }
                        }
                        // Any master chemist never named in fencing gets an untagged copy with the
                        // five location fields left empty.
                        for (int m = 0; m < doctrs.size(); m++) {
                            if (!fence_ids.contains(doctrs.get(m).getId())) {
                                ChemistDataModalclass dr_f = new ChemistDataModalclass(doctrs.get(m).getId(), doctrs.get(m).getName(), doctrs.get(m).getTownCode(), doctrs.get(m).getTownName(), doctrs.get(m).getCusPhone(), doctrs.get(m).getChmCat(), "", "", "", "", "");
                                fencing_udoctors.add(dr_f);
                            }
                        }

                        // Tagged chemists are appended before untagged ones, which is the reverse
                        // of the doctor, stockist and unlisted orders.
                        data_with_out_deviation.addAll(fencing_doctors);
                        data_with_out_deviation.addAll(fencing_udoctors);
                    } else {
                        data_with_out_deviation.addAll(doctrs);
                    }
                } else {
                    data_with_out_deviation.addAll(doctrs);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else
        {
            data_with_out_deviation.addAll(doctrs);
        }
        // The output uses "addr" and "long" as keys, matching the chemist fencing input.
        JSONArray array = new JSONArray();
        try {
            for (int i = 0; i < data_with_out_deviation.size(); i++) {
                JSONObject object = new JSONObject();
                object.put("id", data_with_out_deviation.get(i).getId());
                object.put("name", data_with_out_deviation.get(i).getName());
                object.put("town_code", data_with_out_deviation.get(i).getTownCode());
                object.put("town_name", data_with_out_deviation.get(i).getTownName());
                object.put("cus_phone", data_with_out_deviation.get(i).getCusPhone());
                object.put("Chm_cat", data_with_out_deviation.get(i).getChmCat());
                object.put("lat", data_with_out_deviation.get(i).getLat());
                object.put("long", data_with_out_deviation.get(i).getLon());
                object.put("addr", data_with_out_deviation.get(i).getAddr());
                object.put("img_name", data_with_out_deviation.get(i).getImgName());
                object.put("StatFlag", data_with_out_deviation.get(i).getStatFlag());
                array.put(object);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return array.toString();
    }
    /**
     * Joins the stockist master and fencing lists for filter_date in the same way, gated by the
     * stockist geo-fencing flag. Untagged stockists come first, then tagged ones. Example: master
     * [S1,S2] with fencing [S1] gives [S2,S1].
     */
    public String stockiest_master_and_fencing(String filter_date) {
        ArrayList<StockiestModelClass> data_list_with_out_deviation = new ArrayList<>();
        ArrayList<StockiestModelClass> steockest_list = new ArrayList<>();
        ArrayList<String> master_ids = new ArrayList<>();
        String cheistJson = getvalues("stockist_master_" + filter_date);
        if (cheistJson != null && !cheistJson.isEmpty() && !cheistJson.equals("null")) {
            try {
                JSONArray array = new JSONArray(cheistJson);
                // The length check only skips an empty loop; an empty master array gives an empty
                // list either way.
                if (array.length() > 0) {
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject object = array.getJSONObject(i);
                        master_ids.add(object.getString("id"));
                        // Five master keys are read. The trailing empty strings are img_name, lat,
                        // long, addr and StatFlag, in this model's argument order.
                        StockiestModelClass dr = new StockiestModelClass(object.getString("id"), object.getString("name"), object.getString("town_code"), object.getString("town_name"), object.getString("cus_phone"), "", "", "", "", "");
                        steockest_list.add(dr);
                    }
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // The merge runs when the stockist geo-fencing flag is "1" or the geo-tagging flag is "0".
        if (Shared_Preference_Common.getgeofencingstockFromSP(activity).equals("1") || Shared_Preference_Common.getgeoTaggingFromSP(activity).equals("0")) {
            ArrayList<StockiestModelClass> fencing_stockiest = new ArrayList<>();
            ArrayList<StockiestModelClass> fencing_ustockiest = new ArrayList<>();
            ArrayList<String> fence_ids = new ArrayList<>();
            // The stored fencing string is read outside the try; only parsing and the join are
            // guarded.
            String fencing_json = getvalues("stockist_fencing_" + filter_date);
            if (fencing_json != null && !fencing_json.isEmpty() && !fencing_json.equals("null")) {
                try {
                    JSONArray fencin_list = new JSONArray(fencing_json);
                    if (fencin_list.length() > 0) {
                        for (int f = 0; f < fencin_list.length(); f++) {
                            JSONObject jsonObject = fencin_list.getJSONObject(f);
                            int fencData = master_ids.indexOf(jsonObject.getString("id"));
                            if (fencData != -1) {
                                // This model takes img_name before lat, long and addr, which is a
                                // different order from the chemist model. All the arguments are
                                // strings, so a swapped position compiles and silently stores
                                // values in the wrong fields.
                                StockiestModelClass fstockiest = new StockiestModelClass(steockest_list.get(fencData).getId(), steockest_list.get(fencData).getName(), steockest_list.get(fencData).getTownCode(), steockest_list.get(fencData).getTownName(), steockest_list.get(fencData).getCusPhone(), jsonObject.getString("img_name"), jsonObject.getString("lat"), jsonObject.getString("long"), jsonObject.getString("addr"), jsonObject.getString("StatFlag"));
                                fencing_stockiest.add(fstockiest);
                            }
                            // Each id is recorded once, whether or not a master stockist matched
                            // it.
                            if (!fence_ids.contains(jsonObject.getString("id"))) {
                                fence_ids.add(jsonObject.getString("id"));
                            }
                        }
                        // Master stockists absent from fence_ids are re-created with empty
                        // location fields.
                        for (int m = 0; m < steockest_list.size(); m++) {
                            if (!fence_ids.contains(steockest_list.get(m).getId())) {
                                StockiestModelClass dr_f = new StockiestModelClass(steockest_list.get(m).getId(), steockest_list.get(m).getName(), steockest_list.get(m).getTownCode(), steockest_list.get(m).getTownName(), steockest_list.get(m).getCusPhone(), "", "", "", "", "");
                                fencing_ustockiest.add(dr_f);
                            }
                        }

                        // Untagged stockists are appended first, then tagged ones.
                        data_list_with_out_deviation.addAll(fencing_ustockiest);
                        data_list_with_out_deviation.addAll(fencing_stockiest);
                    } else {
                        data_list_with_out_deviation.addAll(steockest_list);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else {
                data_list_with_out_deviation.addAll(steockest_list);
            }

        } else {
            data_list_with_out_deviation.addAll(steockest_list);

        }
        // The written keys match the stockist fencing input: "addr", "img_name", "lat", "long" and
        // "StatFlag".
        JSONArray array = new JSONArray();
        try {
            for (int i = 0; i < data_list_with_out_deviation.size(); i++) {
                JSONObject object = new JSONObject();
                object.put("id", data_list_with_out_deviation.get(i).getId());
                object.put("name", data_list_with_out_deviation.get(i).getName());
                object.put("town_code", data_list_with_out_deviation.get(i).getTownCode());
                object.put("town_name", data_list_with_out_deviation.get(i).getTownName());
                object.put("cus_phone", data_list_with_out_deviation.get(i).getCusPhone());
                object.put("lat", data_list_with_out_deviation.get(i).getLat());
                object.put("long", data_list_with_out_deviation.get(i).getLon());
                object.put("addr", data_list_with_out_deviation.get(i).getAddr());
                object.put("img_name", data_list_with_out_deviation.get(i).getImgName());
                object.put("StatFlag", data_list_with_out_deviation.get(i).getStatFlag());
                array.put(object);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return array.toString();
    }

    /**
     * Joins the unlisted-doctor master and fencing lists for filter_date, gated by the unlisted
     * geo-fencing flag. Untagged entries come first, then tagged ones. It also tolerates master
     * entries without a phone number.
     */
    public String unlistedDoctor_master_and_fencing(String filter_date) {
        ArrayList<UnlistedDataModelclass> data_list_with_out_deviation = new ArrayList<>();
        ArrayList<UnlistedDataModelclass> ulisted_list = new ArrayList<>();
        // Kept index-aligned with ulisted_list so that a position found by indexOf can be used on
        // that list.
        ArrayList<String> master_ids = new ArrayList<>();
        String ulisted_json = getvalues("unlisted_doctor_master_" + filter_date);
        if (ulisted_json != null && !ulisted_json.isEmpty() && !ulisted_json.equals("null")) {
            try {
                JSONArray array = new JSONArray(ulisted_json);
                if (array.length() > 0) {
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject object = array.getJSONObject(i);
                        master_ids.add(object.getString("id"));
                        // cus_phone is optional for unlisted doctors: a missing key yields ""
                        // instead of a JSONException. In the other master lists, cus_phone is
                        // required.
                        String phno="";
                        if (object.has("cus_phone")) {
                            phno = object.getString("cus_phone");
                        }
                        // The five trailing empty strings are addr, img_name, lat, long and
                        // StatFlag, in this model's order.
                        UnlistedDataModelclass ls = new UnlistedDataModelclass(object.getString("id"), object.getString("name"), object.getString("town_code"), object.getString("town_name"), phno,"","","","","");
                        ulisted_list.add(ls);
                    }
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // The merge runs when the unlisted geo-fencing flag is "1" or the geo-tagging flag is "0".
        if (Shared_Preference_Common.getgeofencingunlistedFromSP(activity).equals("1") || Shared_Preference_Common.getgeoTaggingFromSP(activity).equals("0")) {
            ArrayList<UnlistedDataModelclass> fencing_unlisted = new ArrayList<>();
            ArrayList<UnlistedDataModelclass> fencing_uunlisted = new ArrayList<>();
            ArrayList<String> fence_ids = new ArrayList<>();
            String fencing_json = getvalues("unlisted_doctor_fencing_" + filter_date);
            if (fencing_json != null && !fencing_json.isEmpty() && !fencing_json.equals("null")) {
                try {
                    JSONArray fencin_list = new JSONArray(fencing_json);
                    if (fencin_list.length() > 0) {
                        for (int f = 0; f < fencin_list.length(); f++) {
                            JSONObject jsonObject = fencin_list.getJSONObject(f);
                            // This is a first-match linear lookup; fenced ids that are missing
                            // from the unlisted master list add nothing to the output.
                            int fencData = master_ids.indexOf(jsonObject.getString("id"));
                            if (fencData != -1) {
                                // The fencing values are passed as addr, img_name, lat, long,
                                // StatFlag, which follows this model's constructor rather than the
                                // stockist or chemist order.
                                UnlistedDataModelclass fencUnlis = new UnlistedDataModelclass(ulisted_list.get(fencData).getId(), ulisted_list.get(fencData).getName(), ulisted_list.get(fencData).getTownCode(), ulisted_list.get(fencData).getTownName(), ulisted_list.get(fencData).getCusPhone(), jsonObject.getString("addr"), jsonObject.getString("img_name"), jsonObject.getString("lat"), jsonObject.getString("long"), jsonObject.getString("StatFlag"));
                                fencing_unlisted.add(fencUnlis);
                            }
                            // Each id is recorded once; a repeated fencing id has already added
                            // one tagged copy per occurrence above.
                            if (!fence_ids.contains(jsonObject.getString("id"))) {
                                fence_ids.add(jsonObject.getString("id"));
                            }
                        }
                        // Any unlisted doctor whose id never appeared in fencing gets a copy with
                        // empty location fields.
                        for (int m = 0; m < ulisted_list.size(); m++) {
                            if (!fence_ids.contains(ulisted_list.get(m).getId())) {
                                UnlistedDataModelclass dr_f = new UnlistedDataModelclass(ulisted_list.get(m).getId(), ulisted_list.get(m).getName(), ulisted_list.get(m).getTownCode(), ulisted_list.get(m).getTownName(), ulisted_list.get(m).getCusPhone(), "", "", "", "", "");
                                fencing_uunlisted.add(dr_f);
                            }
                        }

                        // Untagged entries are appended before tagged ones, the same as for
                        // doctors and stockists.
                        data_list_with_out_deviation.addAll(fencing_uunlisted);
                        data_list_with_out_deviation.addAll(fencing_unlisted);
                    } else {
                        data_list_with_out_deviation.addAll(ulisted_list);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else {
                data_list_with_out_deviation.addAll(ulisted_list);
            }

        } else {
            data_list_with_out_deviation.addAll(ulisted_list);

        }
        // Each entry is written with the same keys as the stockist output. Entries that had no
        // phone in the master list are written with an empty cus_phone.
        JSONArray array = new JSONArray();
        try {
            for (int i = 0; i < data_list_with_out_deviation.size(); i++) {
                JSONObject object = new JSONObject();
                object.put("id", data_list_with_out_deviation.get(i).getId());
                object.put("name", data_list_with_out_deviation.get(i).getName());
                object.put("town_code", data_list_with_out_deviation.get(i).getTownCode());
                object.put("town_name", data_list_with_out_deviation.get(i).getTownName());
                object.put("cus_phone", data_list_with_out_deviation.get(i).getCusPhone());
                object.put("lat", data_list_with_out_deviation.get(i).getLat());
                object.put("long", data_list_with_out_deviation.get(i).getLon());
                object.put("addr", data_list_with_out_deviation.get(i).getAddr());
                object.put("img_name", data_list_with_out_deviation.get(i).getImgName());
                object.put("StatFlag", data_list_with_out_deviation.get(i).getStatFlag());
                array.put(object);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return array.toString();

    }
    /**
     * Joins the hospital master and fencing lists for filter_date, gated by the hospital
     * geo-fencing flag. Tagged hospitals come first, then untagged ones. Hospitals carry three
     * extra master fields and two extra fencing fields, Tagged_time and Tagged_by.
     */
    public String hospital_master_and_fencing(String filter_date) {
        ArrayList<HospitalDataModalClass> data_list_with_out_deviation = new ArrayList<>();
        // Holds hospitals despite its name; the storage keys for hospitals start with a capital H,
        // unlike the other kinds.
        ArrayList<HospitalDataModalClass> ulisted_list = new ArrayList<>();
        ArrayList<String> master_ids = new ArrayList<>();
        String ulisted_json = getvalues("Hospital_master_" + filter_date);
        if (ulisted_json != null && !ulisted_json.isEmpty() && !ulisted_json.equals("null")) {
            try {
                JSONArray array = new JSONArray(ulisted_json);
                if (array.length() > 0) {
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject object = array.getJSONObject(i);
                        master_ids.add(object.getString("id"));
                        // Eight master fields are read, including Hospital_Status, Division_Code
                        // and SF_Code. They are followed by seven empty location fields: addr,
                        // img_name, lat, long, Tagged_time, Tagged_by and StatFlag.
                        HospitalDataModalClass ls = new HospitalDataModalClass(object.getString("id"), object.getString("name"), object.getString("town_code"), object.getString("town_name"), object.getString("Hospital_Status"), object.getString("Division_Code"), object.getString("SF_Code"), object.getString("cus_phone"),"", "", "", "", "", "", "");
                        ulisted_list.add(ls);
                    }
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // The merge runs when the geo-tagging flag is "0" or the hospital geo-fencing flag equals
        // "1"; either one is enough.
        if (Shared_Preference_Common.getgeoTaggingFromSP(activity).equals("0") || Shared_Preference_Common.getSp_geofencingcip(activity).equalsIgnoreCase("1")) {
            ArrayList<HospitalDataModalClass> fencing_unlisted = new ArrayList<>();
            ArrayList<HospitalDataModalClass> fencing_uunlisted = new ArrayList<>();
            ArrayList<String> fence_ids = new ArrayList<>();
            String fencing_json = getvalues("Hospital_fencing_" + filter_date);
            if (fencing_json != null && !fencing_json.isEmpty() && !fencing_json.equals("null")) {
                try {
                    JSONArray fencin_list = new JSONArray(fencing_json);
                    if (fencin_list.length() > 0) {
                        for (int f = 0; f < fencin_list.length(); f++) {
                            JSONObject jsonObject = fencin_list.getJSONObject(f);
                            // This is a first-match linear lookup; with duplicate hospital ids,
                            // only the first entry's master fields are copied.
                            int fencData = master_ids.indexOf(jsonObject.getString("id"));
                            if (fencData != -1) {
                                // Hospital fencing entries must also carry Tagged_time and
                                // Tagged_by. If any key is missing, getString throws, which
                                // abandons the merge and leaves the result empty.
                                HospitalDataModalClass fencUnlis = new HospitalDataModalClass(ulisted_list.get(fencData).getId(), ulisted_list.get(fencData).getName(), ulisted_list.get(fencData).getTownCode(), ulisted_list.get(fencData).getTownName(), ulisted_list.get(fencData).getHospitalStatus(), ulisted_list.get(fencData).getDivisionCode(), ulisted_list.get(fencData).getSfCode(), ulisted_list.get(fencData).getCusPhone(),jsonObject.getString("addr"), jsonObject.getString("img_name"), jsonObject.getString("lat"), jsonObject.getString("long"), jsonObject.getString("Tagged_time"), jsonObject.getString("Tagged_by"), jsonObject.getString("StatFlag"));
                                fencing_unlisted.add(fencUnlis);
                            }
                            // Each id is recorded once, including ids that had no master match.
                            if (!fence_ids.contains(jsonObject.getString("id"))) {
                                fence_ids.add(jsonObject.getString("id"));
                            }

                        }
                        // Hospitals never named in fencing are re-created with all seven location
                        // fields empty.
                        for (int m = 0; m < ulisted_list.size(); m++) {
                            if (!fence_ids.contains(ulisted_list.get(m).getId())) {
                                HospitalDataModalClass dr_f = new HospitalDataModalClass(ulisted_list.get(m).getId(), ulisted_list.get(m).getName(), ulisted_list.get(m).getTownCode(), ulisted_list.get(m).getTownName(), ulisted_list.get(m).getHospitalStatus(), ulisted_list.get(m).getDivisionCode(), ulisted_list.get(m).getSfCode(), ulisted_list.get(m).getCusPhone(), "", "", "", "", "", "", "");
                                fencing_uunlisted.add(dr_f);
                            }
                        }

                        // Tagged hospitals come first, as in the chemist method.
                        data_list_with_out_deviation.addAll(fencing_unlisted);
                        data_list_with_out_deviation.addAll(fencing_uunlisted);

                    } else {
                        data_list_with_out_deviation.addAll(ulisted_list);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else {
                data_list_with_out_deviation.addAll(ulisted_list);
            }

        } else {
            data_list_with_out_deviation.addAll(ulisted_list);

        }
        // Besides the location fields, Tagged_time and Tagged_by are written for every hospital;
        // they are empty for untagged ones.
        JSONArray array = new JSONArray();
        try {
            for (int i = 0; i < data_list_with_out_deviation.size(); i++) {
                JSONObject object = new JSONObject();
                object.put("id", data_list_with_out_deviation.get(i).getId());
                object.put("name", data_list_with_out_deviation.get(i).getName());
                object.put("town_code", data_list_with_out_deviation.get(i).getTownCode());
                object.put("town_name", data_list_with_out_deviation.get(i).getTownName());
                object.put("Hospital_Status", data_list_with_out_deviation.get(i).getHospitalStatus());
                object.put("Division_Code", data_list_with_out_deviation.get(i).getDivisionCode());
                object.put("SF_Code", data_list_with_out_deviation.get(i).getSfCode());
                object.put("cus_phone", data_list_with_out_deviation.get(i).getCusPhone());
                object.put("lat", data_list_with_out_deviation.get(i).getLat());
                object.put("long", data_list_with_out_deviation.get(i).getLon());
                object.put("Tagged_time", data_list_with_out_deviation.get(i).getTaggedTime());
                object.put("Tagged_by", data_list_with_out_deviation.get(i).getTaggedBy());
                object.put("addr", data_list_with_out_deviation.get(i).getAddr());
                object.put("img_name", data_list_with_out_deviation.get(i).getImgName());
                object.put("StatFlag", data_list_with_out_deviation.get(i).getStatFlag());
                array.put(object);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // With no master hospitals parsed, this returns "[]".
        return array.toString();

    }

}
