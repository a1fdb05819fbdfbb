package backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.Executors;

/**
 * Stand-in for the app's backend server, which can't be had here. It serves on 127.0.0.1:
 * - the config calls (config/v2/get-config, api/v1/get-new-backup-config), answering with every
 *   host alias of the data file pointed back at this server ("/<alias>/");
 * - each endpoint "<alias>/<endpoint>" of the data file (stubs/data.json): its rows come from a
 *   table, filtered by the request's parameters ("filter": request parameter to row field, which
 *   matches any entry of a list), and
 *   are put into its "body" template ("$rows", "$row", "$count"); "after" (request parameter to
 *   row field) keeps the rows whose field is above the parameter and "limit" caps their number,
 *   for paging; an endpoint with "store": true adds the request's parameters as a new row of its
 *   table first, so later reads reflect it (with "key": a field name, it updates the row that has
 *   the request's value of that field);
 * - endpoints that compute their answer in code, added with {@link #handle};
 * - files: each "files" entry of the data file maps a path prefix "<alias>/<path>" to a folder
 *   beside the data file, whose files are served as they are (a downloaded PDF).
 * Run it alone with: java backend.StubServer [port] [data file].
 */
public class StubServer {
    public interface Handler {
        JsonElement handle(StubServer server, Map<String, String> params);
    }

    private static final Gson GSON = new Gson();
    private final HttpServer server;
    private final JsonObject data;
    private final Path dataFolder;
    private final Map<String, Handler> handlers = new HashMap<>();

    public StubServer(int port, Path dataFile) throws IOException {
        try (Reader reader = Files.newBufferedReader(dataFile, StandardCharsets.UTF_8)) {
            data = JsonParser.parseReader(reader).getAsJsonObject();
        }
        dataFolder = dataFile.toAbsolutePath().getParent();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.setExecutor(Executors.newFixedThreadPool(4));
        server.createContext("/", this::serve);
        MCQEndpoints.register(this);
        PaidResultEndpoints.register(this);
        PaidExamEndpoints.register(this);
    }

    /**
     * Starts a server on the given port (0: a free one) with stubs/data.json.
     */
    public static StubServer start(int port) throws IOException {
        StubServer stubServer = new StubServer(port, Paths.get("stubs", "data.json"));
        stubServer.server.start();
        return stubServer;
    }

    public void stop() {
        server.stop(0);
    }

    /**
     * The config host's URL, for the app's api_url setting.
     */
    public String getBaseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public StubServer handle(String aliasAndEndpoint, Handler handler) {
        handlers.put(aliasAndEndpoint, handler);
        return this;
    }

    /**
     * The rows of a table, created empty when the data file has none.
     */
    public synchronized JsonArray table(String name) {
        JsonObject tables = data.getAsJsonObject("tables");
        if (!tables.has(name)) {
            tables.add(name, new JsonArray());
        }
        return tables.getAsJsonArray(name);
    }

