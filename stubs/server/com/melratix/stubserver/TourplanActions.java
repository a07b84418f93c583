package com.melratix.stubserver;

import static com.melratix.stubserver.Rules.save;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.YearMonth;
import java.time.format.TextStyle;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

/**
 * Part of the stand-in for the company server (stubs/server): the actions of the tour-plan area.
 * A planned day is kept as sent, by each of the three editors: Save/TP (the current calendar, one
 * flat row a day with up to three work sessions), save/tpdaynew (TPMain's editor, a DayPlan list a
 * day) and the Tour_Plan section of dcr/save (the older month list). The reads put them together,
 * the latest save of a day winning: vwtp_plan answers a representative's flat rows by month
 * (current, next, previous), vwTourPlan the older columns, get/tpdetail one month's days with their
 * DayPlan lists. A month's approval state comes from the dcr/save sections TPSubmit (sent by the
 * representative with month and year), TPApproval and TPReject (sent by the manager with code,
 * month and year), the latest one counting: 0 planning, 1 waiting for approval, 2 rejected, 3
 * approved; waiting() lists the months of a team that wait for approval.
 */
final class TourplanActions {

    private TourplanActions() {
    }

    static void register(Rules r) {
        r.on("Save/TP", save("Save/TP"));
        r.on("save/tpdaynew", save("save/tpdaynew"));
        r.list("vwtp_plan", TourplanActions::months);
        r.list("vwTourPlan", TourplanActions::olderMonths);
        r.on("get/tpdetail", TourplanActions::detail);
    }

    /**
     * One session of a day: its DayPlan key, the save/tpdaynew key, the flat Save/TP keys of the
     * first, second and third session, then the older Tour_Plan / vwTourPlan keys ("" for none).
     */
    private static final String[][] KEYS = {
            {"WTCode", "WTCd", "WTCode", "WTCode2", "WTCode3", "worktype_code", "worktype_code2", "worktype_code3"},
            {"WTName", "WTNm", "WTName", "WTName2", "WTName3", "worktype_name", "worktype_name2", "worktype_name3"},
            {"ClusterCode", "TerrCd", "ClusterCode", "ClusterCode2", "ClusterCode3", "RouteCode", "RouteCode2", "RouteCode3"},
            {"ClusterName", "TerrNm", "ClusterName", "ClusterName2", "ClusterName3", "RouteName", "RouteName2", "RouteName3"},
            {"HQCodes", "HQCd", "HQCodes", "HQCodes2", "HQCodes3", "Worked_with_Code", "", ""},
            {"HQNames", "HQNm", "HQNames", "HQNames2", "HQNames3", "Worked_with_Name", "", ""},
            {"JWCodes", "JWCd", "JWCodes", "JWCodes2", "JWCodes3", "", "", ""},
            {"JWNames", "JWNm", "JWNames", "JWNames2", "JWNames3", "", "", ""},
            {"Dr_Code", "DRCd", "Dr_Code", "Dr_two_code", "Dr_three_code", "", "", ""},
            {"Dr_Name", "DRNm", "Dr_Name", "Dr_two_name", "Dr_three_name", "", "", ""},
            {"Chem_Code", "CHCd", "Chem_Code", "Chem_two_code", "Chem_three_code", "", "", ""},
            {"Chem_Name", "CHNm", "Chem_Name", "Chem_two_name", "Chem_three_name", "", "", ""},
            {"Stck_Code", "STCd", "Stockist_Code", "Stockist_two_code", "Stockist_three_code", "", "", ""},
            {"Stck_Name", "STNm", "Stockist_Name", "Stockist_two_name", "Stockist_three_name", "", "", ""},
            {"Hosp_Code", "HPCd", "Hosp_Code", "", "", "", "", ""},
            {"Hosp_Name", "HPNm", "Hosp_Name", "", "", "", "", ""},
            {"ObjectiveCode", "objectiveid", "ObjectiveCode", "", "", "", "", ""},
            {"ObjectiveName", "objective", "ObjectiveName", "", "", "", "", ""},
            {"DayRemarks", "DayRmk", "DayRemarks", "DayRemarks2", "DayRemarks3", "objective", "", ""},
            {"FWFlg", "", "FWFlg", "FWFlg2", "FWFlg3", "", "", ""},
    };

    // ---- the reads ----

    /** table/list vwtp_plan: {current, next, previous} flat rows of the month asked (tp_month, tp_year) and its neighbours. */
    static JsonElement months(Call c) {
        return byMonth(c, TourplanActions::flat);
    }

    /** table/list vwTourPlan: the same months in the older columns (date, worktype_code, RouteName, ...). */
    static JsonElement olderMonths(Call c) {
        return byMonth(c, TourplanActions::older);
    }

