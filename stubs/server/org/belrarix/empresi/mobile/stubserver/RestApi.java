/*
 * STAND-IN SERVER, test code only: the routes of the REST server that the app calls
 * (utilities/NetworkConnectionUtils, newtwork/EmaiNetworkDataSource, utilities/OutbreakPostUtility),
 * answering in the shapes utilities/jsonparsers/EmaiJsonParser reads.
 */
package org.belrarix.empresi.mobile.stubserver;

import static org.belrarix.empresi.mobile.stubserver.EmaiStubServer.detail;
import static org.belrarix.empresi.mobile.stubserver.EmaiStubServer.form;
import static org.belrarix.empresi.mobile.stubserver.EmaiStubServer.json;
import static org.belrarix.empresi.mobile.stubserver.EmaiStubServer.reply;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.UUID;

/**
 * Every route checks for a Bearer token first and answers 401 without one, or with one that is no
 * user's: the sign-in stand-in's token of the user's e-mail. Reference ids in stored
 * records are turned into the objects the parsers read (see REFS), with a "name" in the language of
 * the Accept-Language header ("*" or none: English) beside the five name_xx keys.
 */
final class RestApi {

    /** The 19 reference lists: route name = key in the data file. */
    static final List<String> LISTS = List.of("species", "diseases", "laboratories", "animal_species_prodsys",
            "sample_types", "test_types", "diagnosis_source", "surveillance_types", "infection_sources",
            "animal_types", "animal_classes", "clinical_signs", "gross_pathologies", "subtype_macro",
            "diagnosis_status", "test_results", "treatments", "control_measures", "production_system_l1");

    /** Record key → data list its id (or ids) refer to. */
    static final Map<String, String> REFS = Map.ofEntries(
            Map.entry("surveillance_type", "surveillance_types"), Map.entry("infection_sources", "infection_sources"),
            Map.entry("country", "countries"), Map.entry("administrative_level_1", "admin_level_1"),
            Map.entry("administrative_level1", "admin_level_1"), Map.entry("administrative_level_2", "admin_level_2"),
            Map.entry("cf_administrative_division_1", "cf_units"), Map.entry("cf_administrative_division_2", "cf_units"),
            Map.entry("created_by", "users"), Map.entry("modified_by", "users"),
            Map.entry("disease", "diseases"), Map.entry("disease_subtype", "subtype_macro"),
            Map.entry("diagnosis_source", "diagnosis_source"), Map.entry("diagnosis_status", "diagnosis_status"),
            Map.entry("diagnosis_type", "diagnosis_types"), Map.entry("test_result", "test_results"),
            Map.entry("test_type", "test_types"), Map.entry("laboratory", "laboratories"),
            Map.entry("sample_type", "sample_types"), Map.entry("species", "species"),
            Map.entry("animal_class", "animal_classes"), Map.entry("animal_type", "animal_types"),
            Map.entry("animal_types", "animal_types"), Map.entry("clinical_signs", "clinical_signs"),
            Map.entry("gross_pathologies", "gross_pathologies"), Map.entry("control_measure", "control_measures"),
            Map.entry("treatment", "treatments"), Map.entry("production_system_l1", "production_system_l1"),
            Map.entry("production_system_L1", "production_system_l1"), Map.entry("production_system_l2", "production_system_l2"),
            Map.entry("production_system_L2", "production_system_l2"));

    /** Child record route → the outbreak's set that holds those records. */
    static final Map<String, String> CHILD_SETS = Map.of("affected_animals", "affectedanimal_set",
            "affected_humans", "affectedhuman_set", "diagnosis", "diagnosis_set",
            "laboratory_tests", "laboratorytest_set", "outbreak_control_measures", "control_measures",
            "outbreak_treatments", "treatments", "documents", "document_set");

