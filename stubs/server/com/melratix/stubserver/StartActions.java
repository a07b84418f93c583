package com.melratix.stubserver;

import static com.melratix.stubserver.Rules.fail;
import static com.melratix.stubserver.Rules.rows;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;
import java.util.TreeMap;

/**
 * Part of the stand-in for the company server (stubs/server): the actions of the start area —
 * login, the settings it hands out (also as table/list app_setup), the master-sync reads whose
 * call does not name their table, and the home screen's day counts. Reads that name their table
 * (table/list, get/subordinate, ...), the uploads (imgupload, profileupload) and the saves
 * (save/geotag, save/livetrack, user_update) take the defaults described in Rules.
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
    }

    /** Checks the name and password against the users table; answers that user's settings. */
    static JsonElement login(Call c) {
        JsonObject sent = c.bodyObject();
        String name = Store.value(sent, "name");
        String password = Store.value(sent, "password");
        JsonObject attempt = sent.deepCopy();
        attempt.remove("password");
        c.store.insert("login", Rules.stamp(attempt, c, String.valueOf(c.store.nextId())));
        JsonObject user = c.store.find("users", u -> Store.value(u, "UserN").equalsIgnoreCase(name.trim())
                && Store.value(u, "Pass").equals(password));
        return user == null ? fail("Invalid user name or password") : settings(c.store, user);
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
     * [[{CustType, Cnt}], [{FWFlg, Cnt}]]: the representative's calls saved today on doctors (1),
     * chemists (2) and stockists (3), and this month's planned days by work-type flag.
     */
    static JsonElement dayCounts(Call c) {
        String today = Store.now("yyyy-MM-dd");
        String[] calls = {"Activity_Doctor_Report", "Activity_Chemist_Report", "Activity_Stockist_Report"};
        JsonArray byType = new JsonArray();
        for (int i = 0; i < calls.length; i++) {
            int n = 0;
            for (JsonObject row : c.store.rows(calls[i])) {
                if (Store.owned(row, "sfcode", c.sfCode()) && Store.value(row, "Entry_Date").startsWith(today)) n++;
            }
            byType.add(count("CustType", i + 1, n));
        }
        Map<String, Integer> days = new TreeMap<>();
        for (JsonObject plan : c.store.rows("vwMyDayPlan")) {
            if (Store.owned(plan, "sfcode", c.sfCode()) && Store.value(plan, "TPDt").startsWith(Store.now("yyyy-MM")))
                days.merge(Store.value(plan, "FWFlg"), 1, Integer::sum);
        }
        JsonArray byFlag = new JsonArray();
        days.forEach((flag, n) -> byFlag.add(count("FWFlg", flag, n)));
        JsonArray out = new JsonArray();
        out.add(byType);
        out.add(byFlag);
        return out;
    }

    private static JsonObject count(String key, Object value, int n) {
        JsonObject o = new JsonObject();
        if (value instanceof Number) o.addProperty(key, (Number) value);
        else o.addProperty(key, String.valueOf(value));
        o.addProperty("Cnt", n);
        return o;
    }
}
