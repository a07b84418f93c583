package com.melratix.stubserver;

import static com.melratix.stubserver.Rules.rows;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.YearMonth;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.function.Predicate;

/**
 * Part of the stand-in for the company server (stubs/server): the actions of the reports area.
 * Every report is worked out from what the server holds: the calls saved by dcr/save (a call is
 * the sections kept under one Trans_SlNo: Activity_Report_APP, Activity_Doctor_Report, ...), the
 * day plans (vwMyDayPlan), the day check-ins and check-outs (TP_Attendance, update 0 and 1), the
 * customer check-ins (Checkin, Checkout), the places sent by save/livetrack and the listed
 * customers. A member's team is the member and the ids of the subordinate_master rows the member
 * owns. Targets and sales come from the table Sales_Target (lakhs per member, product and month).
 * travel_Distance is kept as sent; sfc_view reads its table.
 */
final class ReportsActions {

    private ReportsActions() {
    }

    static void register(Rules r) {
        r.on("sfc_view", rows("sfc_view"));
        r.on("get/DayReports", c -> dayRows(c, false));
        r.on("get/DayRpt_Geo", c -> dayRows(c, false));
        r.on("get/MnthSumm", c -> dayRows(c, true));
        r.on("get/vwVstDet", c -> callDetails(c, false));
        r.on("get/vwVstDet_Geo", c -> callDetails(c, true));
        r.on("get/Visit_monitor", ReportsActions::visitMonitor);
        r.on("get/vist_analysis", ReportsActions::visitAnalysis);
        r.on("get/MissedRpt", ReportsActions::missedCounts);
        r.on("get/MissedRpt_view", ReportsActions::missedDoctors);
        r.on("get/DayCheckInRpt", ReportsActions::dayCheckIns);
        r.on("get/CheckInRpt", ReportsActions::customerCheckIns);
        r.on("get/DayPlanRpt", ReportsActions::dayPlans);
        r.on("get/live_track_SF", ReportsActions::trackedMembers);
        r.on("get/route_location", ReportsActions::routes);
        r.on("get/target_sales", ReportsActions::targetSales);
        r.on("get/primary_sales", ReportsActions::primarySales);
        r.list("Event_Captures_report", ReportsActions::eventCaptures);
        r.list("rcpadetail_report", ReportsActions::rcpaDetails);
    }

    // ---- calls as the server keeps them ----

    /** The customer section of each kind of call: table, type (as the reports number it), code, name, time and POB keys. */
    private static final String[][] KINDS = {
            {"Activity_Doctor_Report", "1", "doctor_code", "doctor_name", "Doc_Meet_Time", "Doctor_POB", "vwDoctor_Master_APP"},
            {"Activity_Chemist_Report", "2", "chemist_code", "chemist_name", "Chm_Meet_Time", "Chemist_POB", "vwChemists_Master_APP"},
            {"Activity_Stockist_Report", "3", "stockist_code", "stockist_name", "Stk_Meet_Time", "Stockist_POB", "vwstockiest_Master_APP"},
            {"Activity_UnListedDoctor_Report", "4", "uldoctor_code", "uldoctor_name", "UnListed_Doc_Meet_Time", "UnListed_Doctor_POB", "vwunlisted_doctor_master_APP"},
            {"Activity_Hosp_Report", "5", "hospital_code", "hospital_name", "Hosp_Meet_Time", "Hosp_POB", "vwHosp_Master_App"},
            {"Activity_Cip_Report", "6", "doctor_code", "doctor_name", "Doc_Meet_Time", "Doctor_POB", "vwCIP_APP"}};
    private static final String[] SAMPLES = {"Activity_Sample_Report", "Activity_Chm_Sample_Report", "Activity_Stk_Sample_Report",
            "Activity_Unlistedsample_Report", "Activity_Hosp_Sample_Report"};
    private static final String[] INPUTS = {"Activity_Input_Report", "activity_unlistedGift_Report"};

    /** One saved call: its number, representative, day (yyyy-MM-dd), type, customer section and header. */
    static final class Visit {
        String id, sf, day, type, master;
        JsonObject row, header;

        String get(int field) {
            return Store.value(row, KINDS[Integer.parseInt(type) - 1][field]);
        }

        String code() {
            return get(2);
        }

        String name() {
            return get(3);
        }

        /** The meet time as sent, else the time the server kept it. */
        String time() {
            return get(4).isEmpty() ? Store.value(row, "Entry_Date") : get(4);
        }
    }

    static List<Visit> visits(Store store) {
        Map<String, JsonObject> headers = new HashMap<>();
        for (JsonObject h : store.rows("Activity_Report_APP")) headers.put(Store.value(h, "Trans_SlNo"), h);
        List<Visit> out = new ArrayList<>();
        for (String[] kind : KINDS) {
            for (JsonObject row : store.rows(kind[0])) {
                Visit v = new Visit();
                v.id = Store.value(row, "Trans_SlNo");
                v.sf = Store.value(row, "sfCode");
                v.type = kind[1];
                v.master = kind[6];
                v.row = row;
                v.header = headers.getOrDefault(v.id, new JsonObject());
                String day = ymd(Store.value(v.header, "dcr_activity_date"));
                v.day = day.isEmpty() ? ymd(v.time()) : day;
                out.add(v);
            }
        }
        return out;
    }

    static List<Visit> visits(Store store, Predicate<Visit> test) {
        List<Visit> out = new ArrayList<>();
        for (Visit v : visits(store)) if (test.test(v)) out.add(v);
        return out;
    }

    // ---- day and month summaries, call details ----

