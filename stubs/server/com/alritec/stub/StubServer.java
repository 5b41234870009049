/* Part of the stand-in for the app's server, which cannot be had here (see StubServer). */
package com.alritec.stub;

import com.alritec.module_network.codec.RequestCipher;
import com.alritec.module_network.config.ApiEnvironment;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the app's server, which cannot be had here: an HTTP server on 127.0.0.1 that
 * decrypts the app's request bodies (RequestCipher), keeps its state in memory (StubState) and
 * answers every endpoint in ApiResponse's JSON form, {"errorCode":0,"errorMsg":"","data":...}.
 * Each area's endpoints live in their own *Endpoints class. It listens where the app's setting
 * api.base.url (ApiEnvironment.BASE_URL) points.
 */
public class StubServer {
    public static final int RELOGIN = 1001001001;
    public static final int NO_COINS = 1005002;
    public static final int NO_CHANCES = 1005007;

    /** An endpoint: the request in, the answer's data out. */
    public interface Endpoint {
        Object handle(Request request);
    }

    /** An answer with an error code. */
    public static class ApiError extends RuntimeException {
        final int code;

        public ApiError(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    /** A decrypted request: its JSON fields and the caller's token. */
    public static class Request {
        public final JsonObject body;
        private final String token;
        private final StubState state;

        Request(JsonObject body, String token, StubState state) {
            this.body = body;
            this.token = token;
            this.state = state;
        }

        /** The signed-in caller; a request without a known token must sign in again. */
        public JsonObject user() {
            JsonObject user = state.userByToken(token);
            if (user == null) {
                throw new ApiError(RELOGIN, "登录已过期，请重新登录");
            }
            return user;
        }

        public String userId() {
            return StubState.id(user());
        }

        public String string(String key) {
            JsonElement e = body.get(key);
            return e == null || e.isJsonNull() ? "" : e.getAsString();
        }

        public long number(String key, long fallback) {
            try {
                return Long.parseLong(string(key).trim());
            } catch (NumberFormatException e) {
                return fallback;
            }
        }

        public boolean flag(String key) {
            return "true".equals(string(key));
        }

        /** The asked page (its "page", from 1) of the items, size items a page. */
        public <T> List<T> page(List<T> items, int size) {
            int from = (int) Math.min(items.size(), Math.max(0, number("page", 1) - 1) * size);
            return items.subList(from, Math.min(items.size(), from + size));
        }
    }

    public final StubState state = new StubState();
    public final Gson gson = new GsonBuilder().serializeNulls().create();
    private final Map<String, Endpoint> endpoints = new HashMap<>();
    private HttpServer server;
    /** The URL the server answers at, known once it is started. */
    public String baseUrl;

    public StubServer() {
        AccountEndpoints.register(this);
        RoomEndpoints.register(this);
        CashOutEndpoints.register(this);
        FamilyEndpoints.register(this);
        GiftEndpoints.register(this);
        ProfileEndpoints.register(this);
        HomeEndpoints.register(this);
        RoomDialogEndpoints.register(this);
        LotteryEndpoints.register(this);
        CharmEndpoints.register(this);
        SettingEndpoints.register(this);
    }

    public void on(String path, Endpoint endpoint) {
        endpoints.put(path, endpoint);
    }

    /** Starts on the given port (0: any free one) and returns the base URL to point the app at. */
    public String start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::serve);
        server.start();
        baseUrl = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        return baseUrl;
    }

    public void stop() {
        server.stop(0);
    }

    private void serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring(1);
        byte[] raw = exchange.getRequestBody().readAllBytes();
        if (path.startsWith("files/")) {
            byte[] file = state.files.get(path.substring("files/".length()));
            reply(exchange, file == null ? 404 : 200, file == null ? new byte[0] : file, "application/octet-stream");
            return;
        }
        if (path.startsWith("h5")) {
            String page = "<html><body><h1>" + path.substring(path.indexOf('/') + 1) + "</h1></body></html>";
            reply(exchange, 200, page.getBytes(StandardCharsets.UTF_8), "text/html; charset=utf-8");
            return;
        }
        JsonObject answer = new JsonObject();
        Endpoint endpoint = endpoints.get(path);
        try {
            if (endpoint == null) {
                throw new ApiError(404, "no such endpoint: " + path);
            }
            String text = new String(raw, StandardCharsets.UTF_8);
            JsonObject body = text.isEmpty() ? new JsonObject() : JsonParser.parseString(RequestCipher.decrypt(text)).getAsJsonObject();
            Object data;
            synchronized (state) {
                data = endpoint.handle(new Request(body, exchange.getRequestHeaders().getFirst("token"), state));
            }
            answer.addProperty("errorCode", 0);
            answer.addProperty("errorMsg", "");
            answer.add("data", gson.toJsonTree(data));
        } catch (ApiError e) {
            answer.addProperty("errorCode", e.code);
            answer.addProperty("errorMsg", e.getMessage());
        }
        reply(exchange, 200, gson.toJson(answer).getBytes(StandardCharsets.UTF_8), "application/json; charset=utf-8");
    }

    private static void reply(HttpExchange exchange, int status, byte[] bytes, String type) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    public static void main(String[] args) throws IOException {
        String url = new StubServer().start(URI.create(ApiEnvironment.BASE_URL).getPort());
        System.out.println("stub server at " + url);
    }
}