    /** get/tpdetail: [{status, Reject_reason, TPDatas (JSON text of the days), ...}] for SF, Month and Year; [] when nothing is planned. */
    static JsonElement detail(Call c) {
        String sf = c.param("SF");
        YearMonth month = asked(c.param("Month"), c.param("Year"));
        JsonArray days = new JsonArray();
        for (JsonObject day : days(c.store, sf).values()) {
            if (YearMonth.from(date(day)).equals(month)) days.add(entry(day));
        }
        JsonArray out = new JsonArray();
        if (days.size() == 0) return out;
        String[] state = state(c.store, sf, month);
        JsonObject o = new JsonObject();
        o.addProperty("SFCode", sf);
        o.addProperty("SFName", name(c.store, sf));
        o.addProperty("TPMonth", String.valueOf(month.getMonthValue()));
        o.addProperty("TPYear", String.valueOf(month.getYear()));
        o.addProperty("status", state[0]);
        o.addProperty("Reject_reason", state[1]);
        o.addProperty("TPFlag", state[0]);
        o.add("joining_date", stamp(Store.value(user(c.store, sf), "joining_date")));
        o.addProperty("TPDatas", days.toString());
        out.add(o);
        return out;
    }

    /**
     * The months of these representatives that wait for approval, as get/tpapproval lists them
     * (SFName, Sf_Code, Mnth, Mn, Yr, Division_Code); for the office area's approval reads.
     */
    static JsonArray waiting(Store store, List<String> team) {
        JsonArray out = new JsonArray();
        for (String sf : team) {
            Set<YearMonth> sent = new LinkedHashSet<>();
            for (JsonObject s : store.rows("TPSubmit")) {
                if (Store.same(Store.value(s, "sfCode"), sf)) sent.add(asked(Store.value(s, "month"), Store.value(s, "year")));
            }
            for (YearMonth m : sent) {
                if (!state(store, sf, m)[0].equals("1")) continue;
                JsonObject o = new JsonObject();
                o.addProperty("SFName", name(store, sf));
                o.addProperty("Sf_Code", sf);
                o.addProperty("Mnth", m.getMonth().getDisplayName(TextStyle.FULL, Locale.ENGLISH));
                o.addProperty("Mn", String.valueOf(m.getMonthValue()));
                o.addProperty("Yr", String.valueOf(m.getYear()));
                o.addProperty("Division_Code", Store.value(user(store, sf), "divisionCode").replace(",", ""));
                out.add(o);
            }
        }
        return out;
    }

    private interface Shape {
        JsonObject of(Store store, JsonObject day, String[] state);
    }

    private static JsonElement byMonth(Call c, Shape shape) {
        String sf = c.sfCode();
        YearMonth now = asked(c.param("tp_month"), c.param("tp_year"));
        Map<String, YearMonth> parts = new TreeMap<>();
        parts.put("current", now);
        parts.put("next", now.plusMonths(1));
        parts.put("previous", now.minusMonths(1));
        Map<String, JsonObject> days = days(c.store, sf);
        JsonObject out = new JsonObject();
        for (Map.Entry<String, YearMonth> p : parts.entrySet()) {
            String[] state = state(c.store, sf, p.getValue());
            JsonArray rows = new JsonArray();
            for (JsonObject day : days.values()) {
                if (YearMonth.from(date(day)).equals(p.getValue())) rows.add(shape.of(c.store, day, state));
            }
            out.add(p.getKey(), rows);
        }
        return out;
    }

    /** A day as a flat Save/TP row, with TPDt as the date object the app keeps and the month's approval state. */
    private static JsonObject flat(Store store, JsonObject day, String[] state) {
        LocalDate d = date(day);
        String sf = Store.value(day, "sf");
        JsonObject o = new JsonObject();
        o.addProperty("SFCode", sf);
        o.addProperty("SFName", name(store, sf));
        o.addProperty("Div", Store.value(user(store, sf), "divisionCode"));
        o.addProperty("Mnth", String.valueOf(d.getMonthValue()));
        o.addProperty("Yr", String.valueOf(d.getYear()));
        o.addProperty("dayno", String.valueOf(d.getDayOfMonth()));
        o.addProperty("Day", String.valueOf(d.getDayOfMonth()));
        o.addProperty("tpmonth", d.getMonth().getDisplayName(TextStyle.SHORT, Locale.ENGLISH));
        o.addProperty("tpday", d.getDayOfWeek().getDisplayName(TextStyle.FULL, Locale.ENGLISH));
        o.addProperty("Tour_Month", String.valueOf(d.getMonthValue()));
        o.addProperty("Tour_Year", String.valueOf(d.getYear()));
        o.add("TPDt", stamp(d + " 00:00:00"));
        JsonArray plan = day.getAsJsonArray("DayPlan");
        for (String[] k : KEYS) {
            for (int s = 0; s < 3; s++) {
                if (k[2 + s].isEmpty()) continue;
                o.addProperty(k[2 + s], s < plan.size() ? Store.value(plan.get(s).getAsJsonObject(), k[0]) : "");
            }
        }
        o.addProperty("ClusterSFNms", "");
        o.addProperty("ClusterSFs", "");
        o.addProperty("access", "1");
        o.addProperty("EFlag", "1");
        o.addProperty("Change_Status", state[0]);
        o.addProperty("Rejection_Reason", state[1]);
        o.add("submitted_time", stamp(Store.value(day, "Entry_Date")));
        o.addProperty("Entry_mode", "Apps");
        o.addProperty("Approve_mode", "");
        o.addProperty("Approved_time", "");
        return o;
    }