    /**
     * A row per member of the team of rptSF and day with calls, a plan or a check-in: the day
     * asked for, or (month) every day of its month. ACode names the member and the day.
     */
    static JsonElement dayRows(Call c, boolean month) {
        String asked = ymd(c.param("rptDt"));
        if (asked.isEmpty()) asked = Store.now("yyyy-MM-dd");
        String prefix = month ? asked.substring(0, 7) : asked;
        String rptSF = c.param("rptSF").isEmpty() ? c.sfCode() : c.param("rptSF");
        Set<String> team = team(c.store, rptSF);
        Map<String, JsonObject> days = new TreeMap<>();
        for (Visit v : visits(c.store, v -> team.contains(v.sf) && v.day.startsWith(prefix))) {
            JsonObject row = days.computeIfAbsent(v.sf + "-" + v.day.replace("-", ""), k -> dayRow(c.store, v.sf, v.day));
            String key = new String[]{"Drs", "Chm", "Stk", "Udr", "Hos", "Cip"}[Integer.parseInt(v.type) - 1];
            row.addProperty(key, String.valueOf(Integer.parseInt(Store.value(row, key)) + 1));
            if (Store.value(row, "TerrWrk").isEmpty()) row.addProperty("TerrWrk", Store.value(v.header, "Town_name"));
            if (Store.value(row, "wtype").isEmpty()) row.addProperty("wtype", Store.value(v.header, "Worktype_name"));
        }
        for (JsonObject p : c.store.rows("vwMyDayPlan")) {
            String day = ymd(Store.value(p, "TPDt"));
            String sf = Store.value(p, "SFCode");
            if (team.contains(sf) && day.startsWith(prefix)) days.computeIfAbsent(sf + "-" + day.replace("-", ""), k -> dayRow(c.store, sf, day));
        }
        for (JsonObject a : c.store.rows("TP_Attendance")) {
            String day = ymd(Store.value(a, "time"));
            String sf = Store.value(a, "sfCode");
            if (team.contains(sf) && day.startsWith(prefix)) days.computeIfAbsent(sf + "-" + day.replace("-", ""), k -> dayRow(c.store, sf, day));
        }
        JsonArray out = new JsonArray();
        days.values().forEach(out::add);
        return out;
    }

    static JsonObject dayRow(Store store, String sf, String day) {
        LocalDate date = LocalDate.parse(day);
        JsonObject plan = store.find("vwMyDayPlan", p -> Store.value(p, "SFCode").equals(sf) && ymd(Store.value(p, "TPDt")).equals(day));
        JsonObject row = new JsonObject();
        row.addProperty("ACode", sf + "-" + day.replace("-", ""));
        row.addProperty("Activity_Date", day);
        row.addProperty("Adate", date.format(DateTimeFormatter.ofPattern("dd/MM/yyyy")));
        row.addProperty("rptdate", date.format(DateTimeFormatter.ofPattern("dd/MM/yyyy")));
        row.addProperty("Sumdate", date.format(DateTimeFormatter.ofPattern("MMMM yyyy", Locale.ENGLISH)));
        row.addProperty("SF_Code", sf);
        row.addProperty("SF_Name", name(store, sf));
        row.addProperty("Desig_Code", Store.value(user(store, sf), "desigCode"));
        row.addProperty("wtype", plan == null ? "" : Store.value(plan, "WTNm"));
        row.addProperty("FWFlg", plan == null ? "F" : Store.value(plan, "FWFlg"));
        row.addProperty("HalfDay_FW_Type", "");
        row.addProperty("TerrWrk", plan == null ? "" : Store.value(plan, "clstrName"));
        row.addProperty("remarks", plan == null ? "" : Store.value(plan, "remarks"));
        row.addProperty("Remarks", Store.value(row, "remarks"));
        for (String k : new String[]{"Drs", "Chm", "Stk", "Udr", "Hos", "Cip", "Rmdr"}) row.addProperty(k, "0");
        JsonObject in = attendance(store, sf, day, "0");
        JsonObject out = attendance(store, sf, day, "1");
        row.addProperty("intime", in == null ? "" : Store.value(in, "time"));
        row.addProperty("inaddress", in == null ? "" : Store.value(in, "address"));
        row.addProperty("outtime", out == null ? "" : Store.value(out, "time"));
        row.addProperty("outaddress", out == null ? "" : Store.value(out, "address"));
        return row;
    }