    private static final List<String> LANGUAGES = List.of("ar", "en", "es", "fr", "pt");
    private static final List<String> OUTBREAK_TEXT = List.of("uid", "latitude", "longitude", "comments",
            "farm_name", "farm_contact", "event_source", "epidemiology_comments", "locality_description",
            "observation_date", "reporting_date", "onset_date", "created", "modified");
    private static final List<String> OUTBREAK_FLAGS = List.of("available", "confidential", "deleted", "tracking", "urgent");
    private static final List<String> LAB_TEST_TEXT = List.of("result_date", "sampling_date", "other_laboratory");
    /** Keys of a stored outbreak that a PUT of the outbreak does not overwrite. */
    private static final Set<String> SERVER_KEYS = Set.of("id", "uid", "state", "created", "created_by",
            "affectedanimal_set", "affectedhuman_set", "diagnosis_set", "laboratorytest_set", "control_measures",
            "treatments", "document_set");

    private final EmaiStubServer server;
    private final JsonArray cfUnits = new JsonArray();
    /** The user whose token the request being answered carries. */
    private JsonObject user;

    RestApi(EmaiStubServer server) {
        this.server = server;
        // The custom admin units, level 1 and their children, flattened for lookups by id.
        for (JsonElement unit : server.data.getAsJsonArray("custom_admin_units")) {
            JsonObject top = unit.getAsJsonObject().deepCopy();
            JsonArray children = (JsonArray) top.remove("cf_admin_division_children");
            cfUnits.add(top);
            children.forEach(cfUnits::add);
        }
        for (JsonObject outbreak : server.outbreaks.values()) {
            CHILD_SETS.values().stream().filter(set -> !outbreak.has(set)).forEach(set -> outbreak.add(set, new JsonArray()));
        }
    }

    void handle(HttpExchange exchange) throws IOException {
        String auth = exchange.getRequestHeaders().getFirst("Authorization");
        byte[] body = exchange.getRequestBody().readAllBytes();
        if (auth == null || !auth.startsWith("Bearer ") || auth.substring(7).trim().isEmpty()) {
            json(exchange, 401, detail("Authentication credentials were not provided."));
            return;
        }
        String method = exchange.getRequestMethod();
        String[] path = exchange.getRequestURI().getPath().substring(EmaiStubServer.REST_PATH.length()).split("/");
        Map<String, String> query = form(exchange.getRequestURI().getRawQuery());
        String lang = language(exchange.getRequestHeaders().getFirst("Accept-Language"));
        String route = method + " " + path[0] + (path.length > 1 && !path[1].matches("\\d+") ? "/" + path[1] : "");
        synchronized (server) {
            user = userOf(auth.substring(7).trim());
            if (user == null) {
                json(exchange, 401, detail("Invalid token."));
                return;
            }
            switch (route) {
                case "GET user":
                    json(exchange, 200, user);
                    return;
                case "GET outbreaks":
                    json(exchange, 200, page(outbreaks(query), query, lang));
                    return;
                case "GET outbreaks/by_distance":
                    outbreaksNear(exchange, query, lang);
                    return;
                case "POST outbreaks":
                    createOutbreak(exchange, body, lang);
                    return;
                case "PUT outbreaks":
                    if (path.length == 2) {
                        updateOutbreak(exchange, Integer.parseInt(path[1]), body, lang);
                    } else if (path.length == 4 && path[2].equals("action") && path[3].equals("submit")) {
                        submitOutbreak(exchange, Integer.parseInt(path[1]), body, lang);
                    } else {
                        json(exchange, 404, detail("Not found."));
                    }
                    return;
                case "GET administrative_division":
                    customAdminUnits(exchange, Integer.parseInt(path[1]));
                    return;
                case "GET get_admin_countries":
                    adminUnitsAt(exchange, query.get("location"), lang);
                    return;
                case "GET report_by_month":
                    json(exchange, 200, reportByMonth(query));
                    return;
                case "POST documents":
                    upload(exchange, body);
                    return;
                case "GET documents":
                    byte[] file = path.length == 3 ? server.documentFiles.get(Integer.parseInt(path[1])) : null;
                    if (file == null) {
                        json(exchange, 404, detail("Not found."));
                    } else {
                        reply(exchange, 200, "image/jpeg", file);
                    }
                    return;
                default:
                    if (method.equals("GET") && path.length == 1 && LISTS.contains(path[0])) {
                        json(exchange, 200, referenceList(path[0], lang));
                    } else if (CHILD_SETS.containsKey(path[0]) && (method.equals("POST") && path.length == 1
                            || method.equals("PUT") && path.length == 2)) {
                        writeChild(exchange, method, path, body);
                    } else {
                        json(exchange, 404, detail("Not found: " + method + " " + exchange.getRequestURI().getPath()));
                    }
            }
        }
    }