    /** A day in the columns Tp_monthlist asks vwTourPlan for. */
    private static JsonObject older(Store store, JsonObject day, String[] state) {
        JsonObject o = new JsonObject();
        o.addProperty("date", date(day).toString());
        o.addProperty("remarks", session(day, 0, "DayRemarks"));
        for (String[] k : KEYS) {
            for (int s = 0; s < 3; s++) {
                if (!k[5 + s].isEmpty() && !k[5 + s].equals("objective")) o.addProperty(k[5 + s], session(day, s, k[0]));
            }
        }
        return o;
    }

    /** A day as get/tpdetail lists it in TPDatas. */
    private static JsonObject entry(JsonObject day) {
        LocalDate d = date(day);
        JsonObject o = new JsonObject();
        o.addProperty("TPDt", d + " 00:00:00");
        o.addProperty("Day", String.valueOf(d.getDayOfMonth()));
        o.addProperty("dayno", String.valueOf(d.getDayOfMonth()));
        o.addProperty("tpmonth", d.getMonth().getDisplayName(TextStyle.SHORT, Locale.ENGLISH));
        o.addProperty("tpday", d.getDayOfWeek().getDisplayName(TextStyle.FULL, Locale.ENGLISH));
        o.addProperty("Tour_Month", String.valueOf(d.getMonthValue()));
        o.addProperty("Tour_Year", String.valueOf(d.getYear()));
        o.addProperty("EFlag", "1");
        o.addProperty("access", "1");
        o.add("DayPlan", day.get("DayPlan").deepCopy());
        return o;
    }

    // ---- the days as the three editors sent them ----

    /**
     * The representative's planned days by date, each as {sf, date, Entry_Date, DayPlan: [sessions
     * with the DayPlan keys]}; a later save of a day (by Trans_SlNo) replaces an earlier one.
     */
    static Map<String, JsonObject> days(Store store, String sf) {
        Map<String, JsonObject> out = new TreeMap<>();
        List<JsonObject> saves = new ArrayList<>();
        for (JsonObject r : store.rows("Save/TP")) {
            JsonArray plan = new JsonArray();
            for (int s = 0; s < 3; s++) {
                if (s > 0 && !planned(Store.value(r, KEYS[0][2 + s]))) continue;
                JsonObject session = new JsonObject();
                for (String[] k : KEYS) session.addProperty(k[0], k[2 + s].isEmpty() ? "" : Store.value(r, k[2 + s]));
                plan.add(session);
            }
            saves.add(day(store, r, Store.value(r, "TPDt"), plan));
        }
        for (JsonObject r : store.rows("save/tpdaynew")) {
            JsonElement data = r.get("TPDatas");
            if (data == null || !data.isJsonArray()) continue;
            for (JsonElement e : data.getAsJsonArray()) {
                JsonObject sent = e.getAsJsonObject();
                JsonArray plan = new JsonArray();
                JsonElement sessions = sent.get("DayPlan");
                if (sessions != null && sessions.isJsonArray()) {
                    for (JsonElement p : sessions.getAsJsonArray()) {
                        JsonObject session = new JsonObject();
                        for (String[] k : KEYS) session.addProperty(k[0], k[1].isEmpty() ? "" : Store.value(p.getAsJsonObject(), k[1]));
                        if (planned(Store.value(session, "WTCode"))) plan.add(session);
                    }
                }
                saves.add(day(store, r, Store.value(sent, "TPDt"), plan));
            }
        }
        for (JsonObject r : store.rows("Tour_Plan")) {
            JsonArray plan = new JsonArray();
            for (int s = 0; s < 3; s++) {
                if (s > 0 && !planned(unquote(Store.value(r, KEYS[0][5 + s])))) continue;
                JsonObject session = new JsonObject();
                for (String[] k : KEYS) session.addProperty(k[0], k[5 + s].isEmpty() ? "" : unquote(Store.value(r, k[5 + s])));
                plan.add(session);
            }
            saves.add(day(store, r, unquote(Store.value(r, "Tour_Date")), plan));
        }
        saves.removeIf(d -> d == null || !Store.same(Store.value(d, "sf"), sf));
        saves.sort((a, b) -> Long.compare(number(a), number(b)));
        for (JsonObject d : saves) out.put(Store.value(d, "date"), d);
        return out;
    }