    /** The calls of the day an ACode names, of the type asked for (the map: of every type, with their places). */
    static JsonElement callDetails(Call c, boolean geo) {
        String acd = c.param("ACd");
        int dash = acd.lastIndexOf('-');
        JsonArray out = new JsonArray();
        if (dash < 0 || acd.length() - dash != 9) return out;
        String sf = acd.substring(0, dash);
        String d = acd.substring(dash + 1);
        String day = d.substring(0, 4) + "-" + d.substring(4, 6) + "-" + d.substring(6);
        for (Visit v : visits(c.store, v -> v.sf.equals(sf) && v.day.equals(day) && (geo || v.type.equals(c.param("typ"))))) {
            JsonObject row = new JsonObject();
            String time = v.time();
            String where = Store.value(v.row, "location");
            if (geo) {
                JsonObject master = c.store.find(v.master, m -> Store.value(m, "id").equals(v.code()));
                String[] ll = where.split(":");
                boolean fix = ll.length == 2 && !ll[0].trim().isEmpty();
                row.addProperty("lati", fix ? ll[0].trim() : master == null ? "" : Store.value(master, "lat"));
                row.addProperty("long", fix ? ll[1].trim() : master == null ? "" : Store.value(master, "long"));
                row.addProperty("Trans_Detail_Info_Type", v.type);
                row.addProperty("Trans_Detail_Name", v.name());
                row.addProperty("SDP_Name", Store.value(v.header, "Town_name"));
                row.addProperty("Worked_with_Name", workedWith(c.store, Store.value(v.row, "Worked_With")));
                row.addProperty("vstTime", time);
                row.addProperty("Dcr_addr", Store.value(v.row, "geoaddress"));
            } else {
                row.addProperty("ModTime", Store.value(v.row, "modified_time"));
                row.addProperty("Territory", Store.value(v.header, "Town_name"));
                row.addProperty("WWith", workedWith(c.store, Store.value(v.row, "Worked_With")));
                row.addProperty("dcr_dt", LocalDate.parse(day).format(DateTimeFormatter.ofPattern("dd/MM/yyyy")));
                row.addProperty("gifts", items(c.store, v.id, INPUTS, "Gift_Name", "Gift_Qty", null));
                row.addProperty("name", v.name());
                row.addProperty("products", items(c.store, v.id, SAMPLES, "product_Name", "Product_Sample_Qty", "Product_Rx_Qty"));
                row.addProperty("remarks", Store.value(v.row, "Activity_Remarks"));
                row.addProperty("visitTime", time.length() > 11 ? time.substring(11) : time);
                row.addProperty("NextVstDate", Store.value(v.row, "nextVisitDate"));
                row.addProperty("pob_value", v.get(5));
                row.addProperty("Call_Fdback", "");
                row.addProperty("Trans_Detail_Slno", v.id);
                JsonObject in = c.store.find("Checkin", k -> Store.value(k, "sfCode").equals(sf) && Store.value(k, "cust_id").equals(v.code()) && ymd(Store.value(k, "intime")).equals(day));
                JsonObject out2 = c.store.find("Checkout", k -> Store.value(k, "sfCode").equals(sf) && Store.value(k, "cust_id").equals(v.code()) && ymd(Store.value(k, "outtime")).equals(day));
                row.addProperty("checkin", in == null ? "" : Store.value(in, "intime"));
                row.addProperty("checkout", out2 == null ? "" : Store.value(out2, "outtime"));
                row.addProperty("Dcr_addr", Store.value(v.row, "geoaddress"));
                row.addProperty("Session", "");
            }
            out.add(row);
        }
        return out;
    }

    /** The products or inputs a call gave, as "Name(qty)(qty)," per item, the way the details screens read them. */
    static String items(Store store, String id, String[] tables, String nameKey, String qtyKey, String qty2Key) {
        StringBuilder sb = new StringBuilder();
        for (String t : tables) {
            for (JsonObject r : store.rows(t)) {
                if (!Store.value(r, "Trans_SlNo").equals(id) || Store.value(r, nameKey).isEmpty()) continue;
                sb.append(Store.value(r, nameKey)).append('(').append(Store.value(r, qtyKey)).append(')');
                if (qty2Key != null) sb.append('(').append(Store.value(r, qty2Key)).append(')');
                sb.append(',');
            }
        }
        return sb.toString();
    }

    // ---- coverage: visit monitor, visit analysis, missed calls ----

    /** A row per member of the caller's team with listed doctors and the month's work: coverage, calls, days. */
    static JsonElement visitMonitor(Call c) {
        YearMonth ym = yearMonth(c.param("year"), c.param("month"));
        String prefix = ym.toString();
        JsonArray out = new JsonArray();
        int n = 0;
        for (String sf : team(c.store, c.sfCode())) {
            List<Visit> calls = visits(c.store, v -> v.sf.equals(sf) && v.day.startsWith(prefix));
            Map<String, String> days = planDays(c.store, sf, prefix);
            if (calls.isEmpty() && days.isEmpty()) continue;
            List<JsonObject> doctors = listed(c.store, "vwDoctor_Master_APP", sf);
            Map<String, Integer> met = metCounts(calls, "1", doctors);
            int drCalls = count(calls, v -> v.type.equals("1"));
            Set<String> fieldDays = new LinkedHashSet<>();
            Set<String> jointDays = new LinkedHashSet<>();
            Map<String, Integer> jointMet = new HashMap<>();
            int jointCalls = 0;
            for (Visit v : calls) {
                fieldDays.add(v.day);
                boolean joint = !workedWith(c.store, Store.value(v.row, "Worked_With")).isEmpty();
                if (joint) jointDays.add(v.day);
                if (joint && v.type.equals("1")) {
                    jointCalls++;
                    jointMet.merge(v.code(), 1, Integer::sum);
                }
            }
            days.forEach((day, flag) -> {
                if (flag.equals("F")) fieldDays.add(day);
            });
            int leave = (int) days.values().stream().filter("L"::equals).count();
            int nonField = (int) days.entrySet().stream().filter(e -> !e.getValue().equals("F") && !e.getValue().equals("L") && !fieldDays.contains(e.getKey())).count();
            int repeated = (int) met.values().stream().filter(k -> k > 1).count();
            JsonObject row = new JsonObject();
            row.addProperty("S.NO", String.valueOf(++n));
            row.addProperty("sf_code", sf);
            row.addProperty("FieldForce Name", name(c.store, sf));
            row.addProperty("Designation Name", Store.value(user(c.store, sf), "desigCode"));
            row.addProperty("HQ", hq(c.store, sf));
            row.addProperty("vmonth", ym.format(DateTimeFormatter.ofPattern("MMM yyyy", Locale.ENGLISH)));
            row.addProperty("Total_Listed_Drs", String.valueOf(doctors.size()));
            row.addProperty("Doctors_Met", String.valueOf(met.size()));
            row.addProperty("Coverage_Per", pct(met.size(), doctors.size()));
            row.addProperty("Listed_Drs_Missed", String.valueOf(doctors.size() - met.size()));
            row.addProperty("Call Details UnListed Drs Met", String.valueOf(count(calls, v -> v.type.equals("4"))));
            row.addProperty("Attendance Days Worked", String.valueOf(fieldDays.size() + nonField));
            row.addProperty("No_Of_Field_Wrk_Days", String.valueOf(fieldDays.size()));
            row.addProperty("Attendance Days Non Field", String.valueOf(nonField));
            row.addProperty("Attendance Days On Leave", String.valueOf(leave));
            row.addProperty("Doctors_Calls_Seen", String.valueOf(drCalls));
            row.addProperty("Call_Average", avg(drCalls, fieldDays.size()));
            int chmCalls = count(calls, v -> v.type.equals("2"));
            row.addProperty("Summary Chemist Calls Seen", String.valueOf(chmCalls));
            row.addProperty("Summary Call Average", avg(chmCalls, fieldDays.size()));
            row.addProperty("Joint Work Days", String.valueOf(jointDays.size()));
            row.addProperty("Joint Work Calls Met", String.valueOf(jointMet.size()));
            row.addProperty("Joint Work Calls Seen", String.valueOf(jointCalls));
            row.addProperty("Joint Work Call Average", avg(jointCalls, jointDays.size()));
            row.addProperty("Repeated Calls Met", String.valueOf(repeated));
            row.addProperty("Repeated Calls Coverage (%)", pct(repeated, doctors.size()));
            out.add(row);
        }
        return out;
    }

