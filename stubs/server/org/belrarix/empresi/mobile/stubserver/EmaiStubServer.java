/*
 * STAND-IN SERVER, test code only: not part of the app, never shipped. It replaces, on 127.0.0.1, the
 * two servers the app talks to and cannot reach here: the REST server (RestApi) and the older
 * web service (LegacyApi). It answers from what it holds: stubs/server/reference-data.json
 * plus what the app has posted since it started.
 */
package org.belrarix.empresi.mobile.stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * One HTTP server on 127.0.0.1 that serves the REST API under {@link #REST_PATH} and the legacy web
 * service under {@link #LEGACY_PATH}. Start it with {@code EmaiStubServer.start(0)} (a free port),
 * point the app at {@link #restUrl()} and {@link #legacyUrl()}, and {@link #stop()} it afterwards.
 * Requests are handled one at a time (every handler locks this object).
 */
public class EmaiStubServer {

    public static final String REST_PATH = "/api/";
    public static final String LEGACY_PATH = "/ws/";
    /** The data file, relative to the project directory (the working directory of tests and runs). */
    public static final File DEFAULT_DATA = new File("stubs/server/reference-data.json");

    private final HttpServer httpServer;
    private final ExecutorService executor;
    final JsonObject data;
    /** Outbreaks by id, as posted (reference ids, not objects), each with its child record sets. */
    final Map<Integer, JsonObject> outbreaks = new LinkedHashMap<>();
    /** Uploaded document contents by document id. */
    final Map<Integer, byte[]> documentFiles = new HashMap<>();
    /** The next id given to a new outbreak, child record or document. */
    int nextId = 1;
    final RestApi restApi;
    final LegacyApi legacyApi;

    private EmaiStubServer(int port, File dataFile) throws IOException {
        try (Reader reader = Files.newBufferedReader(dataFile.toPath(), StandardCharsets.UTF_8)) {
            data = JsonParser.parseReader(reader).getAsJsonObject();
        }
        for (JsonElement outbreak : data.getAsJsonArray("outbreaks")) {
            JsonObject copy = outbreak.getAsJsonObject().deepCopy();
            outbreaks.put(copy.get("id").getAsInt(), copy);
        }
        nextId = maxId(data.get("outbreaks")) + 1;
        restApi = new RestApi(this);
        legacyApi = new LegacyApi(this);
        httpServer = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        executor = Executors.newCachedThreadPool(runnable -> {
            Thread thread = new Thread(runnable, "emai-stub-server");
            thread.setDaemon(true);
            return thread;
        });
        httpServer.setExecutor(executor);
        httpServer.createContext(REST_PATH, exchange -> serve(exchange, restApi::handle));
        httpServer.createContext(LEGACY_PATH, exchange -> serve(exchange, legacyApi::handle));
        httpServer.start();
    }

    /** Starts the server with the default data file; port 0 picks a free port. */
    public static EmaiStubServer start(int port) throws IOException {
        return start(port, DEFAULT_DATA);
    }

    public static EmaiStubServer start(int port, File dataFile) throws IOException {
        return new EmaiStubServer(port, dataFile);
    }

    private int getPort() {
        return httpServer.getAddress().getPort();
    }

    /** The REST base, ending with a slash: the value for NetworkConnectionUtils.EMA_I_SERVICE_URL. */
    public String restUrl() {
        return "http://127.0.0.1:" + getPort() + REST_PATH;
    }

    /** The legacy base, ending with a slash: the value for app_root in dlf_app_settings. */
    public String legacyUrl() {
        return "http://127.0.0.1:" + getPort() + LEGACY_PATH;
    }

    public void stop() {
        httpServer.stop(0);
        executor.shutdownNow();
    }

    /** A copy of the outbreak with this id as the server holds it, or null. */
    public synchronized JsonObject outbreak(int id) {
        JsonObject outbreak = outbreaks.get(id);
        return outbreak == null ? null : outbreak.deepCopy();
    }

    /** The bytes uploaded for this document id, or null. */
    public synchronized byte[] documentFile(int documentId) {
        return documentFiles.get(documentId);
    }

    /** Whether the app acknowledged the legacy push notification with this id. */
    public synchronized boolean isNotificationReceived(String notificationId) {
        return legacyApi.received.contains(notificationId);
    }

    /** The push registration id a legacy user registered, or null. */
    public synchronized String registrationId(String userId) {
        return legacyApi.registrations.get(userId);
    }

    /** Runs the server until the process ends: {@code java ... EmaiStubServer [port [data file]]}. */
    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 0;
        EmaiStubServer server = start(port, args.length > 1 ? new File(args[1]) : DEFAULT_DATA);
        System.out.println("REST:   " + server.restUrl());
        System.out.println("Legacy: " + server.legacyUrl());
    }

    interface Handler {
        void handle(HttpExchange exchange) throws IOException;
    }

    private void serve(HttpExchange exchange, Handler handler) {
        try {
            handler.handle(exchange);
        } catch (Exception e) {
            try {
                json(exchange, 500, detail(e.toString()));
            } catch (IOException ignored) {
                // the client has gone
            }
        } finally {
            exchange.close();
        }
    }

    private static int maxId(JsonElement element) {
        int max = 0;
        if (element.isJsonArray()) {
            for (JsonElement item : element.getAsJsonArray()) {
                max = Math.max(max, maxId(item));
            }
        } else if (element.isJsonObject()) {
            for (Map.Entry<String, JsonElement> entry : element.getAsJsonObject().entrySet()) {
                JsonElement value = entry.getValue();
                if (entry.getKey().equals("id") && value.isJsonPrimitive() && value.getAsJsonPrimitive().isNumber()) {
                    max = Math.max(max, value.getAsInt());
                }
                max = Math.max(max, maxId(value));
            }
        }
        return max;
    }

    // ---- small helpers shared by RestApi and LegacyApi ----

    /** Decodes "a=1&b=x%20y" (a query or a form body); null gives an empty map. */
    static Map<String, String> form(String encoded) {
        Map<String, String> values = new LinkedHashMap<>();
        if (encoded == null || encoded.isEmpty()) {
            return values;
        }
        for (String pair : encoded.split("&")) {
            int eq = pair.indexOf('=');
            String name = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            values.put(URLDecoder.decode(name, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return values;
    }

    static JsonObject detail(String message) {
        JsonObject body = new JsonObject();
        body.addProperty("detail", message);
        return body;
    }

    static void json(HttpExchange exchange, int code, JsonElement body) throws IOException {
        reply(exchange, code, "application/json; charset=utf-8", body.toString().getBytes(StandardCharsets.UTF_8));
    }

    static void text(HttpExchange exchange, int code, String body) throws IOException {
        reply(exchange, code, "text/plain; charset=utf-8", body.getBytes(StandardCharsets.UTF_8));
    }

    static void reply(HttpExchange exchange, int code, String contentType, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", contentType);
        exchange.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        }
    }
}