    /** A saved day with its work-type flags filled from mas_worktype where the editor sent none; null when its date can't be read. */
    private static JsonObject day(Store store, JsonObject saved, String when, JsonArray plan) {
        LocalDate d;
        try {
            String[] ymd = when.trim().split("[ T]")[0].split("-");
            d = LocalDate.of(Integer.parseInt(ymd[0]), Integer.parseInt(ymd[1]), Integer.parseInt(ymd[2]));
        } catch (RuntimeException e) {
            return null;
        }
        for (JsonElement e : plan) {
            JsonObject session = e.getAsJsonObject();
            if (!Store.value(session, "FWFlg").isEmpty()) continue;
            JsonObject type = store.find("mas_worktype", w -> Store.value(w, "id").equals(Store.value(session, "WTCode")));
            session.addProperty("FWFlg", type == null ? "" : Store.value(type, "FWFlg"));
        }
        JsonObject o = new JsonObject();
        o.addProperty("sf", Store.value(saved, "sfCode"));
        o.addProperty("date", d.toString());
        o.addProperty("Trans_SlNo", Store.value(saved, "Trans_SlNo"));
        o.addProperty("Entry_Date", Store.value(saved, "Entry_Date"));
        o.add("DayPlan", plan);
        return o;
    }

    // ---- the approval state ----

    /** {status, reason} of a representative's month: the latest of TPSubmit (1), TPApproval (3) and TPReject (2), else 0. */
    static String[] state(Store store, String sf, YearMonth month) {
        String[][] events = {{"TPSubmit", "sfCode", "1"}, {"TPApproval", "code", "3"}, {"TPReject", "code", "2"}};
        long latest = -1;
        String[] state = {"0", ""};
        for (String[] e : events) {
            for (JsonObject r : store.rows(e[0])) {
                if (!Store.same(Store.value(r, e[1]), sf) || !asked(Store.value(r, "month"), Store.value(r, "year")).equals(month)) continue;
                if (number(r) > latest) {
                    latest = number(r);
                    state = new String[]{e[2], e[2].equals("2") ? unquote(Store.value(r, "reason")) : ""};
                }
            }
        }
        return state;
    }

    // ---- small helpers ----

    /** The month named by the numbers sent, or this month on the server's clock. */
    private static YearMonth asked(String month, String year) {
        try {
            return YearMonth.of(Integer.parseInt(year.trim()), Integer.parseInt(month.trim()));
        } catch (RuntimeException e) {
            return YearMonth.parse(Store.now("yyyy-MM"));
        }
    }

    private static LocalDate date(JsonObject day) {
        return LocalDate.parse(Store.value(day, "date"));
    }

    private static String session(JsonObject day, int s, String key) {
        JsonArray plan = day.getAsJsonArray("DayPlan");
        return s < plan.size() ? Store.value(plan.get(s).getAsJsonObject(), key) : "";
    }

    /** A work-type code that names a session ("", "0" and "null" name none). */
    private static boolean planned(String code) {
        return !code.isEmpty() && !code.equals("0") && !code.equals("null");
    }

    /** The date object the app keeps for TPDt and submitted_time. */
    private static JsonObject stamp(String date) {
        JsonObject o = new JsonObject();
        o.addProperty("date", date);
        o.addProperty("timezone_type", "3");
        o.addProperty("timezone", "Asia/Kolkata");
        return o;
    }

    private static String unquote(String v) {
        String t = v.trim();
        return t.length() > 1 && t.startsWith("'") && t.endsWith("'") ? t.substring(1, t.length() - 1) : t;
    }

    private static long number(JsonObject row) {
        try {
            return Long.parseLong(Store.value(row, "Trans_SlNo"));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static JsonObject user(Store store, String sf) {
        JsonObject u = store.find("users", r -> Store.same(Store.value(r, "sfCode"), sf));
        return u == null ? new JsonObject() : u;
    }

    private static String name(Store store, String sf) {
        return Store.value(user(store, sf), "sfName");
    }
}