    /** The coverage figures of the month of vst_date: for the team of sfCode, and (self_, C_Self_) for sfCode alone. */
    static JsonElement visitAnalysis(Call c) {
        String day = ymd(c.param("vst_date"));
        String prefix = (day.isEmpty() ? Store.now("yyyy-MM-dd") : day).substring(0, 7);
        String sf = c.sfCode();
        JsonObject row = new JsonObject();
        coverage(c.store, team(c.store, sf), prefix, row, "", "C_", "");
        coverage(c.store, Set.of(sf), prefix, row, "self_", "C_Self_", "Self_");
        Set<String> team = team(c.store, sf);
        Set<String> towns = new LinkedHashSet<>();
        Set<String> worked = new LinkedHashSet<>();
        for (String m : team) listed(c.store, "vwTown_Master_APP", m).forEach(t -> towns.add(Store.value(t, "id")));
        for (Visit v : visits(c.store, v -> team.contains(v.sf) && v.day.startsWith(prefix))) {
            if (towns.contains(Store.value(v.header, "Town_code"))) worked.add(Store.value(v.header, "Town_code"));
        }
        row.addProperty("terr_ttl", String.valueOf(towns.size()));
        row.addProperty("terr_met", String.valueOf(worked.size()));
        row.addProperty("terr_miss", String.valueOf(towns.size() - worked.size()));
        row.addProperty("terr_coverage", pct(worked.size(), towns.size()));
        JsonArray out = new JsonArray();
        out.add(row);
        return out;
    }

    static void coverage(Store store, Set<String> sfs, String prefix, JsonObject row, String p, String cp, String mp) {
        List<JsonObject> doctors = new ArrayList<>();
        List<JsonObject> chemists = new ArrayList<>();
        for (String sf : sfs) {
            doctors.addAll(listed(store, "vwDoctor_Master_APP", sf));
            chemists.addAll(listed(store, "vwChemists_Master_APP", sf));
        }
        List<Visit> calls = visits(store, v -> sfs.contains(v.sf) && v.day.startsWith(prefix));
        Map<String, Integer> met = metCounts(calls, "1", doctors);
        int seen = count(calls, v -> v.type.equals("1"));
        Set<String> days = new LinkedHashSet<>();
        calls.forEach(v -> days.add(v.day));
        int multi = 0;
        for (JsonObject d : doctors) {
            int times = met.getOrDefault(Store.value(d, "id"), 0);
            String freq = Store.value(d, "Tlvst");
            if (times > 0 && times >= (freq.matches("\\d+") ? Integer.parseInt(freq) : 1)) multi++;
        }
        row.addProperty(p + "ttl", String.valueOf(doctors.size()));
        row.addProperty(p + "met", String.valueOf(met.size()));
        row.addProperty(p + "seen", String.valueOf(seen));
        row.addProperty(p + "msd", String.valueOf(doctors.size() - met.size()));
        row.addProperty(p + "msd_prcnt", pct(doctors.size() - met.size(), doctors.size()));
        row.addProperty(p + "coverage", pct(met.size(), doctors.size()));
        row.addProperty(p + "call_avg", avg(seen, days.size()));
        row.addProperty(p + "rpt_coverage", pct((int) met.values().stream().filter(k -> k > 1).count(), doctors.size()));
        row.addProperty(mp + "Multi_coverage", pct(multi, doctors.size()));
        Map<String, Integer> chmMet = metCounts(calls, "2", chemists);
        int chmSeen = count(calls, v -> v.type.equals("2"));
        row.addProperty(cp + "ttl", String.valueOf(chemists.size()));
        row.addProperty(cp + "met", String.valueOf(chmMet.size()));
        row.addProperty(cp + "seen", String.valueOf(chmSeen));
        row.addProperty(cp + "coverage", pct(chmMet.size(), chemists.size()));
        row.addProperty(cp + "call_avg", avg(chmSeen, days.size()));
    }

