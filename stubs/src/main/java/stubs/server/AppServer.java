/*
 * Stands in for the app's server. One small HTTP server on loopback (com.sun.net.httpserver) that
 * answers every endpoint of the plugin's and the library's Retrofit interfaces from the JSON data
 * under resources/server/: the rent channel's filter configs, searches and sort entries
 * (HouseSearch), and the library's forms, uploads, downloads, house keys, house cards, share details
 * and location uploads (LibraryEndpoints, which knows the asking agent by its token: Agents), with
 * placeholder pictures and voice files (Media).
 * Answers have the shape {"errno":0,"error":"","data":...}; a missing or bad parameter gets an
 * errno other than 0 and an error text.
 */
package stubs.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

public final class AppServer {

    /** errno values: 0 is success. */
    static final int ERR_MISSING = 20001;
    static final int ERR_BAD_VALUE = 20002;
    static final int ERR_UNKNOWN_PARAM = 20003;
    static final int ERR_NOT_FOUND = 20004;
    static final int ERR_FORM = 20005;
    static final int ERR_STATE = 20006;
    static final int ERR_NO_ROUTE = 40400;
    static final int ERR_METHOD = 40500;

    private static final String RUNNING = "stubs.server.running";
    static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    private static String baseUrl;
    private static HttpServer server;

    private final Map<String, Route> exact = new LinkedHashMap<>();
    private final Map<String, Route> prefixed = new LinkedHashMap<>();
    private final String base;

    private AppServer(String base) {
        this.base = base;
        JsonObject config = load("config.json");
        JsonObject library = load("library.json");
        Media media = new Media(library);
        new HouseSearch(config, load("apartments.json"), load("houses.json"), media).register(this);
        new LibraryEndpoints(library, media).register(this);
        media.register(this);
    }

    /**
     * Starts the server once on 127.0.0.1 (port from system property stubs.server.port, 0 = a free
     * one), sets system property stubs.baseUrl to http://127.0.0.1:port/ and returns it. A second
     * call, also from another class loader of the same JVM, returns the running server's address.
     */
    public static synchronized String start() {
        String running = System.getProperty(RUNNING);
        if (running == null) {
            running = baseUrl;
        }
        if (running != null) {
            System.setProperty("stubs.baseUrl", running);
            return running;
        }
        try {
            int port = Integer.parseInt(System.getProperty("stubs.server.port", "0"));
            HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
            String url = "http://127.0.0.1:" + http.getAddress().getPort() + "/";
            AppServer app = new AppServer(url);
            http.createContext("/", app::serve);
            http.setExecutor(Executors.newFixedThreadPool(4, r -> {
                Thread t = new Thread(r, "app-server");
                t.setDaemon(true);
                return t;
            }));
            // The dispatcher thread takes the daemon flag of the thread that starts it, so a
            // program that forgets the server can still end.
            Thread starter = new Thread(http::start, "app-server-start");
            starter.setDaemon(true);
            starter.start();
            starter.join();
            server = http;
            baseUrl = url;
            System.setProperty(RUNNING, url);
            System.setProperty("stubs.baseUrl", url);
            return url;
        } catch (IOException | InterruptedException e) {
            throw new IllegalStateException("app server did not start", e);
        }
    }

    String base() {
        return base;
    }

    // ---------------------------------------------------------------- routing

    interface Handler {
        Object handle(Request request) throws ApiError, IOException;
    }

    private static final class Route {
        final String method;
        final Handler handler;

        Route(String method, Handler handler) {
            this.method = method;
            this.handler = handler;
        }
    }

    void get(String path, Handler handler) {
        exact.put(path, new Route("GET", handler));
    }

    void post(String path, Handler handler) {
        exact.put(path, new Route("POST", handler));
    }

    /** Serves every path under prefix (which ends with '/'). */
    void getUnder(String prefix, Handler handler) {
        prefixed.put(prefix, new Route("GET", handler));
    }

    /** A raw answer (file bytes) instead of a Result. */
    static final class Raw {
        final int status;
        final String contentType;
        final byte[] bytes;

        Raw(int status, String contentType, byte[] bytes) {
            this.status = status;
            this.contentType = contentType;
            this.bytes = bytes;
        }
    }

    static final class ApiError extends Exception {
        final int errno;
        final int status;

        ApiError(int errno, String message) {
            this(errno, message, 200);
        }

