package com.melratix.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Part of the stand-in for the company server (stubs/server): what it answers to each action, by
 * the name in the axn query parameter, and to table/list by the table named in the body. Each
 * area of the app has its file of rules (StartActions, DcrActions, ...); a rule is one line:
 *
 * <pre>
 *   r.on("get/DocNxtVisit", rows("DocNxtVisit"));          // a read, from a table
 *   r.on("save/doctorValueEntry", save("Doctor_Value_Entry")); // a save, kept in a table
 *   r.list("quiz", rows("quiz"));                            // table/list with tableName "quiz"
 * </pre>
 *
 * An action with no rule is still answered: table/list from the table it names, a multipart call
 * as an upload, an action named get... or vw... from the table named in its body (else the table
 * of the action's own name), and any other action as a save into the table of its own name.
 */
public final class Rules {

    /** How one action is answered; what it returns is sent as JSON. */
    @FunctionalInterface
    public interface Handler {
        JsonElement answer(Call c);
    }

    private final Map<String, Handler> actions = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
    private final Map<String, Handler> lists = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);

    Rules() {
        // The day's saves from every screen: a check-in or check-out ([{"TP_Attendance":{...}}])
        // is read back as a list, everything else as one object.
        on("dcr/save", c -> c.hasSection("TP_Attendance") ? array(save("dcr/save")).answer(c) : save("dcr/save").answer(c));
        StartActions.register(this);
        DayplanActions.register(this);
        DcrActions.register(this);
        CallsActions.register(this);
        TourplanActions.register(this);
        OfficeActions.register(this);
        ReportsActions.register(this);
        EngageActions.register(this);
        OrdersActions.register(this);
    }

    /** The rule for an action (axn). */
    public void on(String axn, Handler h) {
        actions.put(axn, h);
    }

    /** The rule for table/list naming this table. */
    public void list(String tableName, Handler h) {
        lists.put(tableName, h);
    }

    JsonElement answer(Call c) {
        String axn = c.axn();
        Handler h = actions.get(axn);
        if (h == null && axn.equalsIgnoreCase("table/list")) h = lists.getOrDefault(c.tableName(), rows(null));
        if (h == null && !c.files.isEmpty()) h = upload(axn);
        if (h == null) {
            String lower = axn.toLowerCase();
            h = lower.startsWith("get") || lower.startsWith("vw") ? rows(c.tableName().isEmpty() ? axn : null) : save(axn);
        }
        return h.answer(c);
    }

    // ---- the handlers rules are made of ----

    /**
     * The rows of the table (null: the table the call names) as table/list selects them. Each
     * "param>column" also keeps only the rows whose column starts with that parameter's value,
     * when the call sends one (e.g. "cdate>TPDt" keeps the day asked for).
     */
    public static Handler rows(String table, String... match) {
        return c -> {
            JsonElement all = c.store.select(table == null ? c.tableName() : table, c);
            if (!all.isJsonArray() || match.length == 0) return all;
            JsonArray out = new JsonArray();
            for (JsonElement e : all.getAsJsonArray()) {
                if (starts(e.getAsJsonObject(), c, match)) out.add(e);
            }
            return out;
        };
    }

    /** The first row rows() would give, or an empty object: for callers that read one object. */
    public static Handler one(String table, String... match) {
        return c -> {
            JsonElement all = rows(table, match).answer(c);
            if (all.isJsonArray()) return all.getAsJsonArray().size() > 0 ? all.getAsJsonArray().get(0) : new JsonObject();
            return all;
        };
    }

    /**
     * Keeps what was sent and answers success with the number it was kept under (Trans_SlNo).
     * The table gets one row per object sent (or, for a list of sections, one row holding it
     * all as "data"), with the call's query parameters (sfCode, divisionCode, ...) so later reads
     * find it as the sender's. A section such as {"Activity_Report_APP":{...}} or
     * {"Activity_POB_Report":[...]} also goes, row by row, into the table of its own name. Each
     * "from>to" copies a sent field under the name a later read asks for.
     */
    public static Handler save(String table, String... renames) {
        return c -> {
            String id = String.valueOf(c.store.nextId());
            List<JsonObject> sent = new ArrayList<>();
            boolean sections = false;
            if (c.body.isJsonObject()) sent.add(c.body.getAsJsonObject());
            if (c.body.isJsonArray()) {
                for (JsonElement e : c.body.getAsJsonArray()) {
                    if (!e.isJsonObject()) continue;
                    Map.Entry<String, JsonElement> only = section(e.getAsJsonObject());
                    if (only == null) {
                        sent.add(e.getAsJsonObject());
                        continue;
                    }
                    sections = true;
                    List<JsonElement> rows = new ArrayList<>();
                    if (only.getValue().isJsonArray()) only.getValue().getAsJsonArray().forEach(rows::add);
                    else rows.add(only.getValue());
                    for (JsonElement r : rows) {
                        if (r.isJsonObject()) c.store.insert(only.getKey(), stamp(r.getAsJsonObject(), c, id));
                    }
                }
            }
            if (sections || sent.isEmpty()) {
                JsonObject whole = new JsonObject();
                whole.add("data", c.body);
                sent.add(whole);
            }
            for (JsonObject row : sent) {
                JsonObject kept = stamp(row, c, id);
                for (String r : renames) {
                    String[] ft = r.split(">");
                    if (Store.has(kept, ft[0])) kept.addProperty(ft[1], Store.value(kept, ft[0]));
                }
                c.store.insert(table, kept);
            }
            JsonObject ok = ok("Saved in " + table + " as " + id);
            ok.addProperty("Trans_SlNo", id);
            return ok;
        };
    }

    /** Keeps the uploaded files (served back by their names) and a row naming them in the table. */
    public static Handler upload(String table) {
        return c -> {
            String id = String.valueOf(c.store.nextId());
            JsonObject row = new JsonObject();
            c.form.forEach(row::addProperty);
            String name = "";
            for (Call.Upload u : c.files.values()) {
                name = u.fileName.isEmpty() ? u.field + "_" + id : u.fileName;
                c.store.putFile(name, u.bytes);
                row.addProperty(u.field.isEmpty() ? "file" : u.field, name);
                row.addProperty("size", u.bytes.length);
            }
            c.store.insert(table, stamp(row, c, id));
            JsonObject ok = ok("Received " + name);
            ok.addProperty("file", name);
            return ok;
        };
    }

    /** An object answer as a one-element list, for callers that read a list. */
    public static Handler array(Handler h) {
        return c -> {
            JsonElement e = h.answer(c);
            if (e.isJsonArray()) return e;
            JsonArray one = new JsonArray();
            one.add(e);
            return one;
        };
    }

    public static JsonObject ok(String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("success", true);
        o.addProperty("msg", msg);
        o.addProperty("Msg", msg);
        return o;
    }

    public static JsonObject fail(String msg) {
        JsonObject o = ok(msg);
        o.addProperty("success", false);
        return o;
    }

    /** A copy of a sent row with the call's query parameters, the entry's number and the server's time added where it has none. */
    static JsonObject stamp(JsonObject row, Call c, String id) {
        JsonObject out = row.deepCopy();
        for (Map.Entry<String, String> q : c.query.entrySet()) {
            if (!q.getKey().equalsIgnoreCase("axn") && !Store.has(out, q.getKey())) out.addProperty(q.getKey(), q.getValue());
        }
        if (!Store.has(out, "sfCode") && !c.sfCode().isEmpty()) out.addProperty("sfCode", c.sfCode());
        if (!Store.has(out, "Trans_SlNo")) out.addProperty("Trans_SlNo", id);
        if (!Store.has(out, "Entry_Date")) out.addProperty("Entry_Date", Store.now("yyyy-MM-dd HH:mm:ss"));
        return out;
    }

    private static Map.Entry<String, JsonElement> section(JsonObject o) {
        if (o.size() != 1) return null;
        Map.Entry<String, JsonElement> only = o.entrySet().iterator().next();
        return only.getValue().isJsonObject() || only.getValue().isJsonArray() ? only : null;
    }

    private static boolean starts(JsonObject row, Call c, String[] match) {
        for (String m : match) {
            String[] pc = m.split(">");
            String asked = c.param(pc[0]);
            if (!asked.isEmpty() && !Store.value(row, pc[1]).toLowerCase().startsWith(asked.toLowerCase())) return false;
        }
        return true;
    }
}
