/*
 * Stands in for the app's API server (the host that SettingManager's API host / R.string.data_host_* name,
 * which no run here may reach). A plain JDK HTTP server on loopback that answers the endpoints the
 * compiled jobs call (APIManager.endpoint, the tasks' getApi(), the passport's /web/ calls) with the
 * envelope {code, message, data} that DailyParseResponse and the passport's ResponseProcessor read,
 * made from the data folder (see Store) and what the app sent before.
 *
 * Start: mvn -o -q compile exec:java -Dexec.mainClass=apiserver.ApiServer -Dexec.args="--port 8080"
 *   --port N (or -Dapiserver.port=N; 0 = a free port), --data DIR (or -Dapiserver.data=DIR; default
 *   stubs/api-data). It prints the address it listens on. The app reaches it when its API host setting
 *   is "127.0.0.1:N" (and the passport host setting the same).
 */
package apiserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ExecutorService;

public final class ApiServer {

    /** An endpoint answering with the data of the envelope. */
    interface Handler {
        Object handle(Req req) throws Exception;
    }

    /** An endpoint that answers with a body of its own (not the envelope): content type and bytes. */
    interface RawHandler {
        Raw handle(Req req) throws Exception;
    }

    static final class Raw {
        final String type;
        final byte[] body;

        Raw(String type, byte[] body) {
            this.type = type;
            this.body = body;
        }
    }

    /** An endpoint that writes a text/event-stream itself. */
    interface StreamHandler {
        void handle(Req req, Sse out) throws Exception;
    }

    static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    private final Store store;
    private final PassportApi passport;
    private final Map<String, Handler> routes = new HashMap<>();
    private final Map<String, StreamHandler> streams = new HashMap<>();
    private final Map<String, RawHandler> raws = new HashMap<>();
    private HttpServer http;
    private ExecutorService pool;

    public ApiServer(Path dataDir) {
        this.store = new Store(dataDir);
        NewsApi.register(this, store);
        CommentApi.register(this, store);
        AccountApi.register(this, store);
        passport = PassportApi.register(this, store, CaptchaApi.register(this));
        AiApi.register(this, store);
        NeighborApi.register(this, store);
        AiChatApi.register(this, store);
        AiKnowledgeApi.register(this, store);
        HomeApi.register(this, store);
        CommunityApi.register(this, store);
        AudioApi.register(this, store);
        MeApi.register(this, store);
        VoteApi.register(this, store);
        ImApi.register(this, store);
        WasuApi.register(this, store);
        SearchApi.register(this, store);
        ServiceApi.register(this, store);
        ColumnApi.register(this, store);
        ThemeApi.register(this, store);
        ReportApi.register(this, store);
        RankApi.register(this, store);
        ComplaintApi.register(this, store);
        DetailApi.register(this, store);
        PaperApi.register(this, store);
        FriendsApi.register(this, store);
        ActivityApi.register(this, store);
        MusicApi.register(this, store);
        LiveApi.register(this, store);
        HobbyApi.register(this, store);
        ArApi.register(this, store);
        PushApi.register(this, store);
        BidApi.register(this, store);
    }

    void route(String path, Handler h) {
        routes.put(path, h);
    }

    void raw(String path, RawHandler h) {
        raws.put(path, h);
    }

    void stream(String path, StreamHandler h) {
        streams.put(path, h);
    }

    public Store store() {
        return store;
    }

    /** The security code last sent to this phone number (no SMS leaves this machine), or null. */
    public String securityCode(String phone) {
        return passport.securityCodes.get(phone);
    }

    /** Starts listening on 127.0.0.1:port (0 = any free port) and returns the port taken. */
    public int start(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "apiserver");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(pool);
        http.createContext("/", this::serve);
        http.start();
        return http.getAddress().getPort();
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** "127.0.0.1:port": the value the app's API host setting takes to reach this server. */
    public String host() {
        return http.getAddress().getAddress().getHostAddress() + ":" + port();
    }

    public void stop() {
        if (http != null) http.stop(0);
        ObjectStorage.stop(store);
        if (pool != null) pool.shutdownNow();
    }

