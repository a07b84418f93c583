package com.melratix.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.Reader;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Part of the stand-in for the company server (stubs/server): the server's tables, in memory. They
 * start from the seed data file (stubs/server/data/seed.json) and grow with what the app sends. A
 * table is a list of rows, or an object whose members are lists (a reply with several parts, such
 * as a tour plan's current, next and previous months). Table names ignore case, as the company
 * server's database does.
 */
public final class Store {

    private final Map<String, JsonElement> tables = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
    private final Map<String, byte[]> files = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
    private long lastId;

    Store(Reader seed) {
        JsonObject all = JsonParser.parseReader(seed).getAsJsonObject();
        for (Map.Entry<String, JsonElement> e : all.entrySet()) tables.put(e.getKey(), e.getValue());
        lastId = 1000;
    }

    /** A copy of the rows of a list table (empty when there is none). */
    public synchronized List<JsonObject> rows(String table) {
        List<JsonObject> out = new ArrayList<>();
        JsonElement t = tables.get(table);
        if (t != null && t.isJsonArray()) {
            for (JsonElement e : t.getAsJsonArray()) if (e.isJsonObject()) out.add(e.getAsJsonObject().deepCopy());
        }
        return out;
    }

    /** A copy of a table as held: a list, an object of lists, or null. */
    public synchronized JsonElement table(String table) {
        JsonElement t = tables.get(table);
        return t == null ? null : t.deepCopy();
    }

    /** The first row of the table that the test accepts, as a copy, or null. */
    public synchronized JsonObject find(String table, Predicate<JsonObject> test) {
        for (JsonObject row : rows(table)) if (test.test(row)) return row;
        return null;
    }

    /** Adds a row to a list table, made if missing. */
    public synchronized void insert(String table, JsonObject row) {
        JsonElement t = tables.get(table);
        if (t == null || !t.isJsonArray()) {
            t = new JsonArray();
            tables.put(table, t);
        }
        t.getAsJsonArray().add(row);
    }

    /** Removes the rows the test accepts and returns how many went. */
    public synchronized int delete(String table, Predicate<JsonObject> test) {
        JsonElement t = tables.get(table);
        if (t == null || !t.isJsonArray()) return 0;
        JsonArray kept = new JsonArray();
        for (JsonElement e : t.getAsJsonArray()) if (!e.isJsonObject() || !test.test(e.getAsJsonObject())) kept.add(e);
        int gone = t.getAsJsonArray().size() - kept.size();
        tables.put(table, kept);
        return gone;
    }

    /** The next number for a saved entry. */
    public synchronized long nextId() {
        return ++lastId;
    }

    public synchronized void putFile(String name, byte[] bytes) {
        files.put(name, bytes);
    }

    public synchronized byte[] file(String name) {
        return files.get(name);
    }

    // ---- reading rows the way table/list asks for them ----

    /**
     * The rows of a table that belong to the representative and division asked for and meet the
     * simple conditions sent ("where"), with the column aliases asked for ("coloumns") and in the
     * order asked ("orderBy"). An object table is answered member by member.
     */
    public JsonElement select(String table, Call c) {
        JsonElement t = table(table);
        if (t == null) return new JsonArray();
        if (t.isJsonObject()) {
            JsonObject out = new JsonObject();
            for (Map.Entry<String, JsonElement> e : t.getAsJsonObject().entrySet()) {
                out.add(e.getKey(), e.getValue().isJsonArray() ? select(e.getValue().getAsJsonArray(), c) : e.getValue());
            }
            return out;
        }
        return t.isJsonArray() ? select(t.getAsJsonArray(), c) : t;
    }

    static JsonArray select(JsonArray rows, Call c) {
        String sf = c.sfCode();
        String div = c.divisionCode();
        JsonArray where = Call.list(c.param("where"));
        List<JsonObject> kept = new ArrayList<>();
        for (JsonElement e : rows) {
            if (!e.isJsonObject()) continue;
            JsonObject row = e.getAsJsonObject();
            if (owned(row, "sfcode", sf) && owned(row, "divisioncode", div) && meets(row, where)) kept.add(row);
        }
        JsonArray columns = Call.list(c.param("coloumns", "columns"));
        for (JsonObject row : kept) alias(row, columns);
        order(kept, Call.list(c.param("orderBy")));
        JsonArray out = new JsonArray();
        kept.forEach(out::add);
        return out;
    }

    /**
     * Whether a row belongs to the code asked for: true when nothing is asked, when the row has no
     * such column (sfCode, SF_Code, Division_Code, ... — any spelling), or when the two share a
     * code (either side may be a comma list such as "1,").
     */
    static boolean owned(JsonObject row, String column, String asked) {
        if (asked.isEmpty()) return true;
        for (Map.Entry<String, JsonElement> e : row.entrySet()) {
            if (!e.getKey().replace("_", "").equalsIgnoreCase(column)) continue;
            String value = text(e.getValue());
            if (value.isEmpty()) return true;
            List<String> mine = codes(value);
            for (String a : codes(asked)) if (mine.contains(a)) return true;
            return false;
        }
        return true;
    }

    private static final Pattern ISNULL = Pattern.compile("(?i)^\\s*isnull\\(\\s*\\[?(\\w+)\\]?\\s*,\\s*'?([^',)]*)'?\\s*\\)\\s*=\\s*'?([^'()]*)'?\\s*$");
    private static final Pattern EQUALS = Pattern.compile("^\\s*\\[?(\\w+)\\]?\\s*=\\s*'?([^'()]*)'?\\s*$");

    /** isnull(col,default)=value and col='value' are checked; any other condition is not one this stand-in reads. */
    static boolean meets(JsonObject row, JsonArray where) {
        for (JsonElement w : where) {
            String cond = text(w);
            Matcher m = ISNULL.matcher(cond);
            if (m.matches()) {
                String v = value(row, m.group(1));
                if (!same(v.isEmpty() ? m.group(2) : v, m.group(3))) return false;
                continue;
            }
            m = EQUALS.matcher(cond);
            if (m.matches() && !same(value(row, m.group(1)), m.group(2))) return false;
        }
        return true;
    }

    /** "a as b" adds column b holding a's value, as the SQL alias would. */
    static void alias(JsonObject row, JsonArray columns) {
        for (JsonElement c : columns) {
            String[] parts = text(c).split("(?i)\\s+as\\s+");
            if (parts.length != 2) continue;
            String from = parts[0].trim();
            String to = parts[1].trim();
            if (!has(row, to) && has(row, from)) row.addProperty(to, value(row, from));
        }
    }

    /** Sorts by each "column [asc|desc]" in turn, numbers as numbers. */
    static void order(List<JsonObject> rows, JsonArray orderBy) {
        Comparator<JsonObject> cmp = null;
        for (JsonElement o : orderBy) {
            String[] parts = text(o).trim().split("\\s+");
            if (parts[0].isEmpty()) continue;
            String column = parts[0];
            Comparator<JsonObject> one = (a, b) -> compare(value(a, column), value(b, column));
            if (parts.length > 1 && parts[1].equalsIgnoreCase("desc")) one = one.reversed();
            cmp = cmp == null ? one : cmp.thenComparing(one);
        }
        if (cmp != null) rows.sort(cmp);
    }

    // ---- small helpers the rules use ----

    /** A row's value for a column, whatever the case of its name; "" when missing or null. */
    public static String value(JsonObject row, String column) {
        for (Map.Entry<String, JsonElement> e : row.entrySet()) {
            if (e.getKey().equalsIgnoreCase(column)) return text(e.getValue());
        }
        return "";
    }

    static boolean has(JsonObject row, String column) {
        for (String k : row.keySet()) if (k.equalsIgnoreCase(column)) return true;
        return false;
    }

    static String text(JsonElement e) {
        if (e == null || e.isJsonNull()) return "";
        return e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static List<String> codes(String list) {
        List<String> out = new ArrayList<>();
        for (String s : Arrays.asList(list.split(","))) if (!s.trim().isEmpty()) out.add(s.trim());
        return out;
    }

    static boolean same(String a, String b) {
        if (a.trim().equalsIgnoreCase(b.trim())) return true;
        try {
            return Double.parseDouble(a.trim()) == Double.parseDouble(b.trim());
        } catch (NumberFormatException e) {
            return false;
        }
    }

    private static int compare(String a, String b) {
        try {
            return Double.compare(Double.parseDouble(a), Double.parseDouble(b));
        } catch (NumberFormatException e) {
            return a.compareToIgnoreCase(b);
        }
    }

    /** Now on the server's clock, e.g. "yyyy-MM-dd HH:mm:ss". */
    public static String now(String pattern) {
        return new SimpleDateFormat(pattern, Locale.ENGLISH).format(new Date());
    }
}
