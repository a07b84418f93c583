package com.melratix.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Stand-in for the company server the app talks to (which can't be had here): a small HTTP server
 * on 127.0.0.1. It serves the configuration list the app fetches first (Apps/ConfigMedley.json,
 * Apps/ConfigApp.json), with every address in it pointing back at this server as the app reached
 * it, and answers the actions the app sends on the base URL by their axn query parameter (see
 * Rules and the area files). Its tables start from stubs/server/data/seed.json and keep what the
 * app sends; uploaded files are kept in memory and served back by name.
 *
 * <p>The app first tries https:// and falls back to http:// when that fails; this server speaks
 * plain HTTP only, so a connection that opens with a TLS handshake is closed at once (a
 * com.sun.net.httpserver would wait on it until the client timed out).
 *
 * <pre>
 *   StubServer server = StubServer.start(0);   // a free port
 *   // type server.address() and server.configKey() on the configuration screen
 *   server.rows("dcr/save");                   // what the app saved
 *   server.stop();
 * </pre>
 */
public final class StubServer {

    private final Store store;
    private final Rules rules = new Rules();
    private final HttpServer http;
    private final ServerSocket front;
    private final ExecutorService relays = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "stub-server-relay");
        t.setDaemon(true);
        return t;
    });
    private volatile boolean verbose;

    private StubServer(int port, Reader seed) throws IOException {
        store = new Store(seed);
        InetAddress loopback = InetAddress.getLoopbackAddress();
        http = HttpServer.create(new InetSocketAddress(loopback, 0), 0);
        http.createContext("/", this::handle);
        http.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stub-server");
            t.setDaemon(true);
            return t;
        }));
        http.start();
        front = new ServerSocket(port, 50, loopback);
        relays.execute(this::accept);
    }

    /** Starts on 127.0.0.1 at the port (0: a free one) with the seed data file. */
    public static StubServer start(int port) throws IOException {
        return start(port, seedFile());
    }

    public static StubServer start(int port, Path seed) throws IOException {
        try (Reader r = Files.newBufferedReader(seed, StandardCharsets.UTF_8)) {
            return new StubServer(port, r);
        }
    }

    public int port() {
        return front.getLocalPort();
    }

    /** The server's root, e.g. "http://127.0.0.1:5000/". */
    public String baseUrl() {
        return "http://" + address() + "/";
    }

    /** What the user types as the web URL on the configuration screen, e.g. "127.0.0.1:5000". */
    public String address() {
        return "127.0.0.1:" + port();
    }

    /** The key of the first company in the configuration list, typed beside the address. */
    public String configKey() {
        List<JsonObject> configs = store.rows("configs");
        return configs.isEmpty() ? "" : Store.value(configs.get(0), "key");
    }

    /** A copy of the rows the server holds in a table: seed rows and what the app sent. */
    public List<JsonObject> rows(String table) {
        return store.rows(table);
    }

    /** A copy of a table as held (a list, or an object of lists), or null. */
    public JsonElement table(String table) {
        return store.table(table);
    }

    /** An uploaded file's bytes by its name, or null. */
    public byte[] file(String name) {
        return store.file(name);
    }

    public void stop() {
        try {
            front.close();
        } catch (IOException ignored) {
            // already closed
        }
        http.stop(0);
        relays.shutdownNow();
    }

    /** Starts on the port given (none: a free one) and runs until killed; a second argument names another seed file. */
    public static void main(String[] args) throws IOException, InterruptedException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 0;
        StubServer s = args.length > 1 ? start(port, Paths.get(args[1])) : start(port);
        s.verbose = true;
        System.out.println("Company server stand-in on " + s.baseUrl());
        System.out.println("On the configuration screen type " + s.address() + " and the key " + s.configKey());
        Thread.currentThread().join(); // the server's threads are daemons
    }

    /** The seed file: the system property stubserver.seed, else stubs/server/data/seed.json under the working folder. */
    static Path seedFile() {
        String p = System.getProperty("stubserver.seed");
        return Paths.get(p != null ? p : "stubs/server/data/seed.json");
    }

    // ---- requests ----

    private void handle(HttpExchange ex) throws IOException {
        try {
            String host = ex.getRequestHeaders().getFirst("Host");
            byte[] raw = ex.getRequestBody().readAllBytes();
            Call c = new Call(ex.getRequestMethod(), ex.getRequestURI().getPath(), ex.getRequestURI().getRawQuery(),
                    host == null ? address() : host, ex.getRequestHeaders().getFirst("Content-Type"), raw, store);
            String name = c.path.substring(c.path.lastIndexOf('/') + 1);
            if (verbose) System.out.println(c.method + " " + c.path + " " + c.query);
            if (name.equalsIgnoreCase("ConfigMedley.json") || name.equalsIgnoreCase("ConfigApp.json")) {
                send(ex, 200, configs(c).toString().getBytes(StandardCharsets.UTF_8), "application/json");
            } else if (!c.axn().isEmpty()) {
                send(ex, 200, rules.answer(c).toString().getBytes(StandardCharsets.UTF_8), "application/json");
            } else if (store.file(name) != null) {
                send(ex, 200, store.file(name), "application/octet-stream");
            } else {
                send(ex, 404, Rules.fail("Not found: " + c.path).toString().getBytes(StandardCharsets.UTF_8), "application/json");
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, Rules.fail(String.valueOf(e)).toString().getBytes(StandardCharsets.UTF_8), "application/json");
        }
    }

    /** The configuration list with "{base}" in each value replaced by the server as the app reached it. */
    private JsonArray configs(Call c) {
        JsonArray out = new JsonArray();
        for (JsonObject entry : store.rows("configs")) out.add(withBase(entry, c.base));
        return out;
    }

    private static JsonElement withBase(JsonElement e, String base) {
        if (e.isJsonObject()) {
            JsonObject o = new JsonObject();
            for (Map.Entry<String, JsonElement> m : e.getAsJsonObject().entrySet()) o.add(m.getKey(), withBase(m.getValue(), base));
            return o;
        }
        if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isString()) return new JsonPrimitive(e.getAsString().replace("{base}", base));
        return e;
    }

    private static void send(HttpExchange ex, int code, byte[] body, String type) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type + (type.startsWith("application/json") ? "; charset=utf-8" : ""));
        ex.sendResponseHeaders(code, body.length);
        try (OutputStream o = ex.getResponseBody()) {
            o.write(body);
        }
    }

    // ---- the front port: drops TLS attempts, hands everything else to the HTTP server ----

    private void accept() {
        while (!front.isClosed()) {
            try {
                Socket client = front.accept();
                relays.execute(() -> relay(client));
            } catch (IOException e) {
                return; // closed by stop()
            }
        }
    }

    private void relay(Socket client) {
        try (Socket c = client; Socket back = new Socket(InetAddress.getLoopbackAddress(), http.getAddress().getPort())) {
            InputStream in = c.getInputStream();
            int first = in.read();
            if (first < 0 || first == 0x16) return; // 0x16 opens a TLS handshake
            OutputStream toBack = back.getOutputStream();
            toBack.write(first);
            relays.execute(() -> {
                try {
                    in.transferTo(toBack);
                    back.shutdownOutput();
                } catch (IOException ignored) {
                    // either side closed
                }
            });
            back.getInputStream().transferTo(c.getOutputStream());
        } catch (IOException ignored) {
            // either side closed
        }
    }
}