    /** A row per member of the caller's team with listed doctors: how many were met in the month up to rptDt. */
    static JsonElement missedCounts(Call c) {
        String asked = ymd(c.param("rptDt"));
        String day = asked.isEmpty() ? Store.now("yyyy-MM-dd") : asked;
        JsonArray out = new JsonArray();
        for (String sf : team(c.store, c.sfCode())) {
            List<JsonObject> doctors = listed(c.store, "vwDoctor_Master_APP", sf);
            if (doctors.isEmpty()) continue;
            int met = metCounts(monthTo(c.store, sf, day), "1", doctors).size();
            JsonObject row = new JsonObject();
            row.addProperty("sf_code", sf);
            row.addProperty("Name", name(c.store, sf));
            row.addProperty("Cluster", hq(c.store, sf));
            row.addProperty("Dcnt", String.valueOf(doctors.size()));
            row.addProperty("Dmet", String.valueOf(met));
            row.addProperty("Dmis", String.valueOf(doctors.size() - met));
            row.addProperty("MRptdate", LocalDate.parse(day).format(DateTimeFormatter.ofPattern("MMM yyyy", Locale.ENGLISH)));
            row.addProperty("Mdate", day);
            out.add(row);
        }
        return out;
    }

    /** The listed doctors of sfCode not met in the month up to report_date, with the day each was last met. */
    static JsonElement missedDoctors(Call c) {
        String asked = ymd(c.param("report_date"));
        String day = asked.isEmpty() ? Store.now("yyyy-MM-dd") : asked;
        String sf = c.sfCode();
        Map<String, Integer> met = metCounts(monthTo(c.store, sf, day), "1", listed(c.store, "vwDoctor_Master_APP", sf));
        JsonArray out = new JsonArray();
        for (JsonObject d : listed(c.store, "vwDoctor_Master_APP", sf)) {
            String code = Store.value(d, "id");
            if (met.containsKey(code)) continue;
            String last = "";
            for (Visit v : visits(c.store, v -> v.sf.equals(sf) && v.type.equals("1") && v.code().equals(code) && v.day.compareTo(day) <= 0)) {
                if (v.day.compareTo(last) > 0) last = v.day;
            }
            JsonObject row = new JsonObject();
            row.addProperty("ListedDrCode", code);
            row.addProperty("ListedDr_Name", Store.value(d, "name"));
            row.addProperty("Doc_Cat_SName", Store.value(d, "doctor_category"));
            row.addProperty("Doc_Special_SName", Store.value(d, "doctor_speciality"));
            row.addProperty("Doc_ClsSName", Store.value(d, "dr_class"));
            row.addProperty("Doc_QuaName", Store.value(d, "Doc_QuaName"));
            row.addProperty("territory_Name", Store.value(d, "town_name"));
            row.addProperty("Msdt", last);
            out.add(row);
        }
        return out;
    }

    // ---- check-ins and plans ----

    /** A row per member of the caller's team who checked in on rptDt: start and end times and places. */
    static JsonElement dayCheckIns(Call c) {
        String day = dayAsked(c, "rptDt");
        JsonArray out = new JsonArray();
        for (String sf : team(c.store, c.sfCode())) {
            JsonObject in = attendance(c.store, sf, day, "0");
            if (in == null) continue;
            JsonObject end = attendance(c.store, sf, day, "1");
            JsonObject row = member(c.store, sf);
            row.addProperty("Activity_date", day);
            row.addProperty("Start_Time", Store.value(in, "time"));
            row.addProperty("Start_addres", Store.value(in, "address"));
            row.addProperty("End_Time", end == null ? "" : Store.value(end, "time"));
            row.addProperty("End_addres", end == null ? "" : Store.value(end, "address"));
            out.add(row);
        }
        return out;
    }

    /** The customer check-ins of the caller's team on rptDt, each with its check-out. */
    static JsonElement customerCheckIns(Call c) {
        String day = dayAsked(c, "rptDt");
        Set<String> team = team(c.store, c.sfCode());
        JsonArray out = new JsonArray();
        for (JsonObject in : c.store.rows("Checkin")) {
            String sf = Store.value(in, "sfCode");
            if (!team.contains(sf) || !ymd(Store.value(in, "intime")).equals(day)) continue;
            JsonObject end = c.store.find("Checkout", k -> Store.value(k, "sfCode").equals(sf)
                    && Store.value(k, "cust_id").equals(Store.value(in, "cust_id")) && ymd(Store.value(k, "outtime")).equals(day));
            JsonObject row = member(c.store, sf);
            row.addProperty("Cust_id", Store.value(in, "cust_id"));
            row.addProperty("Cust_name", Store.value(in, "cust_name"));
            row.addProperty("Cust_type", Store.value(in, "type"));
            row.addProperty("Activity_date", day);
            row.addProperty("Checkin_time", Store.value(in, "intime"));
            row.addProperty("Checkin_Lat", Store.value(in, "lat"));
            row.addProperty("Checkin_Long", Store.value(in, "long"));
            row.addProperty("Checkin_addrs", Store.value(in, "cust_add"));
            row.addProperty("Checkout_time", end == null ? "" : Store.value(end, "outtime"));
            row.addProperty("Checkout_Lat", end == null ? "" : Store.value(end, "lat"));
            row.addProperty("Checkout_Long", end == null ? "" : Store.value(end, "long"));
            row.addProperty("Checkout_addrs", end == null ? "" : Store.value(end, "cust_add"));
            out.add(row);
        }
        return out;
    }

