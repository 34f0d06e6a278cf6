/*
 * STAND-IN SERVER, test code only: the routes of the older web service that the app calls
 * (services/WebServiceClient, com/obleria/droidlfv2/utils SecurityUtils and WebUtils), under the
 * app_root setting of dlf_app_settings.
 */
package org.belrarix.empresi.mobile.stubserver;

import static org.belrarix.empresi.mobile.stubserver.EmaiStubServer.detail;
import static org.belrarix.empresi.mobile.stubserver.EmaiStubServer.form;
import static org.belrarix.empresi.mobile.stubserver.EmaiStubServer.json;
import static org.belrarix.empresi.mobile.stubserver.EmaiStubServer.reply;
import static org.belrarix.empresi.mobile.stubserver.EmaiStubServer.text;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Secured calls ("sec/OPERATION/{userId}/{ticket}") need a ticket: md5 hex of a token from getToken
 * plus "/" plus the user's password. Each token is good for one call; a wrong ticket gets 403, which
 * the app turns into a SecurityException. Users, outbreaks and versions come from the "legacy"
 * object of the data file.
 */
final class LegacyApi {

    private final EmaiStubServer server;
    private final JsonObject legacy;
    private final SecureRandom random = new SecureRandom();
    /** Tokens handed out by getToken and not used yet, by user id. */
    private final Map<String, List<String>> tokens = new HashMap<>();
    /** Ids of the push notifications the app acknowledged. */
    final Set<String> received = new LinkedHashSet<>();
    /** Push registration id by user id. */
    final Map<String, String> registrations = new LinkedHashMap<>();

    LegacyApi(EmaiStubServer server) {
        this.server = server;
        this.legacy = server.data.getAsJsonObject("legacy");
    }

