package com.melratix.stubserver;

import static com.melratix.stubserver.Rules.rows;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * Part of the stand-in for the company server (stubs/server): the actions of the day-plan area.
 * The day's plan (save/todayTP) is kept as sent and becomes the day's row of vwMyDayPlan, the
 * view the day-plan screens and master sync read back (table/list with cdate, the day asked for).
 * Check-ins and check-outs are dcr/save calls (see Rules).
 */
final class DayplanActions {

    private DayplanActions() {
    }

    static void register(Rules r) {
        r.list("vwMyDayPlan", rows("vwMyDayPlan", "cdate>TPDt"));
        r.on("save/todayTP", DayplanActions::planDay);
        r.on("checkin_details", rows("checkin_details"));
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