    /** The day plans of the team of sfCode on rptDt, with the doctors planned (their names joined by ~). */
    static JsonElement dayPlans(Call c) {
        String day = dayAsked(c, "rptDt");
        Set<String> team = team(c.store, c.sfCode());
        JsonArray out = new JsonArray();
        for (JsonObject p : c.store.rows("vwMyDayPlan")) {
            String sf = Store.value(p, "SFCode");
            if (!team.contains(sf) || !ymd(Store.value(p, "TPDt")).equals(day)) continue;
            List<String> names = new ArrayList<>();
            for (String code : Store.codes(Store.value(p, "TP_Doctor"))) {
                JsonObject d = c.store.find("vwDoctor_Master_APP", m -> Store.value(m, "id").equals(code));
                names.add(d == null ? code : Store.value(d, "name"));
            }
            String when = Store.value(p, "TPDt");
            JsonObject row = new JsonObject();
            row.addProperty("sf_code", sf);
            row.addProperty("SF_Name", name(c.store, sf));
            row.addProperty("wTypeName", Store.value(p, "WTNm"));
            row.addProperty("Pln_Date", day);
            row.addProperty("Pln_Time", when.length() > 11 ? when.substring(11) : "");
            row.addProperty("TP_Docotor", Store.value(p, "TP_Doctor"));
            row.addProperty("ListedDr_Name", String.join("~", names));
            row.addProperty("remarks", Store.value(p, "remarks"));
            out.add(row);
        }
        return out;
    }

    // ---- live tracking ----

    /** The members of the caller's team, with their mobiles. */
    static JsonElement trackedMembers(Call c) {
        JsonArray out = new JsonArray();
        for (String sf : team(c.store, c.sfCode())) {
            JsonObject row = new JsonObject();
            row.addProperty("Sf_Code", sf);
            row.addProperty("Sf_Name", name(c.store, sf));
            row.addProperty("SF_Mobile", Store.value(user(c.store, sf), "sfMobile"));
            out.add(row);
        }
        return out;
    }

    /** The places the team of rSF sent by save/livetrack on ReportDate, member by member, the latest first. */
    static JsonElement routes(Call c) {
        String day = dayAsked(c, "ReportDate");
        String rSF = c.param("rSF").isEmpty() ? c.sfCode() : c.param("rSF");
        JsonArray out = new JsonArray();
        for (String sf : team(c.store, rSF)) {
            List<JsonObject> places = new ArrayList<>();
            for (JsonObject p : c.store.rows("save/livetrack")) {
                if (Store.value(p, "sfCode").equals(sf) && ymd(Store.value(p, "time")).equals(day)) places.add(p);
            }
            places.sort((a, b) -> Store.value(b, "time").compareTo(Store.value(a, "time")));
            for (JsonObject p : places) {
                String time = Store.value(p, "time");
                JsonObject when = new JsonObject();
                when.addProperty("date", time);
                JsonObject row = new JsonObject();
                row.addProperty("SF_code", sf);
                row.addProperty("Emp_Id", sf);
                row.addProperty("Employee_Id", sf);
                row.addProperty("Sf_Name", name(c.store, sf));
                row.addProperty("SF_Mobile", Store.value(p, "Mobile").isEmpty() ? Store.value(user(c.store, sf), "sfMobile") : Store.value(p, "Mobile"));
                row.addProperty("DtTm", when.toString());
                row.addProperty("TrackTime", time.length() > 11 ? time.substring(11) : time);
                row.addProperty("Lat", Store.value(p, "Latitude"));
                row.addProperty("Lon", Store.value(p, "Longitude"));
                row.addProperty("Addr", Store.value(p, "Address"));
                row.addProperty("Auc", "");
                row.addProperty("EMod", Store.value(p, "IsOnline"));
                row.addProperty("Battery", Store.value(p, "Battery"));
                row.addProperty("BatteryStatus", "");
                row.addProperty("Mock", "");
                out.add(row);
            }
        }
        return out;
    }

    // ---- targets and sales ----

    /**
     * A row per member under rSF (rSF alone when it has no team) for the months FYear-FMonth to
     * TYear-TMonth: target, primary and secondary sales of the member's team, achievement, and
     * growth over the same months a year before.
     */
    static JsonElement targetSales(Call c) {
        YearMonth from = yearMonth(c.param("FYear"), c.param("FMonth"));
        YearMonth to = yearMonth(c.param("TYear"), c.param("TMonth"));
        String rSF = c.param("rSF").isEmpty() ? c.sfCode() : c.param("rSF");
        Set<String> members = new LinkedHashSet<>(team(c.store, rSF));
        if (members.size() > 1) members.remove(rSF);
        JsonArray out = new JsonArray();
        for (String sf : members) {
            Set<String> team = team(c.store, sf);
            double[] now = sales(c.store, team, null, from, to);
            if (now[0] == 0 && now[1] == 0 && now[2] == 0) continue;
            double[] before = sales(c.store, team, null, from.minusYears(1), to.minusYears(1));
            JsonObject row = new JsonObject();
            row.addProperty("sf_code", sf);
            row.addProperty("sf_name", name(c.store, sf));
            row.addProperty("Sl_Target", num(now[0]));
            row.addProperty("Sl_Primary", num(now[1]));
            row.addProperty("Sl_Secondary", num(now[2]));
            row.addProperty("Sl_Achieve", pct(now[1], now[0]));
            row.addProperty("Sl_SecAchieve", pct(now[2], now[0]));
            row.addProperty("Sl_growth", growth(now[1], before[1]));
            row.addProperty("Sl_SecGrowth", growth(now[2], before[2]));
            out.add(row);
        }
        return out;
    }

