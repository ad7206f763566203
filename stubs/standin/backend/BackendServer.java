// Stand-in for the app's REST backend: an HTTP server on 127.0.0.1 that answers the endpoints the
// app's Retrofit interfaces call, whatever base-URL prefix they come with, from in-memory state.
// What a real backend would send out (text messages, e-mails, push messages, calls) goes to its log.
package standin.backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Every request reaches one handler: a GET whose path contains "/files/" is answered with stored
 * bytes, and any other request is parsed into a Req and passed to Api while holding the store
 * lock. An Api.Fail body is still sent with status 200, an unknown path gets 404 and a
 * RuntimeException gets 500. Running servers are shared through a static map keyed by both the
 * requested port and the bound port.
 */
public final class BackendServer {

    /** A parsed request: form, query, multipart text fields and top-level JSON values all land in p. */
    static final class Req {
        String method;
        String path;
        final Map<String, String> p = new LinkedHashMap<>();
        JsonObject json;
        final Map<String, Util.Part> files = new LinkedHashMap<>();

        String s(String key) {
            String v = p.get(key);
            return v == null ? "" : v.trim();
        }

        double d(String key) {
            try {
                return Double.parseDouble(s(key));
            } catch (NumberFormatException e) {
                return Double.NaN;
            }
        }

        int i(String key) {
            double v = d(key);
            return Double.isNaN(v) ? 0 : (int) v;
        }
    }

    private static final Map<Integer, BackendServer> RUNNING = new HashMap<>();
    private static final List<String> LOG = new ArrayList<>();
    private static final int LOG_KEEP = 2000;

    private final HttpServer http;
    private final ExecutorService executor;
    private final Gson gson = new GsonBuilder().disableHtmlEscaping().serializeSpecialFloatingPointValues().create();
    private final int port;
    final Store store;
    private final Api api;

    private BackendServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getByAddress(new byte[]{127, 0, 0, 1}), port), 0);
        this.port = http.getAddress().getPort();
        store = new Store(this.port);
        api = new Api(store);
        executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "backend-standin");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(executor);
        http.createContext("/", this::handle);
        http.start();
    }

    /** Starts the server on 127.0.0.1:port, or returns the one already running there (port 0 picks a free port). */
    public static synchronized BackendServer start(int port) {
        BackendServer running = RUNNING.get(port);
        if (running != null) {
            return running;
        }
        try {
            BackendServer server = new BackendServer(port);
            RUNNING.put(port, server);
            RUNNING.put(server.port, server);
            log("listening on " + server.store.baseUrl);
            return server;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** Stops the server; its state is dropped, so the next start on the port begins empty. */
    public void stop() {
        synchronized (BackendServer.class) {
            RUNNING.values().removeIf(s -> s == this);
        }
        http.stop(0);
        executor.shutdownNow();
        log("stopped " + store.baseUrl);
    }

    public int getPort() {
        return port;
    }

    /** The latest log lines, oldest first: requests and every text message, e-mail, push and call sent. */
    public static List<String> recentLog() {
        synchronized (LOG) {
            return new ArrayList<>(LOG);
        }
    }

    static void log(String line) {
        synchronized (LOG) {
            LOG.add(line);
            if (LOG.size() > LOG_KEEP) {
                LOG.remove(0);
            }
        }
        System.out.println("[backend] " + line);
    }

    /** The mail server side: takes a message that a mail client hands in and logs it as delivered. */
    public void receiveMail(String to, String subject, String body) {
        log("E-MAIL to " + to + ": " + subject + "\n" + body);
    }

    public static void main(String[] args) {
        start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = URLDecoder.decode(ex.getRequestURI().getRawPath(), StandardCharsets.UTF_8);
            byte[] body = Util.readAll(ex.getRequestBody());
            int files = path.indexOf("/files/");
            if (files >= 0 && "GET".equals(ex.getRequestMethod())) {
                serveFile(ex, path.substring(files + "/files/".length()));
                return;
            }
            Req q = parse(ex, path, body);
            String endpoint = api.endpointFor(path);
            if (endpoint == null) {
                log(q.method + " " + path + " -> 404 (not an endpoint of this backend)");
                send(ex, 404, Api.fail(-404, "unknown_endpoint", "No such endpoint: " + path));
                return;
            }
            log(q.method + " " + endpoint);
            Object answer;
            synchronized (store) {
                try {
                    answer = api.call(endpoint, q);
                } catch (Api.Fail f) {
                    answer = f.body;
                }
            }
            send(ex, 200, answer);
        } catch (RuntimeException e) {
            log("error: " + e);
            send(ex, 500, Api.fail(-500, "oops_unknown_error", String.valueOf(e)));
        } finally {
            ex.close();
        }
    }

    private Req parse(HttpExchange ex, String path, byte[] body) {
        Req q = new Req();
        q.method = ex.getRequestMethod();
        q.path = path;
        q.p.putAll(Util.parseForm(ex.getRequestURI().getRawQuery()));
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        String lower = type == null ? "" : type.toLowerCase();
        String text = new String(body, StandardCharsets.UTF_8).trim();
        if (lower.startsWith("multipart/")) {
            for (Util.Part part : Util.parseMultipart(body, type)) {
                if (part.filename == null) {
                    q.p.put(part.name, new String(part.data, StandardCharsets.UTF_8));
                } else {
                    q.files.put(part.name, part);
                }
            }
        } else if (lower.contains("json") || text.startsWith("{")) {
            JsonElement e = text.isEmpty() ? null : new JsonParser().parse(text);
            if (e != null && e.isJsonObject()) {
                q.json = e.getAsJsonObject();
                for (Map.Entry<String, JsonElement> en : q.json.entrySet()) {
                    if (en.getValue().isJsonPrimitive()) {
                        q.p.put(en.getKey(), en.getValue().getAsString());
                    }
                }
            }
        } else if (!text.isEmpty()) {
            q.p.putAll(Util.parseForm(text));
        }
        return q;
    }

    private void serveFile(HttpExchange ex, String key) throws IOException {
        byte[] data;
        String type;
        synchronized (store) {
            data = store.files.get(key);
            type = store.fileTypes.get(key);
        }
        if (data == null) {
            send(ex, 404, Api.fail(-404, "file_not_found", "No such file: " + key));
            return;
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(200, data.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(data);
        }
    }

    private void send(HttpExchange ex, int status, Object answer) throws IOException {
        byte[] out = gson.toJson(answer).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(status, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }
}