        ApiError(int errno, String message, int status) {
            super(message);
            this.errno = errno;
            this.status = status;
        }
    }

    private void serve(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            path = path.startsWith("/") ? path.substring(1) : path;
            Route route = exact.get(path);
            if (route == null) {
                for (Map.Entry<String, Route> e : prefixed.entrySet()) {
                    if (path.startsWith(e.getKey())) {
                        route = e.getValue();
                        break;
                    }
                }
            }
            Object answer;
            int status = 200;
            if (route == null) {
                answer = result(ERR_NO_ROUTE, "没有这个接口: " + path, JsonNull.INSTANCE);
                status = 404;
            } else if (!route.method.equals(exchange.getRequestMethod())) {
                answer = result(ERR_METHOD, "请用 " + route.method + " 请求 " + path, JsonNull.INSTANCE);
                status = 405;
            } else {
                try {
                    Object data = route.handler.handle(Request.read(exchange, path));
                    if (data instanceof Raw) {
                        answer = data;
                    } else if (data instanceof Said) {
                        answer = result(0, ((Said) data).text, ((Said) data).data);
                    } else {
                        answer = result(0, "", data);
                    }
                } catch (ApiError e) {
                    answer = result(e.errno, e.getMessage(), JsonNull.INSTANCE);
                    status = e.status;
                }
            }
            if (answer instanceof Raw) {
                Raw raw = (Raw) answer;
                send(exchange, raw.status, raw.contentType, raw.bytes);
            } else {
                send(exchange, status, "application/json; charset=utf-8",
                        GSON.toJson((JsonElement) answer).getBytes(StandardCharsets.UTF_8));
            }
        } catch (RuntimeException | IOException e) {
            JsonObject answer = result(50000, "服务器内部错误: " + e, JsonNull.INSTANCE);
            send(exchange, 500, "application/json; charset=utf-8", GSON.toJson(answer).getBytes(StandardCharsets.UTF_8));
        } finally {
            exchange.close();
        }
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        if (bytes.length > 0) {
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        }
    }

    /** A success whose error field carries a message for the user (the form submit toasts it). */
    static final class Said {
        final Object data;
        final String text;

        Said(Object data, String text) {
            this.data = data;
            this.text = text;
        }
    }

    /** The Result shape: errno, error, data. */
    static JsonObject result(int errno, String error, Object data) {
        JsonObject o = new JsonObject();
        o.addProperty("errno", errno);
        o.addProperty("error", error);
        o.add("data", data instanceof JsonElement ? (JsonElement) data : GSON.toJsonTree(data));
        return o;
    }

    // ---------------------------------------------------------------- requests

    /** One file part of a multipart request. */
    static final class Part {
        final String fileName;
        final String contentType;
        final byte[] bytes;

        Part(String fileName, String contentType, byte[] bytes) {
            this.fileName = fileName;
            this.contentType = contentType;
            this.bytes = bytes;
        }
    }

    static final class Request {
        final String path;
        /** Query and form fields (and multipart text parts), in arrival order. */
        final Map<String, String> params = new LinkedHashMap<>();
        final Map<String, Part> files = new LinkedHashMap<>();
        final com.sun.net.httpserver.Headers headers;

        private Request(String path, com.sun.net.httpserver.Headers headers) {
            this.path = path;
            this.headers = headers;
        }

        static Request read(HttpExchange exchange, String path) throws IOException, ApiError {
            Request r = new Request(path, exchange.getRequestHeaders());
            r.parseUrlEncoded(exchange.getRequestURI().getRawQuery());
            if ("POST".equals(exchange.getRequestMethod())) {
                byte[] body = readAll(exchange.getRequestBody());
                String type = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
                if (type.startsWith("multipart/")) {
                    r.parseMultipart(body, type);
                } else {
                    r.parseUrlEncoded(new String(body, StandardCharsets.UTF_8));
                }
            }
            return r;
        }

        private void parseUrlEncoded(String raw) {
            if (raw == null || raw.isEmpty()) {
                return;
            }
            for (String pair : raw.split("&")) {
                if (pair.isEmpty()) {
                    continue;
                }
                int eq = pair.indexOf('=');
                String k = eq < 0 ? pair : pair.substring(0, eq);
                String v = eq < 0 ? "" : pair.substring(eq + 1);
                params.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
            }
        }

        private void parseMultipart(byte[] body, String type) throws ApiError {
            int b = type.indexOf("boundary=");
            if (b < 0) {
                throw new ApiError(ERR_BAD_VALUE, "multipart 请求缺少 boundary");
            }
            String boundary = type.substring(b + 9).split(";")[0].trim().replace("\"", "");
            byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
            int pos = indexOf(body, delimiter, 0);
            while (pos >= 0) {
                int start = pos + delimiter.length;
                if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') {
                    break;
                }
                start += 2; // CRLF after the delimiter
                int next = indexOf(body, delimiter, start);
                if (next < 0) {
                    throw new ApiError(ERR_BAD_VALUE, "multipart 请求不完整");
                }
                int headerEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
                if (headerEnd < 0 || headerEnd > next) {
                    throw new ApiError(ERR_BAD_VALUE, "multipart 分段缺少头部");
                }
                String headerText = new String(body, start, headerEnd - start, StandardCharsets.UTF_8);
                byte[] content = java.util.Arrays.copyOfRange(body, headerEnd + 4, next - 2);
                String name = null;
                String fileName = null;
                String contentType = "application/octet-stream";
                for (String line : headerText.split("\r\n")) {
                    String lower = line.toLowerCase();
                    if (lower.startsWith("content-disposition:")) {
                        name = attribute(line, "name");
                        fileName = attribute(line, "filename");
                    } else if (lower.startsWith("content-type:")) {
                        contentType = line.substring(13).trim();
                    }
                }
                if (name != null) {
                    if (fileName != null) {
                        files.put(name, new Part(fileName, contentType, content));
                    } else {
                        params.put(name, new String(content, StandardCharsets.UTF_8));
                    }
                }
                pos = next;
            }
        }

        private static String attribute(String header, String attr) {
            for (String piece : header.split(";")) {
                piece = piece.trim();
                if (piece.startsWith(attr + "=")) {
                    return piece.substring(attr.length() + 1).replace("\"", "");
                }
            }
            return null;
        }

        private static int indexOf(byte[] data, byte[] pattern, int from) {
            outer:
            for (int i = Math.max(from, 0); i <= data.length - pattern.length; i++) {
                for (int j = 0; j < pattern.length; j++) {
                    if (data[i + j] != pattern[j]) {
                        continue outer;
                    }
                }
                return i;
            }
            return -1;
        }

        /** A parameter that must be present and not blank. */
        String required(String name) throws ApiError {
            String v = params.get(name);
            if (v == null || v.trim().isEmpty()) {
                throw new ApiError(ERR_MISSING, "缺少参数 " + name);
            }
            return v.trim();
        }

        int requiredInt(String name, int min, int max) throws ApiError {
            String v = required(name);
            try {
                int n = Integer.parseInt(v);
                if (n < min || n > max) {
                    throw new ApiError(ERR_BAD_VALUE, "参数 " + name + " 应在 " + min + " 到 " + max + " 之间: " + v);
                }
                return n;
            } catch (NumberFormatException e) {
                throw new ApiError(ERR_BAD_VALUE, "参数 " + name + " 不是整数: " + v);
            }
        }

        double requiredDouble(String name, double min, double max) throws ApiError {
            String v = required(name);
            try {
                double d = Double.parseDouble(v);
                if (Double.isNaN(d) || d < min || d > max) {
                    throw new ApiError(ERR_BAD_VALUE, "参数 " + name + " 超出范围: " + v);
                }
                return d;
            } catch (NumberFormatException e) {
                throw new ApiError(ERR_BAD_VALUE, "参数 " + name + " 不是数字: " + v);
            }
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    // ---------------------------------------------------------------- data

    static JsonObject load(String name) {
        try (InputStream in = AppServer.class.getResourceAsStream("/server/" + name)) {
            if (in == null) {
                throw new IllegalStateException("missing data file server/" + name);
            }
            return JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException("unreadable data file server/" + name, e);
        }
    }

    /** Every string value under element, in document order. */
    static List<String> strings(JsonElement element) {
        List<String> out = new ArrayList<>();
        collect(element, out);
        return out;
    }

    private static void collect(JsonElement e, List<String> out) {
        if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isString()) {
            out.add(e.getAsString());
        } else if (e.isJsonArray()) {
            e.getAsJsonArray().forEach(x -> collect(x, out));
        } else if (e.isJsonObject()) {
            e.getAsJsonObject().entrySet().forEach(x -> collect(x.getValue(), out));
        }
    }
}
