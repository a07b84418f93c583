package com.melratix.stubserver;

import static com.melratix.stubserver.Rules.fail;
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
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

/**
 * Part of the stand-in for the company server (stubs/server): the actions of the start area —
 * login, the settings it hands out (also as table/list app_setup), a password change (user_update),
 * the master-sync reads whose call does not name their table, the geo-fenced customer views, the
 * doctors' tag counts, and the home screen's counts: the day's calls by kind, the month's visits
 * by doctor category, the doctors' birthdays and wedding days. Reads that name their table
 * (table/list, get/subordinate, gethomelock, ...), the uploads (imgupload, profileupload) and the
 * saves (save/geotag, save/livetrack) take the defaults described in Rules.
 */
final class StartActions {

    private StartActions() {
    }

    static void register(Rules r) {
        r.on("login", StartActions::login);
        r.list("app_setup", c -> {
            JsonArray out = new JsonArray();
            JsonObject user = c.store.find("users", u -> Store.same(Store.value(u, "sfCode"), c.sfCode()));
            if (user != null) out.add(settings(c.store, user));
            return out;
        });
        r.on("get/quali", rows("Qualification"));
        r.on("get/class", rows("Class"));
        r.on("get/categorys", rows("Category"));
        r.on("get/speciality", rows("speciality"));
        r.on("FF_holiday", rows("holiday"));
        r.on("FF_weekoff", rows("weekly_off"));
        r.on("get/jointwork", rows("salesforce_master"));
        r.on("get/submgr", rows("subordinate"));
        r.on("get/subordinate", rows("subordinate_master"));
        r.on("get/comp_remark", rows("Competiror_Remarks"));
        r.on("get/last_checkindetails", rows("checkin_details"));
        r.on("get/visit_control", rows("visit_control"));
        r.on("get/Dcr_details", rows("Dcr_details"));
        r.on("get/tpsetup", rows("tpsetup"));
        r.on("getdivision_ho_sf", rows("division"));
        r.on("get/DaySummCnt", StartActions::dayCounts);
        r.on("get/CatVstFrq", StartActions::visitFrequency);
        r.on("getDoctor_Dob_Dow", StartActions::wishes);
        r.on("user_update", StartActions::updateUser);
        r.list("vwDoctor_Master_APP", c -> tagCounts(c, c.store.select("vwDoctor_Master_APP", c)));
        r.list("vwDoctor_Master_APP_WithFencing", fenced("vwDoctor_Master_APP_WithFencing", "vwDoctor_Master_APP", "D"));
        r.list("vwChemists_Master_APP_WithFencing", fenced("vwChemists_Master_APP_WithFencing", "vwChemists_Master_APP", "C"));
        r.list("vwstockiest_Master_APP_WithFencing", fenced("vwstockiest_Master_APP_WithFencing", "vwstockiest_Master_APP", "S"));
        r.list("vwunlisted_doctor_master_APP_WithFencing", fenced("vwunlisted_doctor_master_APP_WithFencing", "vwunlisted_doctor_master_APP", "U"));
        r.list("vwHosp_Master_App_withFencing", fenced("vwHosp_Master_App_withFencing", "vwHosp_Master_App", "H"));
    }

    /**
     * Checks the name and password against the users table, then the app's version (versionNo)
     * against the one the user's settings require (AppVersion): answers that user's settings, or,
     * on another version, a refusal naming the required version with the link of its package here.
     */
    static JsonElement login(Call c) {
        JsonObject sent = c.bodyObject();
        String name = Store.value(sent, "name");
        String password = Store.value(sent, "password");
        JsonObject attempt = sent.deepCopy();
        attempt.remove("password");
        c.store.insert("login", Rules.stamp(attempt, c, String.valueOf(c.store.nextId())));
        JsonObject user = c.store.find("users", u -> Store.value(u, "UserN").equalsIgnoreCase(name.trim())
                && Store.value(u, "Pass").equals(password));
        if (user == null) return fail("Invalid user name or password");
        JsonObject out = settings(c.store, user);
        String required = Store.value(out, "AppVersion");
        if (required.equals(Store.value(sent, "versionNo"))) return out;
        JsonObject refusal = fail("A new version of the app (" + required + ") is available. Please update it to log in.");
        refusal.addProperty("link", c.base + "Apps/SanMedley_" + required.replace(' ', '_') + ".apk");
        return refusal;
    }

