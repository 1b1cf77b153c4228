/*
 * Stand-in for the servers the app names (https://<host>.example): one HTTP server on 127.0.0.1, on a
 * free port, for the start command and the tests. AppConfig's mock-server setting points the app at it,
 * so https://assets.example/v1/x arrives here as /assets.example/v1/x. It serves the CMS documents
 * (the app's bundled ones, which a test may change) and the handlers other stand-ins add.
 */
package stubs;

import app.common.AppConfig;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;

public final class StubServer {
    public static final String CMS = "/assets.example/v1/content/app/main/";
    public static final String OUTAGES = "/assets.example/v1/app/config/outages-config-v1.json";

    /** The documents served by path; a test may change one before the app asks for it. */
    public final Map<String, String> documents = new ConcurrentHashMap<>();
    private final HttpServer server;

    public StubServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::serveDocument);
        server.setExecutor(Executors.newCachedThreadPool());
        server.start();
        AppConfig.mockServer = "http://127.0.0.1:" + server.getAddress().getPort();
        AppConfig.environmentFlag = true;

        documents.put(CMS + "version_checker.json", asset("app-version-checker-config.json"));
        documents.put(CMS + "app-config-live-r74.json", asset("app-config-live-v2.21.json"));
        documents.put(CMS + "app-config-main-r74.json", asset("app-config-v2.21.json"));
        documents.put(OUTAGES, "{\"feature_maintenance\":[]}");
    }

    public static String asset(String name) throws IOException {
        return new String(Files.readAllBytes(Paths.get("src/main/assets", name)), StandardCharsets.UTF_8);
    }

    /** Serves the paths under a prefix with a handler of another stand-in. */
    public void handle(String prefix, HttpHandler handler) {
        server.createContext(prefix, handler);
    }

    /** Stops once the app's background tasks have ended (they may still ask it; the run's process ends with them). */
    public void stop() {
        for (long end = System.currentTimeMillis() + 20000; AppRun.tasksRunning() && System.currentTimeMillis() < end; ) {
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                break;
            }
        }
        server.stop(0);
        AppConfig.environmentFlag = false;
    }

    private void serveDocument(HttpExchange exchange) throws IOException {
        String document = documents.get(exchange.getRequestURI().getPath());
        respond(exchange, document == null ? 404 : 200, document == null ? "{}" : document);
    }

    public static void respond(HttpExchange exchange, int status, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
