package com.app.weopined.stub;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for the app's REST server, written for this project (stubs/): one in-process HTTP server
 * on 127.0.0.1 that keeps its state in memory and answers the endpoints of RetrofitClient that the
 * app's jobs call, each computed from its state and the request. Its JSON follows the
 * {@code @SerializedName} names of the app's model classes. Routes are registered by pattern
 * ({@code "opinion/read2/{id}"}); a route that needs a signed-in user answers 401 to an unknown
 * "Bearer" token, as the app expects.
 */
public class StubServer {

    /** Answers one request from the current state; the returned object is sent as JSON. */
    public interface Handler {
        Object handle(Request request, State state) throws IOException;
    }

    /** An answer with another status than 200. */
    public static class HttpError extends RuntimeException {
        final int status;
        final Object body;

        public HttpError(int status, Object body) {
            super("HTTP " + status);
            this.status = status;
            this.body = body;
        }
    }

    /** One parsed request: path variables, query, form and multipart text fields, uploaded files. */
    public class Request {
        public final String method;
        public final String path;
        public final Map<String, String> vars = new HashMap<>();
        public final Map<String, List<String>> params = new HashMap<>();
        public final Map<String, List<byte[]>> files = new HashMap<>();
        final Map<String, String> headers = new HashMap<>();

        Request(String method, String path) {
            this.method = method;
            this.path = path;
        }

        public String param(String name) {
            List<String> values = params.get(name);
            return values == null || values.isEmpty() ? null : values.get(0);
        }

        public String header(String name) {
            return headers.get(name.toLowerCase());
        }

        /** The signed-in user that the Authorization header names, or a 401 answer. */
        public State.User user() {
            String token = header("Authorization");
            State.User user = token == null ? null : state.userByToken(token.replaceFirst("^Bearer ", ""));
            if (user == null) throw new HttpError(401, message("Unauthenticated."));
            return user;
        }
    }

    private static final class Route {
        final String method;
        final Pattern pattern;
        final List<String> names = new ArrayList<>();
        final Handler handler;

        Route(String method, String template, Handler handler) {
            this.method = method;
            this.handler = handler;
            Matcher m = Pattern.compile("\\{(\\w+)\\}").matcher(template);
            StringBuffer regex = new StringBuffer();
            while (m.find()) {
                names.add(m.group(1));
                m.appendReplacement(regex, "([^/]+)");
            }
            m.appendTail(regex);
            pattern = Pattern.compile(regex.toString());
        }
    }

    public State state = new State();
    final Gson gson = new GsonBuilder().serializeNulls().create();
    private final List<Route> routes = new ArrayList<>();
    private final HttpServer server;

    public StubServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/api/", this::serve);
        server.setExecutor(Executors.newCachedThreadPool());
        get("files/{name}", (request, state) -> state.files.get(request.vars.get("name")));
        Accounts.register(this);
        Feeds.register(this);
        Creating.register(this);
        Comments.register(this);
        Articles.register(this);
        Profiles.register(this);
        Discovery.register(this);
        Communities.register(this);
        Notifications.register(this);
    }

    /** Starts a server on a free port of this machine. */
    public static StubServer start() throws IOException {
        StubServer stub = new StubServer(0);
        stub.server.start();
        return stub;
    }

    /** The base URL to hand to the app (system property opined.base_url). */
    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/api/";
    }

    public void stop() {
        server.stop(0);
    }

    /** Forgets every account and everything made since the start. */
    public void reset() {
        state = new State();
    }

    /** The URL that serves an upload kept with State.store. */
    public String fileUrl(String name) {
        return baseUrl() + "files/" + name;
    }

    public void get(String template, Handler handler) {
        routes.add(new Route("GET", template, handler));
    }

    public void post(String template, Handler handler) {
        routes.add(new Route("POST", template, handler));
    }

    static Map<String, Object> message(String message) {
        Map<String, Object> body = new HashMap<>();
        body.put("message", message);
        return body;
    }

    private void serve(HttpExchange exchange) throws IOException {
        int status = 200;
        Object body;
        try {
            body = dispatch(exchange);
        } catch (HttpError e) {
            status = e.status;
            body = e.body;
        } catch (RuntimeException e) {
            status = 500;
            body = message(String.valueOf(e));
        }
        byte[] bytes = (body instanceof byte[]) ? (byte[]) body : gson.toJson(body).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", body instanceof byte[] ? "application/octet-stream" : "application/json");
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private Object dispatch(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring("/api/".length());
        for (Route route : routes) {
            Matcher m = route.pattern.matcher(path);
            if (!route.method.equals(exchange.getRequestMethod()) || !m.matches()) continue;
            Request request = new Request(route.method, path);
            for (int i = 0; i < route.names.size(); i++) {
                request.vars.put(route.names.get(i), URLDecoder.decode(m.group(i + 1), StandardCharsets.UTF_8));
            }
            exchange.getRequestHeaders().forEach((k, v) -> request.headers.put(k.toLowerCase(), v.get(0)));
            parseQuery(exchange.getRequestURI().getRawQuery(), request);
            parseBody(exchange, request);
            synchronized (this) {
                return route.handler.handle(request, state);
            }
        }
        throw new HttpError(404, message("No route for " + exchange.getRequestMethod() + " " + path));
    }

    private static void parseQuery(String raw, Request request) {
        if (raw == null || raw.isEmpty()) return;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            request.params.computeIfAbsent(key, k -> new ArrayList<>()).add(value);
        }
    }

    private static void parseBody(HttpExchange exchange, Request request) throws IOException {
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        byte[] body = readAll(exchange.getRequestBody());
        if (type == null || body.length == 0) return;
        if (type.startsWith("application/x-www-form-urlencoded")) {
            parseQuery(new String(body, StandardCharsets.UTF_8), request);
        } else if (type.startsWith("multipart/form-data")) {
            parseMultipart(body, "--" + type.replaceFirst(".*boundary=", ""), request);
        }
    }

    /** Splits a multipart body into text fields (params) and uploads (files), by part name. */
    private static void parseMultipart(byte[] body, String boundary, Request request) {
        String text = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : text.split(Pattern.quote(boundary))) {
            int split = part.indexOf("\r\n\r\n");
            if (split < 0) continue;
            String head = part.substring(0, split);
            Matcher name = Pattern.compile("name=\"([^\"]*)\"").matcher(head);
            if (!name.find()) continue;
            String content = part.substring(split + 4, part.length() - 2);
            byte[] bytes = content.getBytes(StandardCharsets.ISO_8859_1);
            if (head.contains("filename=")) {
                request.files.computeIfAbsent(name.group(1), k -> new ArrayList<>()).add(bytes);
            } else {
                // Retrofit sends a non-RequestBody part through Gson, so a string arrives quoted.
                String value = new String(bytes, StandardCharsets.UTF_8).replaceAll("^\"(.*)\"$", "$1");
                request.params.computeIfAbsent(name.group(1), k -> new ArrayList<>()).add(value);
            }
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        in.transferTo(out);
        return out.toByteArray();
    }
}