    /** A user's settings: those of the profile the user row names, then the user's own fields. */
    static JsonObject settings(Store store, JsonObject user) {
        JsonObject out = new JsonObject();
        out.addProperty("success", true);
        JsonObject profile = store.find("settings", s -> Store.value(s, "id").equals(Store.value(user, "settings")));
        if (profile != null) profile.entrySet().forEach(e -> out.add(e.getKey(), e.getValue()));
        user.entrySet().forEach(e -> out.add(e.getKey(), e.getValue()));
        out.remove("id");
        out.remove("settings");
        return out;
    }

    /**
     * [[{CustType, Cnt}], [{FWFlg, Cnt}]]: the representative's calls of today by kind (doctors 1,
     * chemists 2, stockists 3, unlisted doctors 4, hospitals 5, CIPs 6; see CallsActions), and
     * this month's planned days by work-type flag.
     */
    static JsonElement dayCounts(Call c) {
        int[] calls = new int[CallsActions.TYPES.length + 1];
        for (CallsActions.Visit v : CallsActions.visitsOn(c.store, c.sfCode(), LocalDate.now())) calls[Integer.parseInt(v.type[0])]++;
        JsonArray byType = new JsonArray();
        for (int kind = 1; kind < calls.length; kind++) byType.add(count("CustType", kind, calls[kind]));
        Map<String, Integer> days = new TreeMap<>();
        for (JsonObject plan : c.store.rows("vwMyDayPlan")) {
            if (Store.owned(plan, "sfcode", c.sfCode()) && Store.value(plan, "TPDt").startsWith(Store.now("yyyy-MM"))
                    && !Store.value(plan, "FWFlg").isEmpty()) days.merge(Store.value(plan, "FWFlg"), 1, Integer::sum);
        }
        JsonArray byFlag = new JsonArray();
        days.forEach((flag, n) -> byFlag.add(count("FWFlg", flag, n)));
        JsonArray out = new JsonArray();
        out.add(byType);
        out.add(byFlag);
        return out;
    }

    /**
     * My Resource's visit frequency: per doctor category (Cat_Id, Cat_Name, its visits due TVst),
     * how many of the representative's doctors (DrCnt) had each number of calls this month (vCnt).
     */
    static JsonElement visitFrequency(Call c) {
        YearMonth month = YearMonth.now();
        Map<String, Integer> calls = new HashMap<>();
        for (Map.Entry<LocalDate, List<JsonObject>> d : CallsActions.days(c.store, c.sfCode()).entrySet()) {
            if (!YearMonth.from(d.getKey()).equals(month)) continue;
            for (CallsActions.Visit v : CallsActions.visits(c.store, d.getValue())) {
                if (v.type[0].equals("1")) calls.merge(Store.value(v.row, "doctor_code"), 1, Integer::sum);
            }
        }
        Map<String, JsonObject> groups = new TreeMap<>();
        for (JsonObject doc : doctors(c)) {
            int visits = calls.getOrDefault(Store.value(doc, "id"), 0);
            JsonObject g = groups.computeIfAbsent(Store.value(doc, "Doc_Cat_Code") + "~" + visits, k -> {
                JsonObject o = new JsonObject();
                o.addProperty("Cat_Id", Store.value(doc, "Doc_Cat_Code"));
                o.addProperty("Cat_Name", Store.value(doc, "doctor_category"));
                o.addProperty("TVst", number(Store.value(doc, "Tlvst")));
                o.addProperty("vCnt", visits);
                o.addProperty("DrCnt", 0);
                return o;
            });
            g.addProperty("DrCnt", g.get("DrCnt").getAsInt() + 1);
        }
        JsonArray out = new JsonArray();
        groups.values().forEach(out::add);
        return out;
    }

    /** The representative's doctors whose birthday (DOB) or wedding day (DOW) falls this month: name, day "dd MMM", type. */
    static JsonElement wishes(Call c) {
        int month = LocalDate.now().getMonthValue();
        Map<String, JsonObject> byDay = new TreeMap<>();
        for (JsonObject doc : doctors(c)) {
            String[][] dates = {{"DOB", "birthday"}, {"DOW", "anniversary"}};
            for (String[] date : dates) {
                LocalDate d = CallsActions.day(Store.value(doc, date[0]));
                if (d == null || d.getMonthValue() != month) continue;
                JsonObject row = new JsonObject();
                row.addProperty("code", Store.value(doc, "id"));
                row.addProperty("name", Store.value(doc, "name"));
                row.addProperty("day", d.format(DateTimeFormatter.ofPattern("dd MMM", Locale.ENGLISH)));
                row.addProperty("type", date[1]);
                byDay.put(d.format(DateTimeFormatter.ofPattern("dd")) + date[1] + Store.value(doc, "id"), row);
            }
        }
        JsonArray out = new JsonArray();
        byDay.values().forEach(out::add);
        return out;
    }

