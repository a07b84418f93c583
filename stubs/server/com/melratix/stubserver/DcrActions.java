package com.melratix.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.List;

/**
 * Part of the stand-in for the company server (stubs/server): the actions of the call-recording
 * area. A call is a dcr/save of sections (Activity_Report_APP, Activity_Doctor_Report,
 * Activity_POB_Report, ...), each kept in the table of its name (see Rules.save); dcr/updateEntry
 * puts a call's new sections in place of those kept under its number (arc). A dcr/save of a new
 * chemist, unlisted doctor or CIP also adds it to the master view the app syncs; a day check-in
 * or check-out is DayplanActions'. The attachments (fileAttachment, an upload) take the defaults.
 */
final class DcrActions {

    private DcrActions() {
    }

    static void register(Rules r) {
        r.on("dcr/save", DcrActions::save);
        r.on("dcr/updateEntry", DcrActions::update);
        r.on("save/newdr", DcrActions::newDoctor);
        r.on("get/precall", DcrActions::precall);
        r.list("rcpadetail_new", DcrActions::rcpa);
        // save/doctorValueEntry sends [{"Doctor_Value_Entry":[...]}] with month and year in the query.
        r.on("get_drbusiness_value", c -> ofMonth(c, "Doctor_Value_Entry"));
        // dcr/save of [{"Doctor_Business_Entry":{...,"Product_data":[...]}}], from the entry screen or with a doctor's call.
        r.on("get_drbusiness_Product", c -> ofMonth(c, "Doctor_Business_Entry"));
    }

    static JsonElement save(Call c) {
        if (c.hasSection("TP_Attendance")) return DayplanActions.attendance(c);
        JsonElement answer = Rules.save("dcr/save").answer(c);
        addToMaster(c, "chemists_master", "vwChemists_Master_APP", "chemists_code", "chemists_name", "Chemists_Address1", "Chemists_Phone", "Chm_cat");
        addToMaster(c, "unlisted_doctor_master", "vwunlisted_doctor_master_APP", "unlisted_doctor_code", "unlisted_doctor_name", "unlisted_doctor_addr1", "unlisted_doctor_mobileno");
        addToMaster(c, "CIP", "vwCIP_APP", "cip_code", "name", "address", "mob_no");
        return answer;
    }

    /**
     * A new customer sent as {section:{...}} (its values may come quoted, 'like this') joins the
     * master view, with the view's other columns (such as a chemist's category) still empty.
     */
    static void addToMaster(Call c, String section, String view, String codeColumn, String nameColumn, String addrColumn, String phoneColumn, String... empty) {
        if (!c.hasSection(section)) return;
        for (JsonElement e : c.body.getAsJsonArray()) {
            if (!e.isJsonObject() || !e.getAsJsonObject().has(section)) continue;
            JsonObject sent = e.getAsJsonObject().getAsJsonObject(section);
            JsonObject row = new JsonObject();
            sent.entrySet().forEach(m -> row.addProperty(m.getKey(), unquote(Store.text(m.getValue()))));
            String id = view.substring(2, 5).toUpperCase() + c.store.nextId();
            String town = Store.value(row, "town_code").isEmpty() ? Store.value(row, "territory_code") : Store.value(row, "town_code");
            JsonObject t = c.store.find("vwTown_Master_APP", x -> Store.value(x, "id").equals(town));
            row.addProperty(codeColumn, id);
            row.addProperty("id", id);
            row.addProperty("name", Store.value(row, nameColumn));
            row.addProperty("town_code", town);
            row.addProperty("town_name", t == null ? Store.value(row, "territory_name") : Store.value(t, "name"));
            row.addProperty("addr", Store.value(row, addrColumn));
            row.addProperty("cus_phone", Store.value(row, phoneColumn));
            row.addProperty("lat", "");
            row.addProperty("long", "");
            row.addProperty("SF_Code", c.sfCode());
            row.addProperty("Division_Code", c.divisionCode());
            for (String column : empty) row.addProperty(column, "");
            c.store.insert(view, row);
        }
    }

    static String unquote(String s) {
        return s.length() >= 2 && s.startsWith("'") && s.endsWith("'") ? s.substring(1, s.length() - 1) : s;
    }