    private void serve(HttpExchange exchange) throws IOException {
        Map<String, String> params = parse(exchange.getRequestURI().getRawQuery());
        if ("POST".equals(exchange.getRequestMethod())) {
            try (InputStream in = exchange.getRequestBody()) {
                params.putAll(parse(new String(in.readAllBytes(), StandardCharsets.UTF_8)));
            }
        }
        String path = exchange.getRequestURI().getPath().replaceAll("^/+|/+$", "");
        Path file = file(path);
        if (file != null) {
            exchange.getResponseHeaders().set("Content-Type", Files.probeContentType(file) == null ? "application/octet-stream" : Files.probeContentType(file));
            exchange.sendResponseHeaders(200, Files.size(file));
            try (OutputStream out = exchange.getResponseBody()) {
                Files.copy(file, out);
            }
            return;
        }
        JsonElement answer;
        try {
            answer = answer(path, params);
        } catch (RuntimeException e) {
            e.printStackTrace();
            answer = null;
        }
        byte[] body = answer == null ? new byte[0] : GSON.toJson(answer).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(answer == null ? 404 : 200, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /**
     * The file that a path names under a "files" prefix of the data file, or null.
     */
    private Path file(String path) {
        if (data.has("files")) {
            for (Map.Entry<String, JsonElement> entry : data.getAsJsonObject("files").entrySet()) {
                if (path.startsWith(entry.getKey() + "/")) {
                    Path folder = dataFolder.resolve(entry.getValue().getAsString()).normalize();
                    Path file = folder.resolve(path.substring(entry.getKey().length() + 1)).normalize();
                    return file.startsWith(folder) && Files.isRegularFile(file) ? file : null;
                }
            }
        }
        return null;
    }

    private JsonElement answer(String path, Map<String, String> params) {
        if (path.equals("config/v2/get-config") || path.equals("api/v1/get-new-backup-config")) {
            JsonObject aliases = new JsonObject();
            for (JsonElement alias : data.getAsJsonArray("aliases")) {
                aliases.addProperty(alias.getAsString(), getBaseUrl() + alias.getAsString() + "/");
            }
            JsonObject config = new JsonObject();
            config.addProperty("status", true);
            config.add("host_alias", aliases);
            return config;
        }
        Handler handler = handlers.get(path);
        if (handler != null) {
            return handler.handle(this, params);
        }
        JsonObject endpoint = data.getAsJsonObject("endpoints").getAsJsonObject(path);
        if (endpoint == null) {
            return null;
        }
        JsonArray rows = new JsonArray();
        synchronized (this) {
            JsonArray table = endpoint.has("table") ? table(endpoint.get("table").getAsString()) : new JsonArray();
            if (endpoint.has("store") && endpoint.get("store").getAsBoolean()) {
                JsonObject row = endpoint.has("key") ? find(table, endpoint.get("key").getAsString(), params) : null;
                if (row == null) {
                    row = new JsonObject();
                    row.addProperty("id", table.size() + 1);
                    table.add(row);
                }
                params.forEach(row::addProperty);
            }
            JsonObject filter = endpoint.has("filter") ? endpoint.getAsJsonObject("filter") : new JsonObject();
            JsonObject after = endpoint.has("after") ? endpoint.getAsJsonObject("after") : new JsonObject();
            int limit = endpoint.has("limit") ? endpoint.get("limit").getAsInt() : Integer.MAX_VALUE;
            for (JsonElement row : table) {
                if (rows.size() < limit && matches(row.getAsJsonObject(), filter, params) && isAfter(row.getAsJsonObject(), after, params)) {
                    rows.add(row.deepCopy());
                }
            }
        }
        return fill(endpoint.get("body"), rows);
    }

    /**
     * The row whose field "key" has the request's value for it (a stored row that a post updates).
     */
    private static JsonObject find(JsonArray table, String key, Map<String, String> params) {
        for (JsonElement row : table) {
            JsonElement field = row.getAsJsonObject().get(key);
            if (params.containsKey(key) && field != null && field.isJsonPrimitive() && field.getAsString().equals(params.get(key))) {
                return row.getAsJsonObject();
            }
        }
        return null;
    }

    /**
     * A row matches when each filtered parameter that the request has equals the row's field
     * (compared as text; a comma-separated parameter matches any of its values, a field that is a
     * list any of its entries).
     */
    private static boolean matches(JsonObject row, JsonObject filter, Map<String, String> params) {
        for (Map.Entry<String, JsonElement> entry : filter.entrySet()) {
            String value = params.get(entry.getKey());
            if (value == null) {
                continue;
            }
            JsonElement field = row.get(entry.getValue().getAsString());
            JsonArray fields = new JsonArray();
            if (field != null && field.isJsonArray()) {
                fields.addAll(field.getAsJsonArray());
            } else {
                fields.add(field == null || field.isJsonNull() ? "" : field.isJsonPrimitive() ? field.getAsString() : field.toString());
            }
            boolean any = false;
            for (String one : value.split(",")) {
                for (JsonElement fieldText : fields) {
                    any |= one.trim().equals(fieldText.getAsString());
                }
            }
            if (!any) {
                return false;
            }
        }
        return true;
    }

    /**
     * Paging: a row is after when each "after" parameter that the request has is below the row's
     * field (compared as numbers).
     */
    private static boolean isAfter(JsonObject row, JsonObject after, Map<String, String> params) {
        for (Map.Entry<String, JsonElement> entry : after.entrySet()) {
            String value = params.get(entry.getKey());
            JsonElement field = row.get(entry.getValue().getAsString());
            if (value != null && field != null && field.getAsDouble() <= Double.parseDouble(value)) {
                return false;
            }
        }
        return true;
    }

    private static JsonElement fill(JsonElement template, JsonArray rows) {
        if (template == null) {
            return rows;
        }
        if (template.isJsonPrimitive() && template.getAsJsonPrimitive().isString()) {
            switch (template.getAsString()) {
                case "$rows":
                    return rows;
                case "$row":
                    return rows.size() > 0 ? rows.get(0) : JsonNull.INSTANCE;
                case "$count":
                    return new JsonPrimitive(rows.size());
                case "$rows_text":
                    return new JsonPrimitive(rows.toString());
                default:
                    return template;
            }
        }
        if (template.isJsonObject()) {
            JsonObject filled = new JsonObject();
            template.getAsJsonObject().entrySet().forEach(e -> filled.add(e.getKey(), fill(e.getValue(), rows)));
            return filled;
        }
        if (template.isJsonArray()) {
            JsonArray filled = new JsonArray();
            template.getAsJsonArray().forEach(e -> filled.add(fill(e, rows)));
            return filled;
        }
        return template;
    }

    private static Map<String, String> parse(String query) {
        Map<String, String> params = new LinkedHashMap<>();
        if (query == null || query.isEmpty()) {
            return params;
        }
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            params.put(key, value);
        }
        return params;
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 0;
        StubServer stubServer = new StubServer(port, Paths.get(args.length > 1 ? args[1] : "stubs/data.json"));
        stubServer.server.start();
        System.out.println("Stub server: " + stubServer.getBaseUrl());
    }
}