    private void serve(HttpExchange ex) throws IOException {
        try {
            Req req = Req.read(ex);
            StreamHandler sh = streams.get(req.path);
            if (sh != null) {
                Sse out = new Sse(ex);
                try {
                    sh.handle(req, out);
                } catch (ApiError e) {
                    out.event(envelope(e.code, e.getMessage(), null));
                }
                out.close();
                return;
            }
            RawHandler rh = raws.get(req.path);
            if (rh != null) {
                Raw raw = rh.handle(req);
                send(ex, 200, raw.type, raw.body);
                return;
            }
            if (req.path.startsWith(FILES)) {
                sendFile(ex, req.path.substring(FILES.length()));
                return;
            }
            Handler h = routes.get(req.path);
            // A path that ends in an id is answered by the route of its prefix (registered with the closing slash).
            if (h == null && req.path.lastIndexOf('/') > 0) h = routes.get(req.path.substring(0, req.path.lastIndexOf('/') + 1));
            if (h == null) {
                send(ex, 404, "application/json; charset=utf-8", envelope(404, "没有这个接口: " + req.path, null));
                return;
            }
            String body;
            try {
                body = envelope(0, "success", h.handle(req));
            } catch (ApiError e) {
                body = envelope(e.code, e.getMessage(), null);
            }
            send(ex, 200, "application/json; charset=utf-8", body);
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, "application/json; charset=utf-8", envelope(500, String.valueOf(e), null));
        } finally {
            ex.close();
        }
    }

    /** Files for downloads (pictures, packages): /files/NAME answers the bytes of files/NAME in the data folder. */
    static final String FILES = "/files/";

    /** A "/files/NAME" path as an address on this server (the Host of the request); any other value as it is. */
    static String fileUrl(Req r, String path) {
        String host = r.headers.get("Host");
        return path != null && path.startsWith(FILES) && host != null ? "http://" + host + path : path;
    }

    /** A copy of this answer with each "/files/NAME" string in it, at any depth, as an address on this server. */
    static JsonElement fileUrls(Req r, JsonElement e) {
        if (e.isJsonObject()) {
            JsonObject o = new JsonObject();
            for (Map.Entry<String, JsonElement> f : e.getAsJsonObject().entrySet()) o.add(f.getKey(), fileUrls(r, f.getValue()));
            return o;
        }
        if (e.isJsonArray()) {
            com.google.gson.JsonArray a = new com.google.gson.JsonArray();
            for (JsonElement x : e.getAsJsonArray()) a.add(fileUrls(r, x));
            return a;
        }
        boolean text = e.isJsonPrimitive() && e.getAsJsonPrimitive().isString();
        return text ? new com.google.gson.JsonPrimitive(fileUrl(r, e.getAsString())) : e;
    }

    private void sendFile(HttpExchange ex, String name) throws IOException {
        byte[] uploaded = store.uploadedFiles.get(name);
        if (uploaded != null) {
            String type = java.net.URLConnection.guessContentTypeFromName(name);
            send(ex, 200, type != null ? type : "application/octet-stream", uploaded);
            return;
        }
        Path dir = store.dir().resolve("files").normalize();
        Path file = dir.resolve(name).normalize();
        if (name.isEmpty() || !file.startsWith(dir) || !java.nio.file.Files.isRegularFile(file)) {
            send(ex, 404, "application/json; charset=utf-8", envelope(404, "没有这个文件: " + name, null));
            return;
        }
        String type = java.nio.file.Files.probeContentType(file);
        ex.getResponseHeaders().set("Content-Type", type != null ? type : "application/octet-stream");
        ex.sendResponseHeaders(200, java.nio.file.Files.size(file));
        try (OutputStream os = ex.getResponseBody()) {
            java.nio.file.Files.copy(file, os);
        }
    }

    static String envelope(int code, String message, Object data) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("message", message);
        o.add("data", data instanceof JsonElement ? (JsonElement) data : GSON.toJsonTree(data));
        return GSON.toJson(o);
    }

    private static void send(HttpExchange ex, int status, String type, String body) throws IOException {
        send(ex, status, type, body.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int status, String type, byte[] b) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, b.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(b);
        }
    }

    /** One request: path, method, the session header and every parameter (query, form, JSON body). */
    static final class Req {
        String path;
        String method;
        String session;
        final Map<String, String> params = new LinkedHashMap<>();
        final Map<String, String> headers = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
        /** The bytes of each file part of a multipart body, by part name. */
        final Map<String, byte[]> files = new HashMap<>();

        static Req read(HttpExchange ex) throws IOException {
            Req r = new Req();
            r.method = ex.getRequestMethod();
            r.path = ex.getRequestURI().getPath();
            for (Map.Entry<String, java.util.List<String>> h : ex.getRequestHeaders().entrySet()) {
                if (!h.getValue().isEmpty()) r.headers.put(h.getKey(), h.getValue().get(0));
            }
            r.session = r.headers.get("X-SESSION-ID");
            parseQuery(ex.getRequestURI().getRawQuery(), r.params);
            byte[] body = ex.getRequestBody().readAllBytes();
            String type = r.headers.getOrDefault("Content-Type", "");
            if (body.length > 0) {
                String s = new String(body, StandardCharsets.UTF_8);
                if (type.startsWith("application/json")) {
                    JsonElement e = JsonParser.parseString(s);
                    if (e.isJsonObject()) {
                        for (Map.Entry<String, JsonElement> f : e.getAsJsonObject().entrySet()) {
                            JsonElement v = f.getValue();
                            r.params.put(f.getKey(), v.isJsonNull() ? null : v.isJsonPrimitive() ? v.getAsString() : v.toString());
                        }
                    }
                } else if (type.startsWith("multipart/form-data")) {
                    parseMultipart(body, type, r.params, r.files);
                } else {
                    parseQuery(s, r.params);
                }
            }
            return r;
        }

        private static void parseQuery(String q, Map<String, String> into) {
            if (q == null || q.isEmpty()) return;
            for (String pair : q.split("&")) {
                if (pair.isEmpty()) continue;
                int i = pair.indexOf('=');
                String k = i < 0 ? pair : pair.substring(0, i);
                String v = i < 0 ? "" : pair.substring(i + 1);
                into.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
            }
        }

        /** Text parts; a file part gives its file name under its part name, and its bytes in files. */
        private static void parseMultipart(byte[] body, String type, Map<String, String> into, Map<String, byte[]> files) {
            int b = type.indexOf("boundary=");
            if (b < 0) return;
            String boundary = "--" + type.substring(b + 9).replace("\"", "").trim();
            // One char per byte, so that a file part's bytes come back unchanged.
            String latin = new String(body, StandardCharsets.ISO_8859_1);
            for (String part : latin.split(java.util.regex.Pattern.quote(boundary))) {
                int sep = part.indexOf("\r\n\r\n");
                if (sep < 0) continue;
                String head = new String(part.substring(0, sep).getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8);
                java.util.regex.Matcher m = java.util.regex.Pattern.compile("name=\"([^\"]*)\"").matcher(head);
                if (!m.find()) continue;
                String v = part.substring(sep + 4);
                if (v.endsWith("\r\n")) v = v.substring(0, v.length() - 2);
                byte[] bytes = v.getBytes(StandardCharsets.ISO_8859_1);
                java.util.regex.Matcher f = java.util.regex.Pattern.compile("filename=\"([^\"]*)\"").matcher(head);
                if (f.find()) {
                    into.put(m.group(1), f.group(1)); // a file part: its file name
                    files.put(m.group(1), bytes);
                    continue;
                }
                into.put(m.group(1), new String(bytes, StandardCharsets.UTF_8));
            }
        }

        String get(String key) {
            String v = params.get(key);
            return v == null || v.isEmpty() ? null : v;
        }

        /** The first of the keys that the request carries. */
        String first(String... keys) {
            for (String k : keys) {
                String v = get(k);
                if (v != null) return v;
            }
            return null;
        }

        String need(String... keys) {
            String v = first(keys);
            if (v == null) throw new ApiError(ApiError.BAD_PARAM, "缺少参数 " + keys[0]);
            return v;
        }

        long num(String key, long def) {
            String v = get(key);
            if (v == null) return def;
            try {
                return (long) Double.parseDouble(v);
            } catch (NumberFormatException e) {
                throw new ApiError(ApiError.BAD_PARAM, "参数 " + key + " 不是数字");
            }
        }

        boolean flag(String key, boolean def) {
            String v = get(key);
            if (v == null) return def;
            return v.equals("true") || v.equals("1");
        }
    }

    /** A text/event-stream answer: each event is one "data:" line with a JSON envelope. */
    static final class Sse {
        private final OutputStream os;

        Sse(HttpExchange ex) throws IOException {
            ex.getResponseHeaders().set("Content-Type", "text/event-stream; charset=utf-8");
            ex.getResponseHeaders().set("Cache-Control", "no-cache");
            ex.sendResponseHeaders(200, 0);
            os = ex.getResponseBody();
        }

        void event(String data) throws IOException {
            os.write(("data: " + data.replace("\n", "\ndata: ") + "\n\n").getBytes(StandardCharsets.UTF_8));
            os.flush();
        }

        void close() throws IOException {
            os.close();
        }
    }

    /**
     * Starts a server in this JVM from the system properties apiserver.port (default 0 = a free port) and
     * apiserver.data (default stubs/api-data); for tests and the start command, which then set the app's API
     * host (and passport host) setting to host().
     */
    public static ApiServer startFromProperties() throws IOException {
        ApiServer server = new ApiServer(Paths.get(System.getProperty("apiserver.data", "stubs/api-data")).toAbsolutePath());
        server.start(Integer.getInteger("apiserver.port", 0));
        return server;
    }

    public static void main(String[] args) throws Exception {
        String port = System.getProperty("apiserver.port", "8080");
        String data = System.getProperty("apiserver.data", "stubs/api-data");
        for (int i = 0; i + 1 < args.length; i++) {
            if (args[i].equals("--port")) port = args[++i];
            else if (args[i].equals("--data")) data = args[++i];
        }
        ApiServer server = new ApiServer(Paths.get(data).toAbsolutePath());
        server.start(Integer.parseInt(port));
        System.out.println("[apiserver] listening on http://" + server.host() + " with data from " + server.store().dir());
        Thread.currentThread().join();
    }
}