    // ---- reads ----

    /** The token is "stand-in-token." and the uid that the sign-in stand-in makes of the e-mail. */
    private JsonObject userOf(String token) {
        for (JsonElement candidate : server.data.getAsJsonArray("users")) {
            String email = candidate.getAsJsonObject().get("email").getAsString().toLowerCase(Locale.ROOT);
            String uid = UUID.nameUUIDFromBytes(email.getBytes(StandardCharsets.UTF_8)).toString().replace("-", "");
            if (token.equals("stand-in-token." + uid)) {
                return candidate.getAsJsonObject();
            }
        }
        return null;
    }

    private JsonArray referenceList(String name, String lang) {
        JsonArray list = new JsonArray();
        for (JsonElement item : server.data.getAsJsonArray(name)) {
            JsonObject copy = item.getAsJsonObject().deepCopy();
            // In animal_species_prodsys "species" is a plain id.
            JsonElement speciesId = name.equals("animal_species_prodsys") ? copy.remove("species") : null;
            JsonObject resolved = resolve(copy, lang).getAsJsonObject();
            if (speciesId != null) {
                resolved.add("species", speciesId);
            }
            list.add(resolved);
        }
        return list;
    }

    /** The stored outbreaks of the query's workspace (if given) and state (if given), not deleted. */
    private List<JsonObject> outbreaks(Map<String, String> query) {
        String state = query.get("state");
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject outbreak : server.outbreaks.values()) {
            if ((query.get("workspace") == null || query.get("workspace").equals(outbreak.get("workspace").getAsString()))
                    && (state == null || state.isEmpty() || state.equals(outbreak.get("state").getAsString()))
                    && !(outbreak.has("deleted") && outbreak.get("deleted").getAsBoolean())) {
                found.add(outbreak);
            }
        }
        return found;
    }

    private JsonObject page(List<JsonObject> outbreaks, Map<String, String> query, String lang) {
        int pageSize = query.containsKey("page_size") ? Integer.parseInt(query.get("page_size")) : 100;
        JsonArray results = new JsonArray();
        outbreaks.stream().limit(pageSize).forEach(outbreak -> results.add(render(outbreak, lang)));
        JsonObject page = new JsonObject();
        page.addProperty("count", outbreaks.size());
        // The count/next/previous/results shape follows Django REST Framework's page-number
        // pagination, which puts a link in next while more results remain. Here next and previous
        // are always null, even when count is larger than page_size. As a result, only the first
        // page_size outbreaks (100 by default) can ever be fetched.
        page.add("next", JsonNull.INSTANCE);
        page.add("previous", JsonNull.INSTANCE);
        page.add("results", results);
        return page;
    }

    /** by_distance: user_location "lat,lon"; optional state, distance (km), disease_id, months. */
    private void outbreaksNear(HttpExchange exchange, Map<String, String> query, String lang) throws IOException {
        double[] at = latLon(query.get("user_location"));
        if (at == null) {
            json(exchange, 400, detail("user_location must be \"latitude,longitude\"."));
            return;
        }
        String distance = query.get("distance");
        String disease = query.get("disease_id");
        String months = query.get("months");
        LocalDate since = months == null ? null : LocalDate.now().minusMonths(Long.parseLong(months));
        Map<JsonObject, Double> kilometres = new HashMap<>();
        for (JsonObject outbreak : outbreaks(query)) {
            double[] place = latLon(text(outbreak, "latitude") + "," + text(outbreak, "longitude"));
            if (place == null) {
                continue;
            }
            double km = kilometres(at, place);
            LocalDate date = date(outbreak);
            if ((distance == null || km <= Double.parseDouble(distance))
                    && (disease == null || hasDisease(outbreak, Integer.parseInt(disease)))
                    && (since == null || date != null && !date.isBefore(since))) {
                kilometres.put(outbreak, km);
            }
        }
        List<JsonObject> near = new ArrayList<>(kilometres.keySet());
        near.sort(Comparator.comparing(kilometres::get));
        json(exchange, 200, page(near, query, lang));
    }

    private void customAdminUnits(HttpExchange exchange, int workspace) throws IOException {
        JsonArray units = new JsonArray();
        for (JsonElement unit : server.data.getAsJsonArray("custom_admin_units")) {
            if (unit.getAsJsonObject().get("workspace").getAsInt() == workspace) {
                units.add(unit.deepCopy());
            }
        }
        json(exchange, 200, units);
    }

    /** The level 2 units of the country whose level 2 unit lies nearest to the location. */
    private void adminUnitsAt(HttpExchange exchange, String location, String lang) throws IOException {
        double[] at = latLon(location);
        if (at == null) {
            json(exchange, 400, detail("location must be \"latitude,longitude\"."));
            return;
        }
        JsonArray all = new JsonArray();
        JsonObject nearest = null;
        double best = Double.MAX_VALUE;
        for (JsonElement unit : server.data.getAsJsonArray("admin_level_2")) {
            JsonObject resolved = resolve(unit, lang).getAsJsonObject();
            all.add(resolved);
            double km = kilometres(at, latLon(text(resolved, "latitude") + "," + text(resolved, "longitude")));
            if (km < best) {
                best = km;
                nearest = resolved;
            }
        }
        JsonArray list = new JsonArray();
        for (JsonElement unit : all) {
            if (nearest != null && country(unit) == country(nearest)) {
                list.add(unit);
            }
        }
        JsonObject body = new JsonObject();
        body.add("admin_level_2_list", list);
        json(exchange, 200, body);
    }

    /**
     * Per month of observation (else reporting) date: the outbreaks, and the cases and deaths of their
     * affected animals. Outbreaks of the query's workspace, else of all the user's workspaces.
     */
    private JsonArray reportByMonth(Map<String, String> query) {
        Set<String> workspaces = new HashSet<>();
        if (query.containsKey("workspace")) {
            workspaces.add(query.get("workspace"));
        } else {
            user.getAsJsonArray("workspaces").forEach(ws -> workspaces.add(ws.getAsJsonObject().get("id").getAsString()));
        }
        Map<String, int[]> months = new TreeMap<>();
        for (JsonObject outbreak : outbreaks(new HashMap<>())) {
            LocalDate date = date(outbreak);
            if (date == null || !workspaces.contains(outbreak.get("workspace").getAsString())) {
                continue;
            }
            int[] totals = months.computeIfAbsent(date.toString().substring(0, 7), month -> new int[3]);
            totals[0]++;
            for (JsonElement animals : outbreak.getAsJsonArray("affectedanimal_set")) {
                totals[1] += number(animals.getAsJsonObject(), "cases");
                totals[2] += number(animals.getAsJsonObject(), "deaths");
            }
        }
        JsonArray report = new JsonArray();
        months.forEach((month, totals) -> {
            JsonObject row = new JsonObject();
            row.addProperty("month", month);
            row.addProperty("outbreaks", totals[0]);
            row.addProperty("cases", totals[1]);
            row.addProperty("deaths", totals[2]);
            report.add(row);
        });
        return report;
    }

    // ---- writes ----

    private void createOutbreak(HttpExchange exchange, byte[] body, String lang) throws IOException {
        JsonObject outbreak = object(body);
        if (outbreak == null || !outbreak.has("latitude") || !outbreak.has("longitude")) {
            json(exchange, 400, detail("An outbreak needs a JSON body with latitude and longitude."));
            return;
        }
        int id = server.nextId++;
        String now = Instant.now().truncatedTo(ChronoUnit.SECONDS).toString();
        outbreak.addProperty("id", id);
        outbreak.addProperty("uid", UUID.randomUUID().toString());
        outbreak.addProperty("state", "draft");
        if (!outbreak.has("workspace")) {
            outbreak.add("workspace", user.getAsJsonArray("workspaces").get(0).getAsJsonObject().get("id"));
        }
        if (!outbreak.has("event_source")) {
            outbreak.addProperty("event_source", "Ema-i");
        }
        outbreak.addProperty("created", now);
        outbreak.addProperty("modified", now);
        outbreak.add("created_by", user.get("id"));
        outbreak.add("modified_by", user.get("id"));
        for (String set : CHILD_SETS.values()) {
            outbreak.add(set, new JsonArray());
        }
        server.outbreaks.put(id, outbreak);
        json(exchange, 201, render(outbreak, lang));
    }

    private void updateOutbreak(HttpExchange exchange, int id, byte[] body, String lang) throws IOException {
        JsonObject outbreak = server.outbreaks.get(id);
        JsonObject changes = object(body);
        if (outbreak == null || changes == null) {
            json(exchange, outbreak == null ? 404 : 400, detail(outbreak == null ? "Not found." : "A JSON body is required."));
            return;
        }
        changes.entrySet().stream().filter(entry -> !SERVER_KEYS.contains(entry.getKey()))
                .forEach(entry -> outbreak.add(entry.getKey(), entry.getValue()));
        outbreak.addProperty("modified", Instant.now().truncatedTo(ChronoUnit.SECONDS).toString());
        outbreak.add("modified_by", user.get("id"));
        json(exchange, 200, render(outbreak, lang));
    }

    /** A draft or returned outbreak with a diagnosis becomes "pending"; anything else is refused. */
    private void submitOutbreak(HttpExchange exchange, int id, byte[] body, String lang) throws IOException {
        JsonObject outbreak = server.outbreaks.get(id);
        if (outbreak == null) {
            json(exchange, 404, detail("Not found."));
            return;
        }
        String state = outbreak.get("state").getAsString();
        if (!state.equals("draft") && !state.equals("returned")) {
            json(exchange, 400, detail("Outbreak " + id + " is " + state + " and cannot be submitted."));
            return;
        }
        if (outbreak.getAsJsonArray("diagnosis_set").size() == 0) {
            json(exchange, 400, detail("Outbreak " + id + " has no diagnosis; add one before submitting."));
            return;
        }
        JsonObject submission = object(body);
        outbreak.addProperty("state", "pending");
        outbreak.add("submission_comments", submission != null && submission.has("comments") ? submission.get("comments") : JsonNull.INSTANCE);
        outbreak.addProperty("modified", Instant.now().truncatedTo(ChronoUnit.SECONDS).toString());
        json(exchange, 200, render(outbreak, lang));
    }

    /** POST route/ adds a record to its outbreak's set (201); PUT route/{id} changes one (200). */
    private void writeChild(HttpExchange exchange, String method, String[] path, byte[] body) throws IOException {
        String set = CHILD_SETS.get(path[0]);
        JsonObject record = object(body);
        if (record == null) {
            json(exchange, 400, detail("A JSON body is required."));
            return;
        }
        if (method.equals("POST")) {
            JsonObject outbreak = record.has("outbreak") ? server.outbreaks.get(record.get("outbreak").getAsInt()) : null;
            if (outbreak == null) {
                json(exchange, 400, detail("outbreak: invalid pk \"" + record.get("outbreak") + "\" - object does not exist."));
                return;
            }
            record.addProperty("id", server.nextId++);
            outbreak.getAsJsonArray(set).add(record);
            json(exchange, 201, record);
            return;
        }
        int id = Integer.parseInt(path[1]);
        for (JsonObject outbreak : server.outbreaks.values()) {
            for (JsonElement stored : outbreak.getAsJsonArray(set)) {
                if (stored.getAsJsonObject().get("id").getAsInt() == id) {
                    record.entrySet().stream().filter(entry -> !entry.getKey().equals("id") && !entry.getKey().equals("outbreak"))
                            .forEach(entry -> stored.getAsJsonObject().add(entry.getKey(), entry.getValue()));
                    json(exchange, 200, stored);
                    return;
                }
            }
        }
        json(exchange, 404, detail("Not found."));
    }

    /** documents/: multipart with the parts file, outbreak and file_description. */
    private void upload(HttpExchange exchange, byte[] body) throws IOException {
        String contentType = exchange.getRequestHeaders().getFirst("Content-Type");
        int at = contentType == null ? -1 : contentType.indexOf("boundary=");
        Map<String, byte[]> parts = new HashMap<>();
        Map<String, String> fileNames = new HashMap<>();
        if (at >= 0) {
            multipart(body, contentType.substring(at + "boundary=".length()).replace("\"", ""), parts, fileNames);
        }
        String outbreakId = parts.containsKey("outbreak") ? new String(parts.get("outbreak"), StandardCharsets.UTF_8).trim() : "";
        JsonObject outbreak = outbreakId.matches("\\d+") ? server.outbreaks.get(Integer.parseInt(outbreakId)) : null;
        if (outbreak == null || !parts.containsKey("file")) {
            json(exchange, 400, detail("A document needs a file part and the id of an existing outbreak."));
            return;
        }
        int id = server.nextId++;
        server.documentFiles.put(id, parts.get("file"));
        JsonObject file = new JsonObject();
        file.addProperty("file_name", fileNames.get("file"));
        file.addProperty("file_description", parts.containsKey("file_description")
                ? new String(parts.get("file_description"), StandardCharsets.UTF_8) : "");
        file.addProperty("download_url", server.restUrl() + "documents/" + id + "/file/");
        JsonObject document = new JsonObject();
        document.addProperty("id", id);
        document.addProperty("outbreak", outbreak.get("id").getAsInt());
        document.add("file", file);
        outbreak.getAsJsonArray("document_set").add(document);
        json(exchange, 201, document);
    }

    /** Splits a multipart body into the parts' contents (by name) and file names. */
    private static void multipart(byte[] body, String boundary, Map<String, byte[]> parts, Map<String, String> fileNames) {
        // ISO-8859-1 maps every byte to one char and back, so binary parts survive the split.
        String all = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : all.split("--" + java.util.regex.Pattern.quote(boundary))) {
            int headerEnd = part.indexOf("\r\n\r\n");
            if (headerEnd < 0) {
                continue;
            }
            String headers = part.substring(0, headerEnd);
            String content = part.substring(headerEnd + 4);
            if (content.endsWith("\r\n")) {
                content = content.substring(0, content.length() - 2);
            }
            String name = attribute(headers, "name");
            if (name != null) {
                parts.put(name, content.getBytes(StandardCharsets.ISO_8859_1));
                fileNames.put(name, attribute(headers, "filename"));
            }
        }
    }

    private static String attribute(String headers, String name) {
        java.util.regex.Matcher matcher = java.util.regex.Pattern.compile("[; ]" + name + "=\"([^\"]*)\"").matcher(headers);
        return matcher.find() ? matcher.group(1) : null;
    }

    // ---- the shapes the parsers read ----

    /** An outbreak in the list shape of EmaiJsonParser.outbreaksJsonParser. */
    private JsonObject render(JsonObject outbreak, String lang) {
        JsonObject rendered = resolve(outbreak, lang).getAsJsonObject();
        OUTBREAK_TEXT.stream().filter(key -> isMissing(rendered, key)).forEach(key -> rendered.addProperty(key, ""));
        OUTBREAK_FLAGS.stream().filter(key -> isMissing(rendered, key)).forEach(key -> rendered.addProperty(key, false));
        if (rendered.has("laboratorytest_set")) {
            for (JsonElement test : rendered.getAsJsonArray("laboratorytest_set")) {
                LAB_TEST_TEXT.stream().filter(key -> isMissing(test.getAsJsonObject(), key))
                        .forEach(key -> test.getAsJsonObject().addProperty(key, ""));
            }
        }
        return rendered;
    }

    /** A copy with reference ids replaced by their (resolved) items and a "name" in the language. */
    private JsonElement resolve(JsonElement element, String lang) {
        if (element.isJsonArray()) {
            JsonArray array = new JsonArray();
            element.getAsJsonArray().forEach(item -> array.add(resolve(item, lang)));
            return array;
        }
        if (!element.isJsonObject()) {
            return element.deepCopy();
        }
        JsonObject resolved = new JsonObject();
        for (Map.Entry<String, JsonElement> entry : element.getAsJsonObject().entrySet()) {
            String list = REFS.get(entry.getKey());
            resolved.add(entry.getKey(), resolve(list == null ? entry.getValue() : lookup(list, entry.getValue()), lang));
        }
        if (resolved.has("name_en")) {
            resolved.add("name", resolved.has("name_" + lang) ? resolved.get("name_" + lang) : resolved.get("name_en"));
        }
        return resolved;
    }

    private JsonElement lookup(String list, JsonElement ids) {
        if (ids.isJsonArray()) {
            JsonArray items = new JsonArray();
            ids.getAsJsonArray().forEach(id -> items.add(lookup(list, id)));
            return items;
        }
        if (!ids.isJsonPrimitive() || !ids.getAsJsonPrimitive().isNumber()) {
            return ids;
        }
        JsonArray items = list.equals("cf_units") ? cfUnits : server.data.getAsJsonArray(list);
        for (JsonElement item : items) {
            if (item.getAsJsonObject().get("id").getAsInt() == ids.getAsInt()) {
                return item;
            }
        }
        return JsonNull.INSTANCE;
    }

    // ---- small helpers ----

    /** ar, en, es, fr or pt from an Accept-Language value; "*", none or another language give en. */
    static String language(String header) {
        String lang = header == null ? "" : header.trim().toLowerCase();
        return lang.length() >= 2 && LANGUAGES.contains(lang.substring(0, 2)) ? lang.substring(0, 2) : "en";
    }

    private static JsonObject object(byte[] body) {
        try {
            JsonElement element = JsonParser.parseString(new String(body, StandardCharsets.UTF_8));
            return element.isJsonObject() ? element.getAsJsonObject() : null;
        } catch (RuntimeException e) {
            return null;
        }
    }

    private static boolean isMissing(JsonObject object, String key) {
        return !object.has(key) || object.get(key).isJsonNull();
    }

    private static String text(JsonObject object, String key) {
        return isMissing(object, key) ? "" : object.get(key).getAsString();
    }

    private static int number(JsonObject object, String key) {
        return isMissing(object, key) ? 0 : object.get(key).getAsInt();
    }

    private static double[] latLon(String text) {
        String[] parts = text == null ? new String[0] : text.split(",");
        try {
            return parts.length == 2 ? new double[]{Double.parseDouble(parts[0].trim()), Double.parseDouble(parts[1].trim())} : null;
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /** Haversine distance in km. */
    private static double kilometres(double[] from, double[] to) {
        double dLat = Math.toRadians(to[0] - from[0]);
        double dLon = Math.toRadians(to[1] - from[1]);
        double a = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(from[0])) * Math.cos(Math.toRadians(to[0])) * Math.pow(Math.sin(dLon / 2), 2);
        return 6371 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    /** The observation date, else the reporting date, else null. */
    private static LocalDate date(JsonObject outbreak) {
        for (String key : List.of("observation_date", "reporting_date")) {
            String text = text(outbreak, key);
            if (text.matches("\\d{4}-\\d{2}-\\d{2}")) {
                return LocalDate.parse(text);
            }
        }
        return null;
    }

    private static boolean hasDisease(JsonObject outbreak, int disease) {
        for (JsonElement diagnosis : outbreak.getAsJsonArray("diagnosis_set")) {
            if (number(diagnosis.getAsJsonObject(), "disease") == disease) {
                return true;
            }
        }
        return false;
    }

    private static int country(JsonElement levelTwo) {
        JsonElement levelOne = levelTwo.getAsJsonObject().get("administrative_level1");
        return levelOne.isJsonObject() ? levelOne.getAsJsonObject().getAsJsonObject("country").get("id").getAsInt() : 0;
    }
}
