package com.melratix.stubserver;

import static com.melratix.stubserver.Rules.rows;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * Part of the stand-in for the company server (stubs/server): the actions of the day-plan area.
 * The day's plan (save/todayTP) is kept as sent and becomes the day's row of vwMyDayPlan, the
 * view the day-plan screens and master sync read back (table/list with cdate, the day asked for).
 * Check-ins and check-outs are dcr/save calls of a TP_Attendance section; checkin_details reads
 * the day's back.
 */
final class DayplanActions {

    private DayplanActions() {
    }

    static void register(Rules r) {
        r.list("vwMyDayPlan", DayplanActions::plans);
        r.on("save/todayTP", DayplanActions::planDay);
        r.on("checkin_details", DayplanActions::checkInDetails);
    }

    /** The plans of the day asked for (cdate), each TPDt as the server's datetime object {date, timezone_type, timezone}. */
    static JsonElement plans(Call c) {
        JsonElement all = rows("vwMyDayPlan", "cdate>TPDt").answer(c);
        for (JsonElement e : all.getAsJsonArray()) {
            JsonObject plan = e.getAsJsonObject();
            JsonObject date = new JsonObject();
            date.addProperty("date", Store.value(plan, "TPDt"));
            date.addProperty("timezone_type", 3);
            date.addProperty("timezone", "Asia/Kolkata");
            plan.add("TPDt", date);
        }
        return all;
    }

    /**
     * A day check-in (update 0) or check-out (update 1), [{"TP_Attendance":{lat, long, address,
     * time, ...}}], sent as dcr/save (DcrActions hands it here): kept in TP_Attendance with the
     * query, answered as a list whose msg "1" the check-in screen reads as done.
     */
    static JsonElement attendance(Call c) {
        JsonObject answer = Rules.save("dcr/save").answer(c).getAsJsonObject();
        answer.addProperty("msg", "1");
        return Rules.array(x -> answer).answer(c);
    }

    /** The member's (rSF, else sfCode) check-in of today: Start_Time, End_Time and status (1 in, 2 out). */
    static JsonElement checkInDetails(Call c) {
        String sf = c.param("rSF", "sfCode");
        String today = Store.now("yyyy-MM-dd");
        JsonArray out = new JsonArray();
        JsonObject in = null;
        JsonObject end = null;
        for (JsonObject a : c.store.rows("TP_Attendance")) {
            if (!Store.value(a, "sfCode").equals(sf) || !Store.value(a, "time").startsWith(today)) continue;
            if (Store.value(a, "update").equals("1")) end = a;
            else if (in == null) in = a;
        }
        if (in != null) {
            JsonObject row = new JsonObject();
            row.addProperty("SF_Code", sf);
            row.addProperty("Start_Time", Store.value(in, "time"));
            row.addProperty("End_Time", end == null ? "" : Store.value(end, "time"));
            row.addProperty("status", end == null ? "1" : "2");
            out.add(row);
        }
        return out;
    }

    /** Keeps the plan as sent, and puts it in vwMyDayPlan in place of any plan of that day. */
    static JsonElement planDay(Call c) {
        JsonElement answer = Rules.save("save/todayTP").answer(c);
        JsonObject sent = c.bodyObject();
        String sf = Store.value(sent, "SF").isEmpty() ? c.sfCode() : Store.value(sent, "SF");
        String when = Store.value(sent, "TPDt").isEmpty() ? Store.now("yyyy-MM-dd HH:mm:ss") : Store.value(sent, "TPDt");
        String day = when.length() >= 10 ? when.substring(0, 10) : when;
        String worktype = Store.value(sent, "WT");
        JsonObject type = c.store.find("mas_worktype", w -> Store.value(w, "id").equals(worktype));
        JsonObject hq = c.store.find("subordinate_master", h -> Store.value(h, "id").equals(Store.value(sent, "SFMem")));
        JsonObject plan = new JsonObject();
        plan.addProperty("SFCode", sf);
        plan.addProperty("TPDt", when);
        plan.addProperty("sf_member_code", Store.value(sent, "SFMem"));
        plan.addProperty("HQNm", hq == null ? "" : Store.value(hq, "name"));
        plan.addProperty("cluster", Store.value(sent, "Pl"));
        plan.addProperty("clstrName", Store.value(sent, "PlNm"));
        plan.addProperty("worktype", worktype);
        plan.addProperty("WTNm", Store.value(sent, "WTNMm"));
        plan.addProperty("FWFlg", Store.value(sent, "FWFlg").isEmpty() && type != null ? Store.value(type, "FWFlg") : Store.value(sent, "FWFlg"));
        plan.addProperty("remarks", Store.value(sent, "Rem"));
        plan.addProperty("TpVwFlg", Store.value(sent, "TpVwFlg"));
        plan.addProperty("TP_Doctor", Store.value(sent, "TP_Doctor"));
        plan.addProperty("TP_cluster", Store.value(sent, "TP_DocCluster"));
        plan.addProperty("TP_worktype", Store.value(sent, "TP_Worktype"));
        c.store.delete("vwMyDayPlan", p -> Store.value(p, "SFCode").equals(sf) && Store.value(p, "TPDt").startsWith(day));
        c.store.insert("vwMyDayPlan", plan);
        return answer;
    }
}
