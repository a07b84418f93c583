package com.melratix.stubserver;

import static com.melratix.stubserver.Rules.rows;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.format.TextStyle;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.function.Predicate;

/**
 * Part of the stand-in for the company server (stubs/server): the actions of the office area
 * (leave, expenses, approvals, geo-tagging, master data, campaigns). What the app sends is kept
 * by the defaults (see Rules): the leave form, the approvals and rejections, the expenses, the
 * camp entries (dcr/save sections such as LeaveForm, LeaveApproval, DCRReject,
 * Expense_miscellaneous, Camp_TagApproval, savecamp_approval), the tags (save/geotag), their
 * decisions (GeoTaggedApprRej) and the uploads (imgleaveupload, expenseupload, imgupload). The
 * reads below work out from those rows what each side sees: a leave's state, balance and dates,
 * what a manager's team has sent and is still to be decided, a month's expense statement, a
 * campaign's tagging state, the campaigns the call screens offer. A manager's team is the
 * subordinate table's rows that name the manager in SF_Code.
 */
final class OfficeActions {

    private static final DateTimeFormatter DMY = DateTimeFormatter.ofPattern("dd/MM/yyyy");
    private static final DateTimeFormatter YMD = DateTimeFormatter.ofPattern("yyyy-MM-dd");

    private OfficeActions() {
    }

    static void register(Rules r) {
        r.on("vwLeaveStatus", OfficeActions::leaveBalance);
        r.on("Leavevalidate", OfficeActions::leaveValidate);
        r.on("vwCheckLeave", c -> {
            JsonArray out = new JsonArray();
            for (JsonObject form : leaves(c.store, c.sfCode())) {
                if (!leaveState(c.store, form)[0].equals("1")) for (LocalDate d : days(form)) out.add(one("dt", d.format(YMD) + " 00:00:00"));
            }
            return out;
        });
        r.on("LeaveHistory", OfficeActions::leaveHistory);
        r.on("vwLeave", OfficeActions::leaveApprovals);
        r.on("vwDcr", OfficeActions::dcrApprovals);
        r.on("vwDcrOne", OfficeActions::dcrDetail);
        r.on("vwChkDevApproval", OfficeActions::deviationApprovals);
        r.on("get/tpapproval", OfficeActions::tpApprovals);
        r.on("getTPAppr", c -> {
            JsonArray counts = new JsonArray();
            counts.add(one("dcrappr_count", String.valueOf(dcrApprovals(c).getAsJsonArray().size())));
            counts.add(one("tpappr_count", String.valueOf(tpApprovals(c).getAsJsonArray().size())));
            counts.add(one("leaveappr_count", String.valueOf(leaveApprovals(c).getAsJsonArray().size())));
            counts.add(one("devappr_count", String.valueOf(deviationApprovals(c).getAsJsonArray().size())));
            JsonObject out = new JsonObject();
            out.add("apprCount", counts);
            return out;
        });
        r.on("get/geotag", c -> geoTags(c, tag -> Store.value(tag, "sfcode").equals(c.sfCode())
                && Store.value(tag, "cust").equalsIgnoreCase(c.param("cust")) && !geoState(c.store, tag).equals("2")));
        r.on("get/GeoTaggedApprovalList", c -> {
            List<String> team = team(c.store, c.sfCode());
            return geoTags(c, tag -> team.contains(Store.value(tag, "sfcode")) && geoState(c.store, tag).equals("1"));
        });
        r.on("get/expenselist", rows("Expense_Parameter"));
        r.on("get/expensedetails", OfficeActions::expenseStatement);
        r.on("territory_view", rows("Territory"));
        r.on("get/DocNxtVisit", OfficeActions::nextVisits);
        r.on("get/mrcampaigndetails", c -> campaigns(c, List.of(c.sfCode())));
        r.on("get/mgrcampaigndetails", c -> campaigns(c, team(c.store, c.sfCode())));
        r.list("Campaign", OfficeActions::campaignMaster);
        r.on("get/Camp_taggedlist", OfficeActions::campTagged);
        r.on("get_campopdapprlist", OfficeActions::campApprovals);
    }