    private static List<JsonObject> doctors(Call c) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject doc : c.store.rows("vwDoctor_Master_APP")) {
            if (Store.owned(doc, "sfcode", c.sfCode()) && Store.owned(doc, "divisioncode", c.divisionCode())) out.add(doc);
        }
        return out;
    }

    /** A new password (the body's password) for the user of sfCode, that later logins check. */
    static JsonElement updateUser(Call c) {
        String password = Store.value(c.bodyObject(), "password");
        JsonObject user = c.store.find("users", u -> Store.value(u, "sfCode").equals(c.sfCode()));
        if (user == null || password.isEmpty()) return fail("No such user or no password");
        c.store.delete("users", u -> Store.value(u, "sfCode").equals(c.sfCode()));
        user.addProperty("Pass", password);
        c.store.insert("users", user);
        return Rules.ok("Profile updated");
    }

    /**
     * A ..._WithFencing view: the places of the customers as the view holds them (seed rows), with
     * the customers of the master (as table/list selects them) that have been geo-tagged since
     * (save/geotag, cust D, C, S, U or H; the latest tag not rejected) in place of their old row.
     */
    static Rules.Handler fenced(String view, String master, String kind) {
        return c -> {
            Map<String, JsonObject> places = new LinkedHashMap<>();
            JsonElement held = c.store.select(view, c);
            for (JsonElement e : held.isJsonArray() ? held.getAsJsonArray() : new JsonArray()) {
                places.put(Store.value(e.getAsJsonObject(), "id"), e.getAsJsonObject());
            }
            List<JsonObject> tags = c.store.rows("save/geotag");
            JsonElement customers = tagCounts(c, c.store.select(master, c));
            for (JsonElement e : customers.isJsonArray() ? customers.getAsJsonArray() : new JsonArray()) {
                JsonObject row = e.getAsJsonObject();
                JsonObject tag = null;
                for (JsonObject t : tags) {
                    if (Store.value(t, "cust").equalsIgnoreCase(kind) && Store.value(t, "cuscode").equals(Store.value(row, "id"))
                            && !OfficeActions.geoState(c.store, t).equals("2")) tag = t;
                }
                if (tag == null) continue;
                row.addProperty("lat", Store.value(tag, "lat"));
                row.addProperty("long", Store.value(tag, "long"));
                row.addProperty("addr", Store.value(tag, "Addr"));
                row.addProperty("addrs", Store.value(tag, "Addr"));
                row.addProperty("img_name", Store.value(tag, "imge_name"));
                row.addProperty("Tagged_time", Store.value(tag, "tagged_time"));
                row.addProperty("Tagged_by", Store.value(tag, "sfcode"));
                row.addProperty("StatFlag", OfficeActions.geoState(c.store, tag));
                places.remove(Store.value(row, "id"));
                places.put(Store.value(row, "id"), row);
            }
            JsonArray out = new JsonArray();
            places.values().forEach(out::add);
            return out;
        };
    }

    /**
     * The doctors' tag counts (Geototal, which only the doctor master keeps): the tags it held, and
     * one for each tag of the doctor kept since (save/geotag, cust D) that is not rejected.
     */
    static JsonElement tagCounts(Call c, JsonElement customers) {
        List<JsonObject> tags = c.store.rows("save/geotag");
        for (JsonElement e : customers.isJsonArray() ? customers.getAsJsonArray() : new JsonArray()) {
            JsonObject row = e.getAsJsonObject();
            if (!Store.has(row, "Geototal")) continue;
            int n = number(Store.value(row, "Geototal"));
            for (JsonObject t : tags) {
                if (Store.value(t, "cust").equalsIgnoreCase("D") && Store.value(t, "cuscode").equals(Store.value(row, "id"))
                        && !OfficeActions.geoState(c.store, t).equals("2")) n++;
            }
            row.addProperty("Geototal", String.valueOf(n));
        }
        return customers;
    }

    private static int number(String s) {
        try {
            return (int) Math.round(Double.parseDouble(s.trim()));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static JsonObject count(String key, Object value, int n) {
        JsonObject o = new JsonObject();
        if (value instanceof Number) o.addProperty(key, (Number) value);
        else o.addProperty(key, String.valueOf(value));
        o.addProperty("Cnt", n);
        return o;
    }
}
