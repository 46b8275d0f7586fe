package com.zalvator.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for the app's backend server, which can't be had: a small HTTP server on 127.0.0.1
 * with an in-memory store seeded from sms-server-data.json (beside this file). Every answer is the
 * app's BaseResponse JSON {"code":200,"message":"...","data":...}; errors carry the codes the app
 * handles. Endpoints are registered by the *Endpoints classes of this package.
 */
public final class SmsServer {
    public static final int OK = 200;
    public static final int TOKEN_INVALID = 30004;

    /** A handler's answer: the response's data (any Gson-serialisable value). */
    public interface Handler {
        Object handle(Call call);
    }

    /** A business error: answered as {"code":code,"message":message,"data":null}. */
    public static final class ApiError extends RuntimeException {
        final int code;

        public ApiError(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    /** One request: its JSON body (or multipart form), its token and the logged-in user. */
    public static final class Call {
        public final JsonObject body;
        public final Map<String, byte[]> files;
        public final String token;
        public final JsonObject user;

        Call(JsonObject body, Map<String, byte[]> files, String token, JsonObject user) {
            this.body = body;
            this.files = files;
            this.token = token;
            this.user = user;
        }

        public String str(String key) {
            JsonElement e = body.get(key);
            return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
        }

        public int num(String key, int def) {
            String s = str(key);
            try {
                return s.isEmpty() ? def : (int) Double.parseDouble(s);
            } catch (NumberFormatException e) {
                return def;
            }
        }

        public JsonArray arr(String key) {
            JsonElement e = body.get(key);
            return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
        }

        public String userId() {
            return user == null ? "" : user.get("userId").getAsString();
        }
    }

    private static final Gson GSON = new GsonBuilder().serializeNulls().create();
    private static final Pattern RANGE = Pattern.compile("bytes=(\\d+)-(\\d*)");

    private final HttpServer http;
    /** The store as prepared at start (relative dates made, logs scored): what reset() goes back to. */
    private JsonObject seed;
    /** The store: every collection of the seed file, changed by the requests. */
    private JsonObject data;
    /** token -> userId */
    final Map<String, String> sessions = new ConcurrentHashMap<>();
    /** mobile + "#" + operationFlag -> the last SMS code sent */
    public final Map<String, String> smsCodes = new ConcurrentHashMap<>();
    /** stored files (uploads and downloads), by name under /files/ */
    final Map<String, byte[]> files = new ConcurrentHashMap<>();
    private final AtomicInteger ids = new AtomicInteger(1000);
    private final Map<String, Handler> open = new HashMap<>();
    private final Map<String, Handler> secured = new HashMap<>();

    private SmsServer(HttpServer http, JsonObject data) {
        this.http = http;
        this.data = data;
    }

    /** Starts the server on a free port of 127.0.0.1, seeded from the data file. */
    public static SmsServer start() throws IOException {
        HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        SmsServer server = new SmsServer(http, readSeed());
        SeedFiles.register(server);
        UserEndpoints.register(server);
        HomeEndpoints.register(server);
        BookEndpoints.register(server);
        CourseEndpoints.register(server);
        ExerciseEndpoints.register(server);
        MineEndpoints.register(server);
        server.seed = server.data.deepCopy();
        http.createContext("/", server::serve);
        http.start();
        log("listening on " + server.url());
        return server;
    }

    /** Back to the seed: the store as in the data file, no one logged in, no codes sent. */
    public synchronized void reset() {
        data = seed.deepCopy();
        sessions.clear();
        smsCodes.clear();
    }

    private static JsonObject readSeed() {
        try (InputStream in = SmsServer.class.getResourceAsStream("/sms-server-data.json")) {
            return new JsonParser().parse(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (IOException e) {
            throw new java.io.UncheckedIOException(e);
        }
    }

    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    /** An endpoint anyone may call. */
    public void open(String path, Handler handler) {
        open.put(path, handler);
    }

    /** An endpoint that needs the token of a logged-in user (header "token"). */
    public void secured(String path, Handler handler) {
        secured.put(path, handler);
    }

    /** Keeps a file and returns its path on this server ("/files/..."; the app puts its image server before it). */
    public String storeFile(String name, byte[] content) {
        String key = UUID.randomUUID().toString().substring(0, 8) + "-" + name;
        files.put(key, content);
        return "/files/" + key;
    }

    /** A new id for a stored object: prefix + a number counted by the server. */
    public String newId(String prefix) {
        return prefix + ids.incrementAndGet();
    }

    /** Logs a user in: a new token for later calls. */
    public String newSession(JsonObject user) {
        String token = UUID.randomUUID().toString().replace("-", "");
        sessions.put(token, user.get("userId").getAsString());
        return token;
    }

    public JsonObject userById(String userId) {
        return find("users", "userId", userId);
    }

    /** The first object of a collection whose field equals the value, or null. */
    public JsonObject find(String collection, String field, String value) {
        for (JsonElement e : list(collection)) {
            JsonElement f = e.getAsJsonObject().get(field);
            if (f != null && !f.isJsonNull() && f.getAsString().equals(value)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    public JsonArray list(String collection) {
        if (!data.has(collection)) {
            data.add(collection, new JsonArray());
        }
        return data.getAsJsonArray(collection);
    }

    /** The page (1-based) of a list. */
    public static JsonArray page(JsonArray all, int pageNum, int pageSize) {
        JsonArray page = new JsonArray();
        int from = Math.max(0, (pageNum - 1) * pageSize);
        for (int i = from; i < all.size() && i < from + pageSize; i++) {
            page.add(all.get(i));
        }
        return page;
    }

    static void log(String message) {
        System.out.println("[SmsServer] " + message);
    }

    private synchronized void serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        try {
            if (path.startsWith("/files/")) {
                serveFile(exchange, path.substring("/files/".length()));
                return;
            }
            byte[] raw = exchange.getRequestBody().readAllBytes();
            String contentType = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
            JsonObject body = new JsonObject();
            Map<String, byte[]> parts = new HashMap<>();
            if (contentType.startsWith("multipart/")) {
                Multipart.parse(contentType, raw, body, parts);
            } else if (raw.length > 0) {
                JsonElement parsed = new JsonParser().parse(new String(raw, StandardCharsets.UTF_8));
                if (parsed.isJsonObject()) {
                    body = parsed.getAsJsonObject();
                }
            }
            String token = exchange.getRequestHeaders().getFirst("token");
            JsonObject user = token == null || !sessions.containsKey(token) ? null : userById(sessions.get(token));
            Handler handler = open.get(path);
            if (handler == null) {
                handler = secured.get(path);
                if (handler != null && user == null) {
                    throw new ApiError(TOKEN_INVALID, "登录已失效，请重新登录");
                }
            }
            if (handler == null) {
                send(exchange, 404, ("no endpoint " + path).getBytes(StandardCharsets.UTF_8), "text/plain");
                return;
            }
            Object result = handler.handle(new Call(body, parts, token, user));
            answer(exchange, OK, "成功", result);
        } catch (ApiError e) {
            log(path + " -> " + e.code + " " + e.getMessage());
            answer(exchange, e.code, e.getMessage(), null);
        } catch (RuntimeException e) {
            e.printStackTrace();
            answer(exchange, 500, "服务器错误", null);
        }
    }

    /** A stored file, whole or the asked byte range (downloads resume with "Range: bytes=from-"). */
    private void serveFile(HttpExchange exchange, String name) throws IOException {
        byte[] content = files.get(name);
        if (content == null) {
            send(exchange, 404, new byte[0], "text/plain");
            return;
        }
        exchange.getResponseHeaders().set("Accept-Ranges", "bytes");
        int from = 0;
        int to = content.length - 1;
        int status = 200;
        Matcher range = RANGE.matcher(String.valueOf(exchange.getRequestHeaders().getFirst("Range")));
        if (range.matches()) {
            from = Integer.parseInt(range.group(1));
            to = range.group(2).isEmpty() ? to : Math.min(to, Integer.parseInt(range.group(2)));
            status = 206;
            exchange.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + to + "/" + content.length);
        }
        send(exchange, status, Arrays.copyOfRange(content, from, to + 1), "application/octet-stream");
    }

    private void answer(HttpExchange exchange, int code, String message, Object result) throws IOException {
        JsonObject response = new JsonObject();
        response.addProperty("code", code);
        response.addProperty("message", message);
        response.add("data", result == null ? JsonNull.INSTANCE : GSON.toJsonTree(result));
        send(exchange, 200, GSON.toJson(response).getBytes(StandardCharsets.UTF_8), "application/json; charset=UTF-8");
    }

    private static void send(HttpExchange exchange, int status, byte[] content, String type) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, content.length == 0 ? -1 : content.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(content);
        }
    }
}