    /**
     * A row per product with primary sales for the months asked: of the team of rptSF, or (no
     * rptSF) of the whole division. PCPM is the sale per member per month.
     */
    static JsonElement primarySales(Call c) {
        YearMonth from = yearMonth(c.param("FYear"), c.param("FMonth"));
        YearMonth to = yearMonth(c.param("TYear"), c.param("TMonth"));
        Set<String> scope = new LinkedHashSet<>();
        if (!c.param("rptSF").isEmpty()) scope.addAll(team(c.store, c.param("rptSF")));
        else c.store.rows("Sales_Target").forEach(r -> scope.add(Store.value(r, "SF_Code")));
        long months = to.getYear() * 12L + to.getMonthValue() - (from.getYear() * 12L + from.getMonthValue()) + 1;
        JsonArray out = new JsonArray();
        for (JsonObject product : c.store.rows("mas_product")) {
            String code = Store.value(product, "id");
            double[] now = sales(c.store, scope, code, from, to);
            if (now[0] == 0 && now[1] == 0) continue;
            double[] before = sales(c.store, scope, code, from.minusYears(1), to.minusYears(1));
            Set<String> sellers = new LinkedHashSet<>();
            for (JsonObject r : c.store.rows("Sales_Target")) {
                if (Store.value(r, "Product_Code").equals(code) && scope.contains(Store.value(r, "SF_Code"))) sellers.add(Store.value(r, "SF_Code"));
            }
            JsonObject row = new JsonObject();
            row.addProperty("Product_Name", Store.value(product, "name"));
            row.addProperty("TargtVal", num(now[0]));
            row.addProperty("CSaleVal", num(now[1]));
            row.addProperty("Ach", pct(now[1], now[0]));
            row.addProperty("Growth", growth(now[1], before[1]));
            row.addProperty("PCPM", num(months < 1 || sellers.isEmpty() ? 0 : now[1] / sellers.size() / months));
            out.add(row);
        }
        return out;
    }

    /** Target, primary and secondary (lakhs) of the members and product (null: all) over the months from..to. */
    static double[] sales(Store store, Set<String> sfs, String product, YearMonth from, YearMonth to) {
        double[] sum = new double[3];
        for (JsonObject r : store.rows("Sales_Target")) {
            YearMonth ym = yearMonth(Store.value(r, "Year"), Store.value(r, "Month"));
            if (!sfs.contains(Store.value(r, "SF_Code")) || ym.isBefore(from) || ym.isAfter(to)) continue;
            if (product != null && !Store.value(r, "Product_Code").equals(product)) continue;
            sum[0] += dbl(Store.value(r, "Target"));
            sum[1] += dbl(Store.value(r, "Primary"));
            sum[2] += dbl(Store.value(r, "Secondary"));
        }
        return sum;
    }

    // ---- attachments and RCPA of one call ----

    /** The pictures a call (arc_dt: its number) captured. */
    static JsonElement eventCaptures(Call c) {
        JsonArray out = new JsonArray();
        for (JsonObject e : c.store.rows("Activity_Event_Captures")) {
            if (!Store.value(e, "Trans_SlNo").equals(c.param("arc_dt")) || Store.value(e, "imgurl").isEmpty()) continue;
            JsonObject row = new JsonObject();
            row.addProperty("sf_code", Store.value(e, "sfCode"));
            row.addProperty("Eventimg", Store.value(e, "imgurl"));
            row.addProperty("title", Store.value(e, "title"));
            row.addProperty("remarks", Store.value(e, "remarks"));
            out.add(row);
        }
        return out;
    }

    /** The RCPA a doctor call (arc_dt: its number) recorded: our product against each competitor's. */
    static JsonElement rcpaDetails(Call c) {
        JsonArray out = new JsonArray();
        for (JsonObject d : c.store.rows("Activity_Doctor_Report")) {
            if (!Store.value(d, "Trans_SlNo").equals(c.param("arc_dt")) || !d.has("RCPAEntry") || !d.get("RCPAEntry").isJsonArray()) continue;
            for (JsonElement e : d.getAsJsonArray("RCPAEntry")) {
                JsonObject entry = e.getAsJsonObject();
                JsonArray comps = entry.has("compats") && entry.get("compats").isJsonArray() ? entry.getAsJsonArray("compats") : new JsonArray();
                for (JsonElement ce : comps) {
                    JsonObject comp = ce.getAsJsonObject();
                    JsonObject row = new JsonObject();
                    row.addProperty("DrName", Store.value(entry, "doc_name"));
                    row.addProperty("ChmName", Store.value(entry, "chemist_name"));
                    row.addProperty("OPName", Store.value(entry, "obname"));
                    row.addProperty("OPQty", Store.value(entry, "obqty"));
                    row.addProperty("OPUnit", Store.value(comp, "compunit"));
                    row.addProperty("CompName", Store.value(comp, "comptname"));
                    row.addProperty("CompPName", Store.value(comp, "comptpname"));
                    row.addProperty("CPQty", Store.value(comp, "comptbqty"));
                    row.addProperty("CPUnit", Store.value(comp, "compunit"));
                    out.add(row);
                }
            }
        }
        return out;
    }

    // ---- members ----