    void handle(HttpExchange exchange) throws IOException {
        String method = exchange.getRequestMethod();
        String path = exchange.getRequestURI().getPath().substring(EmaiStubServer.LEGACY_PATH.length());
        Map<String, String> params = form(exchange.getRequestURI().getRawQuery());
        params.putAll(form(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)));
        String[] parts = path.split("/");
        synchronized (server) {
            if (method.equals("GET") && path.equals("getToken")) {
                token(exchange, params.get("userId"));
            } else if (method.equals("POST") && parts.length == 4 && parts[0].equals("sec")) {
                if (!useTicket(parts[2], parts[3])) {
                    text(exchange, 403, "Invalid ticket");
                } else {
                    secured(exchange, parts[1], params);
                }
            } else if (method.equals("POST") && path.equals("notificationReceived")) {
                if (notified(params.get("id")) == null) {
                    json(exchange, 404, detail("No notification " + params.get("id")));
                } else {
                    received.add(params.get("id"));
                    text(exchange, 200, "OK");
                }
            } else if (method.equals("POST") && path.equals("registerNotification")) {
                registrations.put(params.get("userId"), params.get("regId"));
                text(exchange, 200, "OK");
            } else if (method.equals("GET") && path.equals("Empres-i-Android.version.txt")) {
                text(exchange, 200, legacy.get("app_version_code").getAsInt() + "/" + legacy.get("app_version_name").getAsString());
            } else if (method.equals("GET") && path.equals("Empres-i-Android.apk")) {
                reply(exchange, 200, "application/vnd.android.package-archive", appPackage());
            } else {
                json(exchange, 404, detail("Not found: " + method + " " + exchange.getRequestURI().getPath()));
            }
        }
    }

    private void token(HttpExchange exchange, String userId) throws IOException {
        if (password(userId) == null) {
            text(exchange, 403, "Unknown user");
            return;
        }
        String token = new BigInteger(64, random).toString(16);
        tokens.computeIfAbsent(userId, id -> new ArrayList<>()).add(token);
        text(exchange, 200, token);
    }

    private void secured(HttpExchange exchange, String operation, Map<String, String> params) throws IOException {
        switch (operation) {
            case "findNotificationOutbreak": {
                JsonObject outbreak = notified(params.get("id"));
                if (outbreak == null) {
                    json(exchange, 404, detail("No notification " + params.get("id")));
                    return;
                }
                JsonObject body = new JsonObject();
                body.addProperty("json", outbreak.get("json").toString());
                body.add("attachments", outbreak.get("attachments"));
                json(exchange, 200, body);
                return;
            }
            case "eventsNearMe":
                json(exchange, 200, outbreaksNear(params));
                return;
            case "synchronizeResource":
                text(exchange, 200, "0;" + legacy.get("resource"));
                return;
            case "eventTypeDevice":
                text(exchange, 200, "0;" + legacy.get("schema_version").getAsLong() + ";" + legacy.get("codelist_version").getAsLong());
                return;
            default:
                json(exchange, 404, detail("Not found: sec/" + operation));
        }
    }

    /** Outbreaks within radius km of latitude/longitude, of the disease (if given), of the last N months (args "months=N"). */
    private JsonArray outbreaksNear(Map<String, String> params) {
        double lat = Double.parseDouble(params.get("latitude"));
        double lon = Double.parseDouble(params.get("longitude"));
        double radius = Double.parseDouble(params.getOrDefault("radius", "100"));
        int maxResults = Integer.parseInt(params.getOrDefault("maxResults", "50"));
        String disease = params.get("disease");
        String months = form(params.get("args")).get("months");
        LocalDate since = months == null ? null : LocalDate.now().minusMonths(Long.parseLong(months));
        JsonArray near = new JsonArray();
        for (JsonElement item : legacy.getAsJsonArray("outbreaks")) {
            JsonObject outbreak = item.getAsJsonObject().getAsJsonObject("json");
            JsonObject info = outbreak.getAsJsonObject("generalInfo");
            double dLat = Math.toRadians(info.get("latitude").getAsDouble() - lat);
            double dLon = Math.toRadians(info.get("longitude").getAsDouble() - lon);
            double a = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(Math.toRadians(lat))
                    * Math.cos(Math.toRadians(info.get("latitude").getAsDouble())) * Math.pow(Math.sin(dLon / 2), 2);
            double km = 6371 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
            LocalDate reported = LocalDate.parse(info.get("reportingDate").getAsString());
            if (km <= radius && near.size() < maxResults
                    && (disease == null || disease.isEmpty() || disease.equals(outbreak.getAsJsonObject("diagnosis").get("disease").getAsString()))
                    && (since == null || !reported.isBefore(since))) {
                near.add(outbreak);
            }
        }
        return near;
    }

    /** Checks the ticket against the user's unused tokens and uses up the one that matches. */
    private boolean useTicket(String userId, String ticket) {
        String password = password(userId);
        List<String> unused = tokens.getOrDefault(userId, new ArrayList<>());
        for (String token : unused) {
            if (password != null && md5Hex(token + "/" + password).equals(ticket)) {
                unused.remove(token);
                return true;
            }
        }
        return false;
    }

    private String password(String userId) {
        for (JsonElement user : legacy.getAsJsonArray("users")) {
            if (user.getAsJsonObject().get("user_id").getAsString().equals(userId)) {
                return user.getAsJsonObject().get("password").getAsString();
            }
        }
        return null;
    }

    /** The legacy outbreak entry whose push notification has this id, or null. */
    private JsonObject notified(String notificationId) {
        for (JsonElement item : legacy.getAsJsonArray("outbreaks")) {
            if (item.getAsJsonObject().get("notification_id").getAsString().equals(notificationId)) {
                return item.getAsJsonObject();
            }
        }
        return null;
    }

    /** The app package: a zip (as an APK is) holding the version it stands for. */
    private byte[] appPackage() throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // A real APK must hold at least an AndroidManifest.xml and be signed before Android will
        // install it. This zip holds only assets/version.txt, so it carries the version but can
        // never be installed.
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            zip.putNextEntry(new ZipEntry("assets/version.txt"));
            zip.write((legacy.get("app_version_code").getAsInt() + "/" + legacy.get("app_version_name").getAsString())
                    .getBytes(StandardCharsets.UTF_8));
            zip.closeEntry();
        }
        return bytes.toByteArray();
    }

    private static String md5Hex(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