    // ---- leave ----

    /** The representative's leave forms (dcr/save LeaveForm), oldest first. */
    static List<JsonObject> leaves(Store store, String sf) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject form : store.rows("LeaveForm")) if (Store.value(form, "sfCode").equals(sf)) out.add(form);
        return out;
    }

    /** {state, reason, who}: "0" approved (also as loss of pay), "1" rejected, "2" pending; the latest decision counts. */
    static String[] leaveState(Store store, JsonObject form) {
        String id = Store.value(form, "Trans_SlNo");
        JsonObject last = latest(store, row -> Store.value(row, "leaveid").equals(id), "LeaveApproval", "LeaveReject", "LeaveLop");
        if (last == null) return new String[]{"2", "", ""};
        boolean rejected = Store.has(last, "reason");
        return new String[]{rejected ? "1" : "0", Store.value(last, "reason"), name(store, Store.value(last, "sfCode"))};
    }

    static List<LocalDate> days(JsonObject form) {
        List<LocalDate> out = new ArrayList<>();
        LocalDate from = day(Store.value(form, "From_Date"));
        LocalDate to = day(Store.value(form, "To_Date"));
        for (LocalDate d = from; d != null && to != null && !d.isAfter(to); d = d.plusDays(1)) out.add(d);
        return out;
    }

    /** Each leave type the user is entitled to, less the days taken before and those applied for since (but not rejected). */
    static JsonElement leaveBalance(Call c) {
        JsonArray out = new JsonArray();
        for (JsonObject type : c.store.rows("Leave_Entitlement")) {
            if (!Store.owned(type, "sfcode", c.sfCode()) || !Store.owned(type, "divisioncode", c.divisionCode())) continue;
            int taken = number(Store.value(type, "Leave_Taken_Days"));
            for (JsonObject form : leaves(c.store, c.sfCode())) {
                if (Store.value(form, "Leave_Type_Code").equals(Store.value(type, "Leave_Code")) && !leaveState(c.store, form)[0].equals("1"))
                    taken += number(Store.value(form, "No_of_Days"));
            }
            JsonObject row = one("id", Store.value(type, "Leave_Code"));
            row.addProperty("Leave_Type_Code", Store.value(type, "Leave_SName"));
            row.addProperty("Leave_Name", Store.value(type, "Leave_Name"));
            row.addProperty("No_Of_Days", Store.value(type, "No_Of_Days"));
            row.addProperty("Leave_Taken_Days", taken);
            row.addProperty("Leave_Balance_Days", number(Store.value(type, "No_Of_Days")) - taken);
            out.add(row);
        }
        return out;
    }

    /**
     * [{Flg, Msg, CalcLeaveDate, attchment}]: refused (Flg 1) when a day of the range is already
     * under a leave not rejected; else the days of the range and whether the type needs an
     * attachment.
     */
    static JsonElement leaveValidate(Call c) {
        String sf = c.param("sf_code").isEmpty() ? c.sfCode() : c.param("sf_code");
        LocalDate from = day(c.param("fdate"));
        LocalDate to = day(c.param("todate"));
        JsonObject answer = one("Flg", "1");
        JsonArray out = new JsonArray();
        out.add(answer);
        if (from == null || to == null || to.isBefore(from)) {
            answer.addProperty("Msg", "Select a valid from and to date");
            return out;
        }
        for (JsonObject form : leaves(c.store, sf)) {
            if (leaveState(c.store, form)[0].equals("1")) continue;
            for (LocalDate d : days(form)) {
                if (!d.isBefore(from) && !d.isAfter(to)) {
                    answer.addProperty("Msg", "Leave already applied for " + d.format(DMY));
                    return out;
                }
            }
        }
        List<String> range = new ArrayList<>();
        for (LocalDate d = from; !d.isAfter(to); d = d.plusDays(1)) range.add(d.format(DMY));
        JsonObject type = c.store.find("Leave_Entitlement", t -> Store.value(t, "Leave_Code").equals(c.param("lv_type_code")));
        answer.addProperty("Flg", "0");
        answer.addProperty("Msg", "");
        answer.addProperty("CalcLeaveDate", String.join(",", range));
        answer.addProperty("attchment", type == null ? "0" : Store.value(type, "Attachment"));
        return out;
    }

    static JsonElement leaveHistory(Call c) {
        JsonArray out = new JsonArray();
        for (JsonObject form : leaves(c.store, c.sfCode())) {
            String[] state = leaveState(c.store, form);
            JsonObject row = one("Leave_type", Store.value(form, "Leave_Type"));
            row.addProperty("From_Date", dmy(Store.value(form, "From_Date")));
            row.addProperty("To_Date", dmy(Store.value(form, "To_Date")));
            row.addProperty("No_of_Days", Store.value(form, "No_of_Days"));
            row.addProperty("Apply_date", dmy(Store.value(form, "Entry_Date")));
            row.addProperty("Rejected_Reason", state[1]);
            row.addProperty("leave_Reason", Store.value(form, "Reason"));
            row.addProperty("Address", Store.value(form, "address"));
            row.addProperty("Leave_Active_Flag", state[0]);
            row.addProperty("Leave_App_Mgr", state[2]);
            row.addProperty("Entry_Mode", Store.value(form, "Mode"));
            out.add(row);
        }
        return out;
    }

    /** The team's leave forms still pending. */
    static JsonElement leaveApprovals(Call c) {
        JsonArray out = new JsonArray();
        for (String sf : team(c.store, c.sfCode())) {
            JsonObject user = user(c.store, sf);
            for (JsonObject form : leaves(c.store, sf)) {
                if (!leaveState(c.store, form)[0].equals("2")) continue;
                JsonObject type = c.store.find("Leave_Entitlement", t -> Store.value(t, "Leave_Code").equals(Store.value(form, "Leave_Type_Code")));
                JsonObject row = one("FieldForceName", name(c.store, sf));
                row.addProperty("LeaveDays", Store.value(form, "No_of_Days"));
                row.addProperty("Sf_Code", sf);
                row.addProperty("Leave_Id", Store.value(form, "Trans_SlNo"));
                row.addProperty("Leave_Type", Store.value(form, "Leave_Type"));
                row.addProperty("Reason", Store.value(form, "Reason"));
                row.addProperty("Address", Store.value(form, "address"));
                row.addProperty("Reporting_To_SF", c.sfCode());
                row.addProperty("Designation", user == null ? "" : Store.value(user, "desigCode"));
                row.addProperty("HQ", hq(c.store, sf));
                row.addProperty("EmpCode", sf);
                row.addProperty("From_Date", dmy(Store.value(form, "From_Date")));
                row.addProperty("To_Date", dmy(Store.value(form, "To_Date")));
                row.addProperty("Leave_Code", Store.value(form, "Leave_Type_Code"));
                row.addProperty("Leave_SName", type == null ? "" : Store.value(type, "Leave_SName"));
                row.addProperty("Leave_Name", type == null ? Store.value(form, "Leave_Type") : Store.value(type, "Leave_Name"));
                row.addProperty("Division_Code", Store.value(form, "divisionCode"));
                row.addProperty("AttachedFilePath", Store.value(form, "Filename"));
                out.add(row);
            }
        }
        return out;
    }

    // ---- DCR, deviation and tour plan approvals ----

    /** The representative's day reports (Activity_Report_APP) by day, each day's first report first. */
    static Map<LocalDate, List<JsonObject>> dcrDays(Store store, String sf) {
        Map<LocalDate, List<JsonObject>> out = new LinkedHashMap<>();
        for (JsonObject rep : store.rows("Activity_Report_APP")) {
            if (!Store.value(rep, "sfCode").equals(sf)) continue;
            LocalDate d = day(Store.value(rep, "dcr_activity_date"));
            if (d == null) d = day(Store.value(rep, "Entry_Date"));
            out.computeIfAbsent(d, k -> new ArrayList<>()).add(rep);
        }
        return out;
    }

    /** The team's days whose DCR is neither approved nor rejected (DCRApproval, DCRReject by code and date). */
    static JsonElement dcrApprovals(Call c) {
        JsonArray out = new JsonArray();
        for (String sf : team(c.store, c.sfCode())) {
            for (Map.Entry<LocalDate, List<JsonObject>> e : dcrDays(c.store, sf).entrySet()) {
                String date = e.getKey() == null ? "" : e.getKey().format(YMD);
                if (latest(c.store, d -> Store.value(d, "code").equals(sf) && date.equals(dmyToYmd(Store.value(d, "date"))), "DCRApproval", "DCRReject") != null)
                    continue;
                JsonObject rep = e.getValue().get(0);
                JsonObject row = one("Sf_Name", name(c.store, sf));
                row.addProperty("Activity_Date", e.getKey() == null ? "" : e.getKey().format(DMY));
                row.addProperty("Plan_Name", Store.value(rep, "Town_name"));
                row.addProperty("Trans_SlNo", Store.value(rep, "Trans_SlNo"));
                row.addProperty("Sf_Code", sf);
                row.addProperty("FieldWork_Indicator", "F");
                row.addProperty("WorkType_Name", Store.value(rep, "Worktype_name"));
                row.addProperty("Reporting_To_SF", c.sfCode());
                row.addProperty("Remarks", Store.value(rep, "Daywise_Remarks"));
                out.add(row);
            }
        }
        return out;
    }

    private static final String[][] CALLS = {{"1", "Activity_Doctor_Report"}, {"2", "Activity_Chemist_Report"}, {"3", "Activity_Stockist_Report"},
            {"4", "Activity_UnListedDoctor_Report"}, {"5", "Activity_Cip_Report"}};
    private static final String[] SAMPLES = {"Activity_Sample_Report", "Activity_Chm_Sample_Report", "Activity_Stk_Sample_Report", "Activity_Unlistedsample_Report"};

    /** The calls of the day of the report numbered Trans_SlNo, with the products and inputs given. */
    static JsonElement dcrDetail(Call c) {
        JsonArray out = new JsonArray();
        JsonObject first = c.store.find("Activity_Report_APP", rep -> Store.value(rep, "Trans_SlNo").equals(c.param("Trans_SlNo")));
        if (first == null) return out;
        LocalDate d = day(Store.value(first, "dcr_activity_date"));
        for (JsonObject rep : dcrDays(c.store, Store.value(first, "sfCode")).getOrDefault(d == null ? day(Store.value(first, "Entry_Date")) : d, List.of())) {
            String id = Store.value(rep, "Trans_SlNo");
            for (String[] call : CALLS) {
                for (JsonObject row : c.store.rows(call[1])) {
                    if (!Store.value(row, "Trans_SlNo").equals(id)) continue;
                    JsonObject detail = one("Type", call[0]);
                    detail.addProperty("Trans_Detail_Info_Type", call[0]);
                    detail.addProperty("Trans_Detail_Name", first(row, "Trans_Detail_Name", "doctor_name", "chemist_name", "stockist_name", "cust_name", "CIP_name"));
                    detail.addProperty("SDP_Name", Store.value(rep, "Town_name"));
                    detail.addProperty("products", joined(c.store, id, "product_Name", SAMPLES));
                    detail.addProperty("gifts", joined(c.store, id, "Gift_Name", "Activity_Input_Report"));
                    detail.addProperty("visitTime", first(row, "Doc_Meet_Time", "Chm_Meet_Time", "Stk_Meet_Time", "UnListed_Doc_Meet_Time"));
                    detail.addProperty("ModTime", Store.value(row, "modified_time"));
                    out.add(detail);
                }
            }
        }
        return out;
    }

    /** The team's deviation reasons (DCRTPDevReason) not yet approved (DevApproval by slno). */
    static JsonElement deviationApprovals(Call c) {
        JsonArray out = new JsonArray();
        for (JsonObject dev : c.store.rows("DCRTPDevReason")) {
            String sf = Store.value(dev, "sfCode");
            String id = Store.value(dev, "Trans_SlNo");
            if (!team(c.store, c.sfCode()).contains(sf) || c.store.find("DevApproval", a -> Store.value(a, "slno").equals(id)) != null) continue;
            JsonObject row = one("sf_name", name(c.store, sf));
            row.addProperty("missed_date", dmy(Store.value(dev, "Entry_Date")));
            row.addProperty("sl_no", id);
            row.addProperty("sf_code", sf);
            row.addProperty("Deviation_Reason", Store.value(dev, "reason"));
            out.add(row);
        }
        return out;
    }

    /** The team's tour plan months waiting for approval, as the tour-plan rules keep them. */
    static JsonElement tpApprovals(Call c) {
        return TourplanActions.waiting(c.store, team(c.store, c.sfCode()));
    }

    // ---- geo-tagging ----

    /** "1" awaiting approval, "0" tagged, "2" rejected: the latest GeoTaggedApprRej naming the tag, else as saved. */
    static String geoState(Store store, JsonObject tag) {
        String id = Store.value(tag, "Trans_SlNo");
        JsonObject last = latest(store, d -> {
            for (String key : d.keySet()) {
                if (key.endsWith("_mapId") && Store.codes(Store.value(d, key)).contains(id)) return true;
            }
            return false;
        }, "GeoTaggedApprRej");
        return last == null ? Store.value(tag, "TaggedStatus") : Store.value(last, "Status");
    }

    static JsonElement geoTags(Call c, Predicate<JsonObject> which) {
        JsonArray out = new JsonArray();
        for (JsonObject tag : c.store.rows("save/geotag")) {
            if (!which.test(tag)) continue;
            String sf = Store.value(tag, "sfcode");
            JsonObject row = one("MapId", Store.value(tag, "Trans_SlNo"));
            row.addProperty("Cust_Code", Store.value(tag, "cuscode"));
            row.addProperty("name", Store.value(tag, "cusname"));
            row.addProperty("cust_name", Store.value(tag, "cusname"));
            row.addProperty("addr", Store.value(tag, "Addr"));
            row.addProperty("addrs", Store.value(tag, "Addr"));
            row.addProperty("phone", "");
            row.addProperty("img_name", Store.value(tag, "imge_name"));
            row.addProperty("imge_name", Store.value(tag, "imge_name"));
            row.addProperty("lat", Store.value(tag, "lat"));
            row.addProperty("long", Store.value(tag, "long"));
            row.addProperty("StatFlag", geoState(c.store, tag));
            row.addProperty("Division_code", Store.value(tag, "divcode"));
            row.addProperty("Sf_Code", sf);
            row.addProperty("Sf_Name", name(c.store, sf));
            row.addProperty("Reporting_To_SF", c.sfCode());
            row.addProperty("sf_hq", hq(c.store, sf));
            row.addProperty("tagged_time", Store.value(tag, "tagged_time"));
            row.addProperty("tagged_sfCode", sf);
            row.addProperty("tagged_sfName", Store.value(tag, "sfname"));
            row.addProperty("tagged_hq", hq(c.store, Store.value(tag, "tagged_hq")));
            row.addProperty("tagged_cluster", Store.value(tag, "tagged_cluster_name"));
            row.addProperty("cus_mode", Store.value(tag, "cust"));
            out.add(row);
        }
        return out;
    }

    // ---- expenses and master data ----

    /**
     * The month's statement (monthexp, in its latest year up to now): one row a day with expenses
     * (Expense_miscellaneous), with the day's plan (vwMyDayPlan) and its place's category
     * (Territory); allowance sums the entries of type A, fare those of type F, total all of them.
     */
    static JsonElement expenseStatement(Call c) {
        int month = number(c.param("monthexp"));
        LocalDate now = LocalDate.now();
        int year = month > now.getMonthValue() ? now.getYear() - 1 : now.getYear();
        Map<LocalDate, int[]> sums = new java.util.TreeMap<>();
        for (JsonObject e : c.store.rows("Expense_miscellaneous")) {
            LocalDate d = day(Store.value(e, "Expense_date"));
            if (!Store.value(e, "SF_Code").equals(c.sfCode()) || d == null || d.getMonthValue() != month || d.getYear() != year) continue;
            int[] sum = sums.computeIfAbsent(d, k -> new int[3]);
            int amount = number(Store.value(e, "amount"));
            String type = Store.value(e, "Expense_type");
            if (type.equals("A")) sum[0] += amount;
            if (type.equals("F")) sum[1] += amount;
            sum[2] += amount;
        }
        JsonArray out = new JsonArray();
        sums.forEach((d, sum) -> {
            JsonObject plan = c.store.find("vwMyDayPlan", p -> Store.value(p, "SFCode").equals(c.sfCode()) && Store.value(p, "TPDt").startsWith(d.format(YMD)));
            String place = plan == null ? "" : Store.value(plan, "clstrName");
            JsonObject town = c.store.find("Territory", t -> Store.value(t, "Territory_Name").equals(place));
            JsonObject row = one("Expense_Date", d.format(DMY));
            row.addProperty("Expense_Day", d.getDayOfWeek().getDisplayName(TextStyle.FULL, Locale.ENGLISH));
            row.addProperty("Expense_wtype", plan == null ? "" : Store.value(plan, "WTNm"));
            row.addProperty("Place_of_Work", place);
            row.addProperty("Expense_All_Type", town == null ? "" : Store.value(town, "Town_Cat"));
            row.addProperty("Expense_Allowance", String.valueOf(sum[0]));
            row.addProperty("Expense_Distance", town == null ? "0" : Store.value(town, "Distance"));
            row.addProperty("Expense_Fare", String.valueOf(sum[1]));
            row.addProperty("Expense_Total", String.valueOf(sum[2]));
            out.add(row);
        });
        return out;
    }

    /** The HQ's next visits: those the server holds (DocNxtVisit), then those set on its doctor calls (nextVisitDate of Activity_Doctor_Report). */
    static JsonElement nextVisits(Call c) {
        JsonArray out = rows("DocNxtVisit").answer(c).getAsJsonArray();
        for (JsonObject call : c.store.rows("Activity_Doctor_Report")) {
            String next = Store.value(call, "nextVisitDate").replace("'", "");
            if (next.isEmpty() || !Store.value(call, "sfCode").equals(c.sfCode())) continue;
            JsonObject doctor = c.store.find("vwDoctor_Master_APP", d -> Store.value(d, "id").equals(Store.value(call, "doctor_code")));
            JsonObject row = one("date", next);
            row.addProperty("Trans_Detail_Name", Store.value(call, "doctor_name"));
            row.addProperty("PrevVisit", first(call, "Doc_Meet_Time", "Entry_Date"));
            row.addProperty("Cluster", doctor == null ? "" : Store.value(doctor, "town_name"));
            out.add(row);
        }
        return out;
    }

    // ---- campaigns and camps ----

    /**
     * {flag, reason} of a campaign for a representative: "0" no doctors tagged, "1" tagging sent
     * (Camp_TagApproval), "2" approved, "3" rejected (approvereject_tagcamp after the tagging).
     * A CME campaign is "1" once a camp of it is approved (approvereject_camp).
     */
    static String[] campState(Store store, JsonObject camp, String sf) {
        String code = Store.value(camp, "Doc_SubCatCode");
        if (Store.value(camp, "Camp_Type").equals("CME")) {
            JsonObject done = latest(store, d -> Store.value(d, "Camp_Code").equals(code) && Store.value(d, "mode").equals("approve"), "approvereject_camp");
            return new String[]{done == null ? "0" : "1", ""};
        }
        JsonObject tagged = latest(store, t -> Store.value(t, "SF_Code").equals(sf) && Store.value(t, "OPD_Code").equals(code), "Camp_TagApproval");
        JsonObject decided = latest(store, d -> Store.value(d, "tagged_sf").equals(sf) && Store.value(d, "OPD_Code").equals(code), "approvereject_tagcamp");
        if (tagged == null) return new String[]{"0", ""};
        if (decided == null || id(decided) < id(tagged)) return new String[]{"1", ""};
        return Store.value(decided, "mode").equals("approve") ? new String[]{"2", ""} : new String[]{"3", Store.value(decided, "Reason")};
    }

    static JsonElement campaigns(Call c, List<String> sfs) {
        JsonArray out = new JsonArray();
        for (String sf : sfs) {
            for (JsonObject camp : c.store.rows("Campaign_Master")) {
                if (!Store.owned(camp, "sfcode", sf) || !Store.owned(camp, "divisioncode", c.divisionCode())) continue;
                String[] state = campState(c.store, camp, sf);
                if (!c.param("Campaign_Lock_flag").isEmpty() && !c.param("Campaign_Lock_flag").equals(state[0])) continue;
                JsonObject row = camp.deepCopy();
                row.addProperty("SF_Code", sf);
                row.addProperty("SF_Name", name(c.store, sf));
                row.addProperty("Effective_From", one("date", Store.value(camp, "Effective_From") + ".000000").toString());
                row.addProperty("Effective_To", one("date", Store.value(camp, "Effective_To") + ".000000").toString());
                row.addProperty("Campaign_Lock_flag", state[0]);
                row.addProperty("RejectedReason", state[1]);
                out.add(row);
            }
        }
        return out;
    }

    /**
     * The campaigns the call screens offer (table/list Campaign): the representative's rows of
     * Campaign_Master, each as a doctor sub-category (Drs_Sub_CatCode, Drs_Sub_CatName) with its
     * camp type (CampName).
     */
    static JsonElement campaignMaster(Call c) {
        JsonArray camps = c.store.select("Campaign_Master", c).getAsJsonArray();
        for (JsonElement e : camps) {
            JsonObject camp = e.getAsJsonObject();
            camp.addProperty("Drs_Sub_CatCode", Store.value(camp, "Doc_SubCatCode"));
            camp.addProperty("Drs_Sub_CatName", Store.value(camp, "Doc_SubCatName"));
            camp.addProperty("CampName", Store.value(camp, "Camp_Type"));
        }
        return camps;
    }

    /** "0" no camp entered, "1" camp sent (savecamp_approval), "2" approved, "3" rejected (approvereject_camp); the latest counts. */
    static String doctorCampState(Store store, String camp, String doctor) {
        JsonObject last = latest(store, r -> Store.value(r, "Camp_Code").equals(camp)
                && first(r, "Doctor_Code", "dr_code").equals(doctor), "savecamp_approval", "approvereject_camp");
        if (last == null) return "0";
        if (!Store.has(last, "mode")) return "1";
        return Store.value(last, "mode").equals("approve") ? "2" : "3";
    }

    /** The doctors of the representative's latest tagging of the campaign, each with its camp state. */
    static JsonElement campTagged(Call c) {
        JsonArray out = new JsonArray();
        String camp = c.param("OPD_Code");
        JsonObject latest = latest(c.store, t -> Store.value(t, "SF_Code").equals(c.param("SF_Code")) && Store.value(t, "OPD_Code").equals(camp), "Camp_TagApproval");
        if (latest == null) return out;
        for (JsonObject t : c.store.rows("Camp_TagApproval")) {
            if (id(t) != id(latest) || !Store.value(t, "SF_Code").equals(c.param("SF_Code")) || !Store.value(t, "OPD_Code").equals(camp)) continue;
            JsonObject row = one("SF_Code", Store.value(t, "SF_Code"));
            row.addProperty("DRCode", Store.value(t, "DRCode"));
            row.addProperty("doccamp_flag", doctorCampState(c.store, camp, Store.value(t, "DRCode")));
            out.add(row);
        }
        return out;
    }

    /** The camps (savecamp_approval, savecamp_cme_approval) the team sent that are not decided yet. */
    static JsonElement campApprovals(Call c) {
        JsonArray out = new JsonArray();
        List<String> team = team(c.store, c.sfCode());
        for (String table : new String[]{"savecamp_approval", "savecamp_cme_approval"}) {
            for (JsonObject camp : c.store.rows(table)) {
                String doctor = Store.value(camp, "Doctor_Code");
                if (!team.contains(Store.value(camp, "Entry_Sf_Code"))) continue;
                JsonObject last = latest(c.store, r -> Store.value(r, "Camp_Code").equals(Store.value(camp, "Camp_Code"))
                        && first(r, "Doctor_Code", "dr_code").equals(doctor), "savecamp_approval", "savecamp_cme_approval", "approvereject_camp");
                if (last != null && id(last) != id(camp)) continue;
                JsonObject row = one("Trans_sl_No", Store.value(camp, "Trans_SlNo"));
                for (String key : new String[]{"Camp_Type", "Camp_Code", "Camp_Name", "Doctor_Code", "Doctor_Name", "Place_Camp", "Expected_Patients",
                        "ROI_From_Month", "ROI_From_Year", "ROI_To_Month", "ROI_To_Year", "CME_Speaker_Code", "CME_Speaker_Name", "CME_Participant_List",
                        "CME_Date", "CME_Venue", "CME_Start_Date", "CME_End_Date", "Exp_Bussiness", "CME__Other_Speaker_Name"}) {
                    row.addProperty(key, Store.value(camp, key));
                }
                out.add(row);
            }
        }
        return out;
    }

    // ---- helpers ----

    /** The representatives reporting to a manager: the subordinate table's rows naming the manager in SF_Code. */
    static List<String> team(Store store, String manager) {
        List<String> out = new ArrayList<>();
        for (JsonObject s : store.rows("subordinate")) {
            if (Store.codes(Store.value(s, "SF_Code")).contains(manager)) out.add(Store.value(s, "id"));
        }
        return out;
    }

    static JsonObject user(Store store, String sf) {
        return store.find("users", u -> Store.value(u, "sfCode").equals(sf));
    }

    static String name(Store store, String sf) {
        JsonObject u = user(store, sf);
        return u == null ? sf : Store.value(u, "sfName");
    }

    static String hq(Store store, String sf) {
        JsonObject s = store.find("subordinate", h -> Store.value(h, "id").equals(sf));
        return s == null ? "" : Store.value(s, "SF_HQ");
    }

    /** The row with the highest entry number among the tables' rows that the test accepts, or null. */
    static JsonObject latest(Store store, Predicate<JsonObject> test, String... tables) {
        JsonObject last = null;
        for (String table : tables) {
            for (JsonObject row : store.rows(table)) if (test.test(row) && (last == null || id(row) > id(last))) last = row;
        }
        return last;
    }

    static long id(JsonObject row) {
        return number(Store.value(row, "Trans_SlNo"));
    }

    static int number(String s) {
        try {
            return (int) Math.round(Double.parseDouble(s.trim()));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static JsonObject one(String key, String value) {
        JsonObject o = new JsonObject();
        o.addProperty(key, value);
        return o;
    }

    static String first(JsonObject row, String... columns) {
        for (String col : columns) if (!Store.value(row, col).isEmpty()) return Store.value(row, col);
        return "";
    }

    /** The column's values in the tables' rows of one saved entry, comma-separated. */
    static String joined(Store store, String id, String column, String... tables) {
        List<String> out = new ArrayList<>();
        for (String table : tables) {
            for (JsonObject row : store.rows(table)) if (Store.value(row, "Trans_SlNo").equals(id)) out.add(Store.value(row, column));
        }
        return String.join(", ", out);
    }

    /** A day as the app writes it: "2026-3-5", "2026-03-05 00:00:00", "05/03/2026" or "5 Mar 2026"; null if none. */
    static LocalDate day(String text) {
        String t = text.trim().replace("'", "");
        String[] tries = {"y-M-d", "d/M/y", "d MMM y"};
        String[] parts = {t.split("[ T]")[0], t.split(" ")[0], t};
        for (int i = 0; i < tries.length; i++) {
            try {
                return LocalDate.parse(parts[i], DateTimeFormatter.ofPattern(tries[i], Locale.ENGLISH));
            } catch (RuntimeException e) {
                // not this form
            }
        }
        return null;
    }

    static String dmy(String text) {
        LocalDate d = day(text);
        return d == null ? text : d.format(DMY);
    }

    static String dmyToYmd(String text) {
        LocalDate d = day(text);
        return d == null ? text : d.format(YMD);
    }
}