    /** The member and the ids of the subordinate_master rows the member owns. */
    static Set<String> team(Store store, String sf) {
        Set<String> out = new LinkedHashSet<>();
        out.add(sf);
        for (JsonObject h : store.rows("subordinate_master")) {
            if (Store.codes(Store.value(h, "SF_Code")).contains(sf)) out.add(Store.value(h, "id"));
        }
        return out;
    }

    static JsonObject user(Store store, String sf) {
        JsonObject u = store.find("users", r -> Store.value(r, "sfCode").equals(sf));
        return u == null ? new JsonObject() : u;
    }

    static String name(Store store, String sf) {
        String n = Store.value(user(store, sf), "sfName");
        JsonObject s = store.find("salesforce_master", r -> Store.value(r, "id").equals(sf));
        return !n.isEmpty() ? n : s == null ? sf : Store.value(s, "name");
    }

    static String hq(Store store, String sf) {
        JsonObject h = store.find("subordinate_master", r -> Store.value(r, "id").equals(sf));
        return h == null ? "" : Store.value(h, "SF_HQ");
    }

    /** SF_Code, SF_Name and Reporting_To_SF (the manager's name) of a member. */
    static JsonObject member(Store store, String sf) {
        JsonObject sub = store.find("subordinate", r -> Store.value(r, "id").equals(sf));
        JsonObject row = new JsonObject();
        row.addProperty("SF_Code", sf);
        row.addProperty("SF_Name", name(store, sf));
        row.addProperty("Reporting_To_SF", sub == null ? "" : name(store, Store.value(sub, "SF_Code")));
        return row;
    }

    /** Names of the members a call was worked with (codes separated by $ , or ~), each known one by name. */
    static String workedWith(Store store, String codes) {
        List<String> names = new ArrayList<>();
        for (String code : codes.split("[$,~;]")) {
            if (!code.trim().isEmpty()) names.add(name(store, code.trim()));
        }
        return String.join(", ", names);
    }

    /** The customers of a master table listed for a member. */
    static List<JsonObject> listed(Store store, String table, String sf) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject r : store.rows(table)) if (Store.codes(Store.value(r, "SF_Code")).contains(sf)) out.add(r);
        return out;
    }

    /** How often each listed customer of the type was met in the calls. */
    static Map<String, Integer> metCounts(List<Visit> calls, String type, List<JsonObject> listed) {
        Set<String> codes = new LinkedHashSet<>();
        listed.forEach(l -> codes.add(Store.value(l, "id")));
        Map<String, Integer> met = new LinkedHashMap<>();
        for (Visit v : calls) if (v.type.equals(type) && codes.contains(v.code())) met.merge(v.code(), 1, Integer::sum);
        return met;
    }

    /** A member's calls from the first of day's month up to day. */
    static List<Visit> monthTo(Store store, String sf, String day) {
        return visits(store, v -> v.sf.equals(sf) && v.day.startsWith(day.substring(0, 7)) && v.day.compareTo(day) <= 0);
    }

    /** A member's planned days of the month: day to work-type flag. */
    static Map<String, String> planDays(Store store, String sf, String prefix) {
        Map<String, String> out = new TreeMap<>();
        for (JsonObject p : store.rows("vwMyDayPlan")) {
            String day = ymd(Store.value(p, "TPDt"));
            if (Store.value(p, "SFCode").equals(sf) && day.startsWith(prefix)) out.put(day, Store.value(p, "FWFlg"));
        }
        return out;
    }

    /** The member's check-in (update "0") or check-out ("1") of the day, or null. */
    static JsonObject attendance(Store store, String sf, String day, String update) {
        return store.find("TP_Attendance", a -> Store.value(a, "sfCode").equals(sf) && Store.value(a, "update").equals(update)
                && ymd(Store.value(a, "time")).equals(day));
    }

    // ---- dates and figures ----

    /** A date as yyyy-MM-dd from "yyyy-M-d ...", "yyyy-MM-dd HH:mm:ss" or "dd/MM/yyyy"; "" when it is none. */
    static String ymd(String text) {
        String[] p = text.trim().split("[-/ T:.]");
        try {
            if (p.length >= 3 && p[0].length() == 4) return LocalDate.of(Integer.parseInt(p[0]), Integer.parseInt(p[1]), Integer.parseInt(p[2])).toString();
            if (p.length >= 3 && p[2].length() == 4) return LocalDate.of(Integer.parseInt(p[2]), Integer.parseInt(p[1]), Integer.parseInt(p[0])).toString();
        } catch (RuntimeException e) {
            return "";
        }
        return "";
    }

    static String dayAsked(Call c, String param) {
        String day = ymd(c.param(param));
        return day.isEmpty() ? Store.now("yyyy-MM-dd") : day;
    }

    /** The month of a year and month sent as text ("12", "03", "3"); this month when they are missing. */
    static YearMonth yearMonth(String year, String month) {
        try {
            return YearMonth.of(Integer.parseInt(year.trim()), Integer.parseInt(month.trim()));
        } catch (RuntimeException e) {
            return YearMonth.now();
        }
    }

    static int count(List<Visit> calls, Predicate<Visit> test) {
        return (int) calls.stream().filter(test).count();
    }

    static double dbl(String s) {
        try {
            return Double.parseDouble(s);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static String num(double d) {
        return String.format(Locale.ENGLISH, "%.2f", d);
    }

    static String pct(double part, double whole) {
        return num(whole == 0 ? 0 : part * 100 / whole);
    }

    static String avg(int calls, int days) {
        return num(days == 0 ? 0 : (double) calls / days);
    }

    static String growth(double now, double before) {
        return num(before == 0 ? 0 : (now - before) * 100 / before);
    }
}
