package com.melratix.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Part of the stand-in for the company server (stubs/server): one request as the app's
 * retrofit.APIInterface sends it — the query map (axn, sfCode, divisionCode, ...), the form fields
 * or raw body (JSON text, often in the form field "data"), and any multipart file parts.
 */
public final class Call {

    /** A file part of a multipart upload. */
    public static final class Upload {
        public final String field;
        public final String fileName;
        public final byte[] bytes;

        Upload(String field, String fileName, byte[] bytes) {
            this.field = field;
            this.fileName = fileName;
            this.bytes = bytes;
        }
    }

    public final String method;
    public final String path;
    /** The server as the app reached it, from the Host header, e.g. "http://127.0.0.1:5000/". */
    public final String base;
    public final Map<String, String> query = new LinkedHashMap<>();
    public final Map<String, String> form = new LinkedHashMap<>();
    public final Map<String, Upload> files = new LinkedHashMap<>();
    /** The JSON sent (form field "data", another JSON form field, or the raw body); JsonNull if none. */
    public final JsonElement body;
    public final Store store;

    Call(String method, String path, String rawQuery, String host, String contentType, byte[] raw, Store store) {
        this.method = method;
        this.path = path;
        this.base = "http://" + host + "/";
        this.store = store;
        parsePairs(rawQuery, query);
        String type = contentType == null ? "" : contentType.toLowerCase();
        String text = null;
        if (type.startsWith("application/x-www-form-urlencoded")) {
            parsePairs(new String(raw, StandardCharsets.UTF_8), form);
        } else if (type.startsWith("multipart/")) {
            parseMultipart(contentType, raw);
        } else {
            text = new String(raw, StandardCharsets.UTF_8);
        }
        if (text == null) {
            text = form.get("data");
            for (String v : form.values()) {
                if (text == null && (v.trim().startsWith("{") || v.trim().startsWith("["))) text = v;
            }
        }
        body = json(text);
    }

    /** The action named by the axn query parameter (or form field). */
    public String axn() {
        return param("axn");
    }

    /** The first non-empty value among the names: query first, then form fields, then the body object; names ignore case. */
    public String param(String... names) {
        for (String n : names) {
            String v = find(query, n);
            if (v.isEmpty()) v = find(form, n);
            if (v.isEmpty() && bodyObject().has(n)) v = Store.text(bodyObject().get(n));
            if (v.isEmpty()) {
                for (Map.Entry<String, JsonElement> e : bodyObject().entrySet()) {
                    if (e.getKey().equalsIgnoreCase(n)) v = Store.text(e.getValue());
                }
            }
            if (!v.isEmpty()) return v;
        }
        return "";
    }

    /** The representative whose rows are asked for or sent. */
    public String sfCode() {
        return param("sfCode", "sf_code", "SF", "SFCode");
    }

    public String divisionCode() {
        return param("divisionCode", "division_code", "Div", "div");
    }

    /** The table a table/list call names in its body. */
    public String tableName() {
        return param("tableName");
    }

    /** The body as one object: itself, the only object of a one-element array, or an empty object. */
    public JsonObject bodyObject() {
        if (body.isJsonObject()) return body.getAsJsonObject();
        if (body.isJsonArray() && body.getAsJsonArray().size() == 1 && body.getAsJsonArray().get(0).isJsonObject())
            return body.getAsJsonArray().get(0).getAsJsonObject();
        return new JsonObject();
    }

    /** Whether the body is a list of sections such as [{"TP_Attendance":{...}}] holding the one named. */
    public boolean hasSection(String name) {
        if (!body.isJsonArray()) return false;
        for (JsonElement e : body.getAsJsonArray()) {
            if (e.isJsonObject() && e.getAsJsonObject().has(name)) return true;
        }
        return false;
    }

    /** JSON text as sent; a JSON string holding JSON (a body that was encoded twice) is read once more. */
    static JsonElement json(String text) {
        if (text == null || text.trim().isEmpty()) return JsonNull.INSTANCE;
        try {
            JsonElement e = JsonParser.parseString(text);
            if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isString()) {
                String inner = e.getAsString().trim();
                if (inner.startsWith("{") || inner.startsWith("[")) return json(inner);
            }
            return e;
        } catch (JsonParseException ex) {
            return new JsonPrimitive(text);
        }
    }

    /** A list the app sends as text, such as '["isnull(x,0)=0"]' or [\"name asc\"]. */
    static JsonArray list(String text) {
        String t = text == null ? "" : text.trim();
        if (t.length() > 1 && t.startsWith("'") && t.endsWith("'")) t = t.substring(1, t.length() - 1);
        t = t.replace("\\\"", "\"");
        JsonElement e = json(t);
        if (e.isJsonArray()) return e.getAsJsonArray();
        JsonArray one = new JsonArray();
        if (!t.isEmpty()) one.add(t);
        return one;
    }

    private static String find(Map<String, String> map, String name) {
        for (Map.Entry<String, String> e : map.entrySet()) {
            if (e.getKey().equalsIgnoreCase(name) && e.getValue() != null && !e.getValue().isEmpty()) return e.getValue();
        }
        return "";
    }

    private static void parsePairs(String text, Map<String, String> into) {
        if (text == null || text.isEmpty()) return;
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
    }

    private static final Pattern BOUNDARY = Pattern.compile("boundary=\"?([^\";]+)\"?");
    private static final Pattern DISPOSITION_NAME = Pattern.compile("\\bname=\"([^\"]*)\"");
    private static final Pattern DISPOSITION_FILE = Pattern.compile("\\bfilename=\"([^\"]*)\"");

    private void parseMultipart(String contentType, byte[] raw) {
        Matcher m = BOUNDARY.matcher(contentType);
        if (!m.find()) return;
        byte[] delimiter = ("--" + m.group(1)).getBytes(StandardCharsets.ISO_8859_1);
        int at = indexOf(raw, delimiter, 0);
        while (at >= 0) {
            int start = at + delimiter.length;
            if (start + 1 < raw.length && raw[start] == '-' && raw[start + 1] == '-') break;
            start += 2; // CRLF after the delimiter
            int next = indexOf(raw, delimiter, start);
            if (next < 0) break;
            int headersEnd = indexOf(raw, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (headersEnd < 0 || headersEnd > next) break;
            String headers = new String(raw, start, headersEnd - start, StandardCharsets.UTF_8);
            int contentStart = headersEnd + 4;
            int contentEnd = Math.max(contentStart, next - 2); // CRLF before the next delimiter
            byte[] content = java.util.Arrays.copyOfRange(raw, contentStart, contentEnd);
            Matcher name = DISPOSITION_NAME.matcher(headers);
            Matcher file = DISPOSITION_FILE.matcher(headers);
            String field = name.find() ? name.group(1) : "";
            if (file.find()) {
                files.put(field, new Upload(field, file.group(1), content));
            } else {
                form.put(field, new String(content, StandardCharsets.UTF_8));
            }
            at = next;
        }
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = from; i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) continue outer;
            }
            return i;
        }
        return -1;
    }
}