    /** The edited call replaces, section by section, the rows kept under its number (arc). */
    static JsonElement update(Call c) {
        String arc = c.param("arc");
        if (!arc.isEmpty() && c.body.isJsonArray()) {
            for (JsonElement e : c.body.getAsJsonArray()) {
                if (!e.isJsonObject()) continue;
                for (String section : e.getAsJsonObject().keySet()) {
                    c.store.delete(section, row -> Store.value(row, "Trans_SlNo").equals(arc));
                }
            }
        }
        JsonObject answer = Rules.save("dcr/updateEntry").answer(c).getAsJsonObject();
        String kept = Store.value(answer, "Trans_SlNo");
        if (!arc.isEmpty() && c.body.isJsonArray()) {
            for (JsonElement e : c.body.getAsJsonArray()) {
                if (!e.isJsonObject()) continue;
                for (String section : e.getAsJsonObject().keySet()) {
                    for (JsonObject row : c.store.rows(section)) {
                        if (Store.value(row, "Trans_SlNo").equals(kept)) {
                            c.store.delete(section, x -> x.equals(row));
                            row.addProperty("Trans_SlNo", arc);
                            c.store.insert(section, row);
                        }
                    }
                }
            }
        }
        return answer;
    }

    /** A doctor proposed for the master list; Qry "false" when one of that name is already there. */
    static JsonElement newDoctor(Call c) {
        String name = Store.value(c.bodyObject(), "DrName").trim();
        boolean known = c.store.find("vwDoctor_Master_APP", d -> Store.value(d, "name").equalsIgnoreCase(name)) != null
                || c.store.find("save/newdr", d -> Store.value(d, "DrName").trim().equalsIgnoreCase(name)) != null;
        JsonObject answer = known ? Rules.fail(name + " already exists") : Rules.save("save/newdr").answer(c).getAsJsonObject();
        answer.addProperty("Qry", String.valueOf(!known));
        return answer;
    }

    /** Pre-call analysis of a doctor (Msl_No): the master's details and what the last call on it held. */
    static JsonElement precall(Call c) {
        String doctor = c.param("Msl_No");
        JsonObject d = c.store.find("vwDoctor_Master_APP", x -> Store.value(x, "id").equals(doctor));
        JsonObject out = Rules.ok("");
        out.addProperty("success", d != null);
        d = d == null ? new JsonObject() : d;
        out.addProperty("SVL", Store.value(d, "idsl"));
        out.addProperty("DrCat", Store.value(d, "doctor_category"));
        out.addProperty("DrSpl", Store.value(d, "doctor_speciality"));
        out.addProperty("DrCamp", "");
        out.addProperty("Camp", "");
        out.addProperty("MapGift", "");
        StringBuilder mapped = new StringBuilder();
        JsonArray map = new JsonArray();
        for (String code : Store.codes(Store.value(d, "Product_Code"))) {
            JsonObject p = c.store.find("mas_product", x -> Store.value(x, "id").equals(code));
            String pname = p == null ? code : Store.value(p, "name");
            mapped.append(mapped.length() == 0 ? "" : ",").append(pname);
            JsonObject m = new JsonObject();
            m.addProperty("CatSln", code);
            m.addProperty("Prods", pname);
            map.add(m);
        }
        out.addProperty("DrProd", mapped.toString());
        out.add("DrPMap", map);
        out.add("DrRKStok", new JsonArray());
        out.add("DrSale", new JsonArray());
        JsonObject last = null;
        for (JsonObject call : c.store.rows("Activity_Doctor_Report")) {
            if (Store.value(call, "doctor_code").equals(doctor) && Store.owned(call, "sfcode", c.sfCode())
                    && (last == null || Store.value(call, "Doc_Meet_Time").compareTo(Store.value(last, "Doc_Meet_Time")) >= 0)) last = call;
        }
        String no = last == null ? "-" : Store.value(last, "Trans_SlNo");
        JsonObject header = c.store.find("Activity_Report_APP", x -> Store.value(x, "Trans_SlNo").equals(no));
        JsonObject feedback = header == null ? null : c.store.find("vwFeedTemplate", x -> Store.value(x, "id").equals(Store.value(header, "rx_t")));
        out.addProperty("LVDt", last == null ? "" : Store.value(last, "Doc_Meet_Time"));
        out.addProperty("Rmks", last == null ? "" : Store.value(last, "Activity_Remarks"));
        out.addProperty("next_visit_date", last == null ? "" : Store.value(last, "nextVisitDate"));
        out.addProperty("CallFd", feedback == null ? "" : Store.value(feedback, "name"));
        out.addProperty("ProdSmp", given(c.store.rows("Activity_Sample_Report"), no, "product_Name", "Product_Sample_Qty"));
        out.addProperty("Prodgvn", "");
        out.addProperty("DrGft", given(c.store.rows("Activity_Input_Report"), no, "Gift_Name", "Gift_Qty"));
        return out;
    }

