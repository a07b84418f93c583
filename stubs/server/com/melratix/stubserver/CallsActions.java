package com.melratix.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.time.format.TextStyle;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Part of the stand-in for the company server (stubs/server): the actions of the calls area
 * (sequential list, today's calls, missed dates, holiday calls, outbox, reminder call, deviation).
 * A call is a dcr/save of sections that Rules.save keeps table by table under the one entry number
 * it gives the save (Trans_SlNo): the header Activity_Report_APP, the call's own section
 * (Activity_Doctor_Report, ...) and its products and inputs; dcr/updateEntry (DcrActions) puts an
 * edited call back under its number. A representative's day is the set of headers of that day
 * (dcr_activity_date): vwactivity_report gives one row a day, numbered as the day's first call, and
 * a detail view asked for that number gives every call of the day, each under its own number
 * (Trans_SlNo and Trans_Detail_Slno, the arc and amc of an edit or a deleteEntry). The reads below
 * work the days and calls out of those tables, and the deletes take the calls out again. The
 * reminder call (tbRemdrCall), the outbox, the digital doctors (vwDigital_Doctor_APP) and the
 * joint-work list take the defaults; the RCPA of a call (DcrActions) and its dynamic activities
 * (vwedit_activity, EngageActions) have rules of their own.
 */
final class CallsActions {

    private static final DateTimeFormatter YMD = DateTimeFormatter.ofPattern("yyyy-MM-dd");
    private static final DateTimeFormatter DMY = DateTimeFormatter.ofPattern("dd/MM/yyyy");
    private static final DateTimeFormatter NAMED = DateTimeFormatter.ofPattern("dd MMM yyyy", Locale.ENGLISH);

    /**
     * Per kind of call (its Trans_Detail_Info_Type): the call's section, the customer's code, name,
     * meet-time and POB fields, then the sections of its products and of its inputs.
     */
    static final String[][] TYPES = {
            {"1", "Activity_Doctor_Report", "doctor_code", "doctor_name", "Doc_Meet_Time", "Doctor_POB", "Activity_Sample_Report", "Activity_Input_Report"},
            {"2", "Activity_Chemist_Report", "chemist_code", "chemist_name", "Chm_Meet_Time", "Chemist_POB", "Activity_POB_Report", "Activity_Chm_Sample_Report"},
            {"3", "Activity_Stockist_Report", "stockist_code", "stockist_name", "Stk_Meet_Time", "Stockist_POB", "Activity_Stk_POB_Report", "Activity_Stk_Sample_Report"},
            {"4", "Activity_UnListedDoctor_Report", "uldoctor_code", "uldoctor_name", "UnListed_Doc_Meet_Time", "UnListed_Doctor_POB", "Activity_Unlistedsample_Report", "activity_unlistedGift_Report"},
            {"5", "Activity_Hosp_Report", "hospital_code", "hospital_name", "Hosp_Meet_Time", "Hosp_POB", "Activity_Hosp_Sample_Report", ""},
            {"6", "Activity_Cip_Report", "doctor_code", "doctor_name", "Doc_Meet_Time", "Doctor_POB", "Activity_Sample_Report", "Activity_Input_Report"},
    };

    /** The other tables a call's save writes to under its entry number. */
    private static final String[] SECTIONS = {"Activity_Report_APP", "Activity_Event_Captures", "Dynamic_Activity_App", "Doctor_Value_Entry", "dcr/save"};

    private CallsActions() {
    }

    static void register(Rules r) {
        r.list("vwactivity_report", CallsActions::dayReports);
        r.list("vwactivity_msl_details", details("1"));
        r.list("vwActivity_CSH_Detail", details("2", "3", "5"));
        r.list("vwActivity_Unlst_Detail", details("4"));
        r.list("vwactivity_cip_details", details("6"));
        r.list("vwDCR_MissedDates", CallsActions::missedDates);
        r.on("entry/count", CallsActions::counts);
        r.on("get/editdates", CallsActions::editDates);
        r.on("vweditDcr", CallsActions::enteredDays);
        r.on("delete_dcr", deleteDay("dcr_dt"));
        r.on("deldcr", deleteDay("dcr_date"));
        r.on("deleteEntry", CallsActions::deleteCall);
        r.on("dev_status", CallsActions::deviation);
    }

    /** One call: its kind (a row of TYPES), its header and its own row. */
    static final class Visit {
        final String[] type;
        final JsonObject header;
        final JsonObject row;

        Visit(String[] type, JsonObject header, JsonObject row) {
            this.type = type;
            this.header = header;
            this.row = row;
        }

        String id() {
            return Store.value(row, "Trans_SlNo");
        }
    }

    // ---- days and calls ----

    /** The representative's day headers by day, each day's in the order they were saved. */
    static TreeMap<LocalDate, List<JsonObject>> days(Store store, String sf) {
        TreeMap<LocalDate, List<JsonObject>> out = new TreeMap<>();
        for (JsonObject rep : store.rows("Activity_Report_APP")) {
            LocalDate d = day(Store.value(rep, "dcr_activity_date"));
            if (d == null) d = day(Store.value(rep, "Entry_Date"));
            if (d != null && !sf.isEmpty() && Store.value(rep, "sfCode").equals(sf)) out.computeIfAbsent(d, k -> new ArrayList<>()).add(rep);
        }
        for (List<JsonObject> headers : out.values()) headers.sort(Comparator.comparingLong(CallsActions::number));
        return out;
    }

    /** The calls saved under these headers, in the order they were saved. */
    static List<Visit> visits(Store store, List<JsonObject> headers) {
        Map<String, JsonObject> byId = new LinkedHashMap<>();
        for (JsonObject h : headers) byId.put(Store.value(h, "Trans_SlNo"), h);
        List<Visit> out = new ArrayList<>();
        for (String[] type : TYPES) {
            for (JsonObject row : store.rows(type[1])) {
                JsonObject h = byId.get(Store.value(row, "Trans_SlNo"));
                if (h != null) out.add(new Visit(type, h, row));
            }
        }
        out.sort(Comparator.comparingLong(v -> number(v.row)));
        return out;
    }

    /** The representative's calls of one day. */
    static List<Visit> visitsOn(Store store, String sf, LocalDate day) {
        return visits(store, days(store, sf).getOrDefault(day, List.of()));
    }

    /** The representative's plan of a day (vwMyDayPlan, as the day-plan rules keep it), or null. */
    static JsonObject plan(Store store, String sf, LocalDate day) {
        return store.find("vwMyDayPlan", p -> Store.value(p, "SFCode").equals(sf) && day.equals(day(Store.value(p, "TPDt"))));
    }

    /** Takes a call out of every table its save wrote to; answers how many rows went. */
    static int remove(Store store, String id) {
        Set<String> tables = new LinkedHashSet<>(Arrays.asList(SECTIONS));
        for (String[] type : TYPES) tables.addAll(Arrays.asList(type[1], type[6], type[7]));
        int gone = 0;
        for (String table : tables) {
            if (!table.isEmpty()) gone += store.delete(table, r -> Store.value(r, "Trans_SlNo").equals(id));
        }
        return gone;
    }

    // ---- reads ----

    /**
     * vwactivity_report: the representative's day (the day asked for as "today", else today) as
     * one row: its calls' number, work type and cluster, and its remarks and half-day work type
     * as dcr/updRem (EngageActions) keeps them in the table of this name.
     */
    static JsonElement dayReports(Call c) {
        String sf = c.sfCode();
        LocalDate asked = day(c.param("today"));
        LocalDate d = asked == null ? LocalDate.now() : asked;
        JsonObject remarks = null;
        for (JsonObject r : c.store.rows("vwactivity_report")) {
            if (Store.value(r, "SF_Code").equals(sf) && d.equals(day(Store.value(r, "Activity_Date")))) remarks = r;
        }
        List<JsonObject> headers = days(c.store, sf).get(d);
        JsonArray out = new JsonArray();
        if (headers == null && remarks == null) return out;
        JsonObject row = dayRow(c.store, sf, d, headers == null ? List.of() : headers);
        row.addProperty("SF_Code", sf);
        row.addProperty("activity_date", d.format(YMD) + " 00:00:00");
        row.addProperty("Activity_Date", d.format(YMD));
        if (remarks != null) row.addProperty("Remarks", Store.value(remarks, "remarks"));
        row.addProperty("remarks", Store.value(row, "Remarks"));
        row.addProperty("Half_Day_FW", remarks == null ? "" : Store.value(remarks, "Half_Day_FW"));
        out.add(row);
        return Store.select(out, c);
    }

    /** A day's row: its number, its work type and cluster (from the first header, else the day's plan). */
    static JsonObject dayRow(Store store, String sf, LocalDate day, List<JsonObject> headers) {
        JsonObject first = headers.isEmpty() ? new JsonObject() : headers.get(0);
        JsonObject plan = plan(store, sf, day);
        String wt = either(Store.value(first, "Worktype_code"), plan, "worktype");
        JsonObject type = store.find("mas_worktype", w -> Store.value(w, "id").equals(wt));
        JsonObject row = new JsonObject();
        row.addProperty("Trans_SlNo", Store.value(first, "Trans_SlNo"));
        row.addProperty("SF_Code", sf);
        row.addProperty("activity_date", day.format(YMD) + " 00:00:00");
        row.addProperty("Worktype_Code", wt);
        row.addProperty("WorkType_Name", either(Store.value(first, "Worktype_name"), plan, "WTNm"));
        row.addProperty("Plan_No", either(Store.value(first, "Town_code"), plan, "cluster"));
        row.addProperty("Plan_Name", either(Store.value(first, "Town_name"), plan, "clstrName"));
        row.addProperty("Remarks", Store.value(first, "Daywise_Remarks"));
        row.addProperty("FieldWork_Indicator", type != null ? Store.value(type, "FWFlg") : either("", plan, "FWFlg"));
        return row;
    }

    private static final Pattern NUMBER = Pattern.compile("(?i)Trans_SlNo\\s*=\\s*'?(\\w*)'?");

    /**
     * The calls of the kinds given (CSH, for several kinds, keeps the one its "or" names) of the
     * day of the call named in the where (Trans_SlNo='...'), or of every day.
     */
    static Rules.Handler details(String... kinds) {
        return c -> {
            List<String> wanted = Arrays.asList(kinds);
            if (wanted.size() > 1 && wanted.contains(c.param("or"))) wanted = List.of(c.param("or"));
            Set<String> asked = new HashSet<>();
            boolean any = true;
            for (JsonElement w : Call.list(c.param("where"))) {
                Matcher m = NUMBER.matcher(Store.text(w));
                if (m.find()) {
                    asked.add(m.group(1));
                    any = false;
                }
            }
            JsonArray out = new JsonArray();
            for (Map.Entry<LocalDate, List<JsonObject>> d : days(c.store, c.sfCode()).entrySet()) {
                boolean named = any;
                for (JsonObject h : d.getValue()) named |= asked.contains(Store.value(h, "Trans_SlNo"));
                if (!named) continue;
                for (Visit v : visits(c.store, d.getValue())) {
                    if (wanted.contains(v.type[0])) out.add(detail(c.store, v, d.getKey()));
                }
            }
            return out;
        };
    }

    /** A call as the detail views give it; products "code~sample~rx#", inputs "code~qty#", names the same way. */
    static JsonObject detail(Store store, Visit v, LocalDate day) {
        JsonObject r = v.row;
        JsonObject h = v.header;
        String kind = v.type[0];
        JsonObject d = new JsonObject();
        d.addProperty("Trans_SlNo", v.id());
        d.addProperty("Trans_Detail_Slno", v.id());
        d.addProperty("sf_code", Store.value(h, "sfCode"));
        d.addProperty("Trans_Detail_Info_Type", kind);
        d.addProperty("Trans_Detail_Info_Code", Store.value(r, v.type[2]));
        d.addProperty("Trans_Detail_Name", Store.value(r, v.type[3]));
        d.addProperty("Session", Store.value(r, "session"));
        d.addProperty("Session_Code", Store.value(r, "session"));
        String meet = time(Store.value(r, v.type[4]), day);
        for (String key : new String[]{"tm", "Time", "ETime", "vstTime", "ATime"}) d.add(key, moment(meet));
        d.add("ModTime", moment(time(Store.value(r, "modified_time"), day)));
        d.add("DCRDt", moment(day.format(YMD) + " 00:00:00"));
        d.addProperty("Minutes", meet.substring(14, 16));
        d.addProperty("Seconds", meet.substring(17, 19));
        d.addProperty("POB", Store.value(r, v.type[5]));
        d.addProperty("POB_Value", Store.value(r, v.type[5]));
        d.addProperty("Worked_with_Code", Store.value(r, "Worked_With"));
        d.addProperty("Worked_with_Name", memberNames(store, Store.value(r, "Worked_With")));
        List<JsonObject> products = sectionRows(store, v.type[6], v.id());
        List<JsonObject> inputs = sectionRows(store, v.type[7], v.id());
        String[] prods = {joined(products, "product_code", "Product_Sample_Qty"), joined(products, "product_Name", "Product_Sample_Qty")};
        boolean additional = kind.equals("2") || kind.equals("3");
        d.addProperty("Product_Code", additional ? "" : prods[0]);
        d.addProperty("Product_Detail", additional ? "" : prods[1]);
        d.addProperty("Additional_Prod_Code", additional ? prods[0] : "");
        d.addProperty("Additional_Prod_Dtls", additional ? prods[1] : "");
        JsonObject firstGift = additional || inputs.isEmpty() ? null : inputs.get(0);
        List<JsonObject> rest = firstGift == null ? inputs : inputs.subList(1, inputs.size());
        d.addProperty("Gift_Code", firstGift == null ? "" : Store.value(firstGift, "Gift_Code"));
        d.addProperty("Gift_Name", firstGift == null ? "" : Store.value(firstGift, "Gift_Name"));
        d.addProperty("Gift_Qty", firstGift == null ? "" : Store.value(firstGift, "Gift_Qty"));
        d.addProperty("Additional_Gift_Code", gifts(rest, "Gift_Code"));
        d.addProperty("Additional_Gift_Dtl", gifts(rest, "Gift_Name"));
        d.addProperty("SDP", Store.value(h, "Town_code"));
        d.addProperty("SDP_Name", Store.value(h, "Town_name"));
        d.addProperty("Activity_Remarks", Store.value(r, "Activity_Remarks"));
        d.addProperty("Division_Code", Store.value(h, "divisionCode"));
        d.addProperty("Rx", Store.value(h, "rx_t"));
        String[] at = (Store.value(r, "location") + ":").split(":", -1);
        d.addProperty("lati", at[0]);
        d.addProperty("long", at[1]);
        d.addProperty("GeoAddrs", Store.value(r, "geoaddress"));
        d.addProperty("Entry_Mode", Store.value(h, "Mode"));
        d.addProperty("DataSF", Store.value(h, "DataSF"));
        d.addProperty("NextVstDate", Store.value(r, "nextVisitDate"));
        d.addProperty("hospital_code", Store.value(r, "hospital_code"));
        d.addProperty("hospital_name", Store.value(r, "hospital_name"));
        d.addProperty("Visit_Type", Store.value(r, "Visit_Type"));
        return d;
    }

    /**
     * entry/count: the day's (eDate) calls by kind, read by position: doctors, chemists,
     * stockists, unlisted doctors, reminder calls, the day's remarks, hospitals, CIPs.
     */
    static JsonElement counts(Call c) {
        LocalDate d = day(c.param("eDate"));
        if (d == null) d = LocalDate.now();
        List<JsonObject> headers = days(c.store, c.sfCode()).getOrDefault(d, List.of());
        int[] n = new int[TYPES.length + 1];
        for (Visit v : visits(c.store, headers)) n[Integer.parseInt(v.type[0])]++;
        int reminders = 0;
        for (JsonObject call : c.store.rows("tbRemdrCall")) {
            if (Store.value(call, "sfCode").equals(c.sfCode()) && d.equals(day(Store.value(call, "Entry_Date")))) reminders++;
        }
        JsonArray data = new JsonArray();
        data.add(one("doctor_count", n[1]));
        data.add(one("chemist_count", n[2]));
        data.add(one("stockist_count", n[3]));
        data.add(one("uldoctor_count", n[4]));
        data.add(one("remarks", reminders));
        JsonObject remarks = new JsonObject();
        remarks.addProperty("Daywise_Remarks", headers.isEmpty() ? "" : Store.value(headers.get(0), "Daywise_Remarks"));
        data.add(remarks);
        data.add(one("hospital_count", n[5]));
        data.add(one("cip_count", n[6]));
        JsonObject out = new JsonObject();
        out.add("data", data);
        return out;
    }

    /**
     * get/editdates: the representative's days whose DCR the manager rejected (DCRReject, by code
     * and date) and that were neither approved since nor sent again under the rejection's number
     * (Head_id); ADate "dd/MM/yyyy", Head_id, Rem (the reason), Typ.
     */
    static JsonElement editDates(Call c) {
        String sf = c.sfCode();
        Map<LocalDate, JsonObject> latest = new TreeMap<>();
        for (String table : new String[]{"DCRReject", "DCRApproval"}) {
            for (JsonObject decision : c.store.rows(table)) {
                LocalDate d = day(Store.value(decision, "date"));
                if (d == null || !Store.value(decision, "code").equals(sf)) continue;
                decision.addProperty("decision", table);
                JsonObject before = latest.get(d);
                if (before == null || number(decision) > number(before)) latest.put(d, decision);
            }
        }
        JsonArray out = new JsonArray();
        for (Map.Entry<LocalDate, JsonObject> e : latest.entrySet()) {
            JsonObject reject = e.getValue();
            String id = Store.value(reject, "Trans_SlNo");
            if (!Store.value(reject, "decision").equals("DCRReject") || resent(c.store, id)) continue;
            JsonObject row = new JsonObject();
            row.addProperty("ADate", e.getKey().format(DMY));
            row.addProperty("Head_id", id);
            row.addProperty("Rem", Store.value(reject, "reason").replace("'", ""));
            row.addProperty("Typ", "DCR");
            out.add(row);
        }
        return out;
    }

    private static boolean resent(Store store, String headId) {
        for (String table : new String[]{"Activity_Report_APP", "save/todayTP"}) {
            if (store.find(table, r -> Store.value(r, "Head_id").equals(headId)) != null) return true;
        }
        return false;
    }

    /** vweditDcr: the days the representative has entered (calls, or a non-field day), latest first; name "dd MMM yyyy". */
    static JsonElement enteredDays(Call c) {
        String sf = c.sfCode();
        Map<LocalDate, String> entered = new TreeMap<>(Comparator.reverseOrder());
        for (Map.Entry<LocalDate, List<JsonObject>> d : days(c.store, sf).entrySet()) {
            entered.put(d.getKey(), Store.value(dayRow(c.store, sf, d.getKey(), d.getValue()), "WorkType_Name"));
        }
        for (JsonObject p : c.store.rows("vwMyDayPlan")) {
            LocalDate d = day(Store.value(p, "TPDt"));
            if (d != null && Store.value(p, "SFCode").equals(sf) && !Store.value(p, "FWFlg").equalsIgnoreCase("F")) entered.putIfAbsent(d, Store.value(p, "WTNm"));
        }
        JsonArray out = new JsonArray();
        entered.forEach((d, type) -> {
            JsonObject row = new JsonObject();
            row.addProperty("name", d.format(NAMED));
            row.addProperty("WorkType_Name", type);
            out.add(row);
        });
        return out;
    }

    /**
     * vwDCR_MissedDates: the days before today, from the representative's first entered or planned
     * day (at most back to the start of last month), with no calls and no non-field day, that are
     * no holiday, weekly off or leave day.
     */
    static JsonElement missedDates(Call c) {
        String sf = c.sfCode();
        LocalDate today = LocalDate.now();
        Set<LocalDate> entered = new HashSet<>(days(c.store, sf).keySet());
        LocalDate first = entered.isEmpty() ? null : entered.iterator().next();
        for (LocalDate d : entered) if (d.isBefore(first)) first = d;
        for (JsonObject p : c.store.rows("vwMyDayPlan")) {
            LocalDate d = day(Store.value(p, "TPDt"));
            if (d == null || !Store.value(p, "SFCode").equals(sf)) continue;
            if (first == null || d.isBefore(first)) first = d;
            if (!Store.value(p, "FWFlg").equalsIgnoreCase("F")) entered.add(d);
        }
        JsonArray out = new JsonArray();
        if (first == null) return out;
        LocalDate floor = today.withDayOfMonth(1).minusMonths(1);
        if (first.isBefore(floor)) first = floor;
        Set<LocalDate> off = new HashSet<>();
        for (JsonObject h : c.store.rows("holiday")) {
            LocalDate d = day(Store.value(h, "Holiday_Date"));
            if (d != null && Store.owned(h, "divisioncode", c.divisionCode())) off.add(d);
        }
        for (JsonObject form : OfficeActions.leaves(c.store, sf)) {
            if (!OfficeActions.leaveState(c.store, form)[0].equals("1")) off.addAll(OfficeActions.days(form));
        }
        Set<DayOfWeek> weekly = new HashSet<>();
        for (JsonObject w : c.store.rows("weekly_off")) {
            if (!Store.owned(w, "divisioncode", c.divisionCode())) continue;
            for (String mode : Store.codes(Store.value(w, "Holiday_Mode"))) {
                if (mode.matches("[0-6]")) weekly.add(mode.equals("0") ? DayOfWeek.SUNDAY : DayOfWeek.of(Integer.parseInt(mode)));
            }
        }
        for (LocalDate d = first; d.isBefore(today); d = d.plusDays(1)) {
            if (entered.contains(d) || off.contains(d) || weekly.contains(d.getDayOfWeek())) continue;
            JsonObject row = new JsonObject();
            row.addProperty("id", d.format(YMD));
            row.addProperty("name", d.format(NAMED));
            row.addProperty("DDate", d.format(DateTimeFormatter.ofPattern("dd")));
            row.addProperty("DMon", String.valueOf(d.getMonthValue()));
            row.addProperty("DYr", String.valueOf(d.getYear()));
            row.addProperty("DDay", d.getDayOfWeek().getDisplayName(TextStyle.FULL, Locale.ENGLISH));
            row.addProperty("EDate", d.format(YMD) + " 00:00:00");
            row.addProperty("Status", "0");
            out.add(row);
        }
        return out;
    }

    /**
     * dev_status: the state of the representative's deviation of the day devDt (the latest
     * DCRTPDevReason saved that day): its status as sent ("3" waits for the manager) until the
     * manager approves it (DevApproval naming it by slno), then "4". No deviation: an empty list.
     */
    static JsonElement deviation(Call c) {
        LocalDate asked = day(c.param("devDt"));
        LocalDate d = asked == null ? LocalDate.now() : asked;
        JsonObject dev = null;
        for (JsonObject r : c.store.rows("DCRTPDevReason")) {
            if (Store.value(r, "sfCode").equals(c.sfCode()) && d.equals(day(Store.value(r, "Entry_Date")))) dev = r;
        }
        JsonArray out = new JsonArray();
        if (dev == null) return out;
        String id = Store.value(dev, "Trans_SlNo");
        boolean approved = c.store.find("DevApproval", a -> Store.value(a, "slno").equals(id)) != null;
        JsonObject row = new JsonObject();
        row.addProperty("Status", approved ? "4" : Store.value(dev, "status").isEmpty() ? "3" : Store.value(dev, "status"));
        row.addProperty("Sl_No", id);
        row.addProperty("sf_code", c.sfCode());
        row.addProperty("Deviation_Reason", Store.value(dev, "reason"));
        out.add(row);
        return out;
    }

    // ---- deletes ----

    /** delete_dcr, deldcr: the whole day (the date in the parameter named) goes: its calls and its plan. */
    static Rules.Handler deleteDay(String dateParam) {
        return c -> {
            LocalDate d = day(c.param(dateParam));
            String sf = c.sfCode();
            if (d == null || sf.isEmpty()) return Rules.fail("No day given");
            int gone = 0;
            for (JsonObject h : days(c.store, sf).getOrDefault(d, List.of())) gone += remove(c.store, Store.value(h, "Trans_SlNo"));
            gone += c.store.delete("vwMyDayPlan", p -> Store.value(p, "SFCode").equals(sf) && d.equals(day(Store.value(p, "TPDt"))));
            return Rules.ok("Removed " + gone + " entries of " + d.format(YMD));
        };
    }

    /** deleteEntry: the representative's call amc (its Trans_Detail_Slno, else arc) goes. */
    static JsonElement deleteCall(Call c) {
        String id = c.param("amc", "arc");
        boolean mine = !id.isEmpty() && c.store.find("Activity_Report_APP",
                h -> Store.value(h, "Trans_SlNo").equals(id) && Store.value(h, "sfCode").equals(c.sfCode())) != null;
        if (!mine) return Rules.fail("Call not found");
        return Rules.ok("Removed " + remove(c.store, id) + " entries of call " + id);
    }

    // ---- helpers ----

    /** A day as the app writes it: "2026-03-05 ...", "05/03/2026", "05-03-2026" or "05 Mar 2026"; null if none. */
    static LocalDate day(String text) {
        String t = text.trim().replace("'", "");
        String[] forms = {"y-M-d", "d/M/y", "d-M-y", "d MMM y"};
        String[] parts = {t.split("[ T]")[0], t.split(" ")[0], t.split(" ")[0], t};
        for (int i = 0; i < forms.length; i++) {
            try {
                return LocalDate.parse(parts[i], DateTimeFormatter.ofPattern(forms[i], Locale.ENGLISH));
            } catch (RuntimeException e) {
                // not this form
            }
        }
        return null;
    }

    /** "yyyy-MM-dd HH:mm:ss" of a time sent, else midnight of the day. */
    private static String time(String text, LocalDate day) {
        String t = text.trim();
        if (t.matches("\\d{4}-\\d{2}-\\d{2}[ T]\\d{2}:\\d{2}:\\d{2}.*")) return t.substring(0, 10) + " " + t.substring(11, 19);
        LocalDate d = day(t);
        return (d == null ? day : d).format(YMD) + " 00:00:00";
    }

    /** A time as the company server's views give one: {date, timezone_type, timezone}. */
    private static JsonObject moment(String time) {
        JsonObject o = new JsonObject();
        o.addProperty("date", time + ".000000");
        o.addProperty("timezone_type", 3);
        o.addProperty("timezone", ZoneId.systemDefault().getId());
        return o;
    }

    private static List<JsonObject> sectionRows(Store store, String table, String id) {
        List<JsonObject> out = new ArrayList<>();
        if (table.isEmpty() || id.isEmpty()) return out;
        for (JsonObject r : store.rows(table)) if (Store.value(r, "Trans_SlNo").equals(id)) out.add(r);
        return out;
    }

    /** "first~sample~rx#" per product, first being its code or its name. */
    private static String joined(List<JsonObject> products, String first, String sample) {
        StringBuilder b = new StringBuilder();
        for (JsonObject p : products) {
            String rx = Store.value(p, "Product_Rx_Qty").isEmpty() ? Store.value(p, "Qty") : Store.value(p, "Product_Rx_Qty");
            b.append(Store.value(p, first)).append('~').append(Store.value(p, sample)).append('~').append(rx).append('#');
        }
        return b.toString();
    }

    /** "first~qty#" per input. */
    private static String gifts(List<JsonObject> inputs, String first) {
        StringBuilder b = new StringBuilder();
        for (JsonObject g : inputs) b.append(Store.value(g, first)).append('~').append(Store.value(g, "Gift_Qty")).append('#');
        return b.toString();
    }

    /** The names of "a$$b" members of the sales force, joined the same way. */
    private static String memberNames(Store store, String ids) {
        List<String> names = new ArrayList<>();
        for (String id : ids.split("\\$\\$|,")) {
            if (id.trim().isEmpty()) continue;
            JsonObject m = store.find("salesforce_master", s -> Store.value(s, "id").equals(id.trim()));
            names.add(m == null ? id.trim() : Store.value(m, "name"));
        }
        return String.join("$$", names);
    }

    private static String either(String value, JsonObject plan, String planColumn) {
        return !value.isEmpty() || plan == null ? value : Store.value(plan, planColumn);
    }

    private static JsonObject one(String key, int n) {
        JsonObject o = new JsonObject();
        o.addProperty(key, String.valueOf(n));
        return o;
    }

    static long number(JsonObject row) {
        try {
            return Long.parseLong(Store.value(row, "Trans_SlNo").trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