    /** "name(qty),name(qty)" of the rows of one call. */
    static String given(List<JsonObject> rows, String no, String name, String qty) {
        StringBuilder b = new StringBuilder();
        for (JsonObject r : rows) {
            if (!Store.value(r, "Trans_SlNo").equals(no)) continue;
            b.append(b.length() == 0 ? "" : ",").append(Store.value(r, name)).append('(').append(Store.value(r, qty)).append(')');
        }
        return b.toString();
    }

    /** The RCPA entries of a saved call (arc or arc_dt: its number), doctor's and chemist's, one row per our product. */
    static JsonElement rcpa(Call c) {
        JsonArray out = new JsonArray();
        String[][] sources = {{"Activity_Doctor_Report", "RCPAEntry"}, {"Activity_Chemist_Report", "ChemistRCPAEntry"}};
        for (String[] s : sources) {
            for (JsonObject call : c.store.rows(s[0])) {
                String no = Store.value(call, "Trans_SlNo");
                if (!(no.equals(c.param("arc")) || no.equals(c.param("arc_dt"))) || !call.has(s[1]) || !call.get(s[1]).isJsonArray()) continue;
                for (JsonElement e : call.getAsJsonArray(s[1])) {
                    JsonObject entry = e.getAsJsonObject();
                    JsonObject row = new JsonObject();
                    row.addProperty("DrName", Store.value(entry, "doc_name"));
                    row.addProperty("DrCode", Store.value(entry, "doc_id"));
                    row.addProperty("ChmName", Store.value(entry, "chemist_name"));
                    row.addProperty("ChmCode", Store.value(entry, "chemist_id"));
                    row.addProperty("OPCode", Store.value(entry, "obid"));
                    row.addProperty("OPName", Store.value(entry, "obname"));
                    row.addProperty("OPQty", Store.value(entry, "obqty"));
                    row.addProperty("OPRate", Store.value(entry, "obprice"));
                    JsonArray comps = new JsonArray();
                    if (entry.has("compats") && entry.get("compats").isJsonArray()) {
                        for (JsonElement ce : entry.getAsJsonArray("compats")) {
                            JsonObject comp = ce.getAsJsonObject();
                            JsonObject k = new JsonObject();
                            k.addProperty("CompCode", Store.value(comp, "comptid"));
                            k.addProperty("CompName", Store.value(comp, "comptname"));
                            k.addProperty("CompPCode", Store.value(comp, "comptpbid"));
                            k.addProperty("CompPName", Store.value(comp, "comptpname"));
                            k.addProperty("CPQty", Store.value(comp, "comptbqty"));
                            k.addProperty("CPRate", Store.value(comp, "comptbprice"));
                            comps.add(k);
                        }
                    }
                    row.add("RcpaComp", comps);
                    out.add(row);
                }
            }
        }
        return out;
    }

    /** The sender's rows of a table for the month and year asked (Trans_Month / Trans_Year, or month / year). */
    static JsonElement ofMonth(Call c, String table) {
        JsonArray out = new JsonArray();
        for (JsonObject row : c.store.rows(table)) {
            String month = Store.has(row, "Trans_Month") ? Store.value(row, "Trans_Month") : Store.value(row, "month");
            String year = Store.has(row, "Trans_Year") ? Store.value(row, "Trans_Year") : Store.value(row, "year");
            if (Store.owned(row, "sfcode", c.sfCode()) && Store.same(month, c.param("month")) && Store.same(year, c.param("year"))) out.add(row);
        }
        return out;
    }
}
