/*
 * Stand-in for the speed-test SDK's servers: the target list of speedtest-api (one test host, this one), the
 * ingestion service (device registration, result submission; it holds what it was sent), the CDN file that wakes the
 * radio, and the test host itself on a free port of 127.0.0.1 (the SDK's port 80 is routed there for the native
 * stand-in): a GET streams bytes until the client closes, a POST is read until the client closes and answered with
 * the count. The host serves at the rates of the line it stands for (settable), shared by its connections.
 */
package stubs;

import android.telephony.ServiceState;
import android.telephony.TelephonyManager;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

public final class SpeedTestServer {
    public static final String TARGETS = "/speedtest-api.example/targets";
    public static final String INGESTION = "/ingestion-api.example";

    /** The line's rates, in bytes per second. */
    public volatile long downloadRate = 10_000_000;
    public volatile long uploadRate = 2_500_000;
    /** The agents registered and the results submitted, as the SDK sent them. */
    public final List<String> agents = new CopyOnWriteArrayList<>();
    public final List<String> submissions = new CopyOnWriteArrayList<>();
    private final ServerSocket testHost;
    private long nextDownload;
    private long nextUpload;

    public SpeedTestServer(StubServer server) throws IOException {
        testHost = new ServerSocket();
        testHost.setReceiveBufferSize(65536);
        testHost.bind(new java.net.InetSocketAddress(InetAddress.getLoopbackAddress(), 0));
        HttpNativeStandIn.ROUTES.put("127.0.0.1:80", "127.0.0.1:" + testHost.getLocalPort());
        server.handle(TARGETS, exchange -> StubServer.respond(exchange, 200,
                "[{\"hostname\":\"127.0.0.1\",\"location\":\"local\",\"distance\":0.0,\"latitude\":0.0,\"longitude\":0.0}]"));
        server.handle(INGESTION + "/register/mobile", exchange -> {
            String agent = UUID.randomUUID().toString();
            agents.add(agent);
            StubServer.respond(exchange, 200, "{\"agentId\":\"" + agent + "\"}");
        });
        server.handle(INGESTION + "/ingest/cell-survey", exchange -> {
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            exchange.getRequestBody().transferTo(body);
            submissions.add(body.toString(StandardCharsets.UTF_8));
            StubServer.respond(exchange, 200, "{\"success\":true,\"test_id\":\"" + submissions.size() + "\"}");
        });
        server.handle("/cdn.example/speedtest/", exchange -> {
            byte[] file = new byte[50 * 1024];
            exchange.sendResponseHeaders(200, file.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(file);
            }
        });
        // the device the SDK asks about its radio is registered on a network, as a phone in service is
        TelephonyManager telephony = RuntimeEnvironment.getApplication().getSystemService(TelephonyManager.class);
        Shadows.shadowOf(telephony).setServiceState(new ServiceState());
        Thread accept = new Thread(this::accept, "speed-test-host");
        accept.setDaemon(true);
        accept.start();
    }

    /** The port the test host listens on. */
    public int port() {
        return testHost.getLocalPort();
    }

    public void stop() throws IOException {
        HttpNativeStandIn.ROUTES.remove("127.0.0.1:80");
        testHost.close();
    }

    private void accept() {
        while (!testHost.isClosed()) {
            try {
                Socket socket = testHost.accept();
                Thread flow = new Thread(() -> serve(socket), "speed-test-flow");
                flow.setDaemon(true);
                flow.start();
            } catch (IOException e) {
                return;
            }
        }
    }

    private void serve(Socket socket) {
        try (Socket s = socket) {
            InputStream in = s.getInputStream();
            OutputStream out = s.getOutputStream();
            String request = readHead(in);
            byte[] buffer = new byte[16384];
            if (request.startsWith("GET")) {
                out.write("HTTP/1.1 200 OK\r\nContent-Type: application/octet-stream\r\nConnection: close\r\n\r\n"
                        .getBytes(StandardCharsets.US_ASCII));
                long deadline = System.currentTimeMillis() + 60000;
                while (System.currentTimeMillis() < deadline) {
                    pace(true, buffer.length);
                    out.write(buffer);
                }
            } else {
                long received = 0;
                int n;
                while ((n = in.read(buffer)) > 0) {
                    pace(false, n);
                    received += n;
                }
                out.write(("HTTP/1.1 200 OK\r\nContent-Length: " + String.valueOf(received).length() + "\r\n\r\n" + received)
                        .getBytes(StandardCharsets.US_ASCII));
            }
        } catch (IOException e) {
            // the client closed its connection: the test is over
        }
    }

    /** Holds a transfer of n bytes until the line's rate allows it, all connections together. */
    private void pace(boolean download, int n) {
        long wait;
        synchronized (this) {
            long now = System.nanoTime();
            long rate = download ? downloadRate : uploadRate;
            long next = Math.max(now, download ? nextDownload : nextUpload);
            long after = next + n * 1_000_000_000L / rate;
            if (download) {
                nextDownload = after;
            } else {
                nextUpload = after;
            }
            wait = next - now;
        }
        if (wait > 0) {
            try {
                Thread.sleep(wait / 1_000_000, (int) (wait % 1_000_000));
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }

    private static String readHead(InputStream in) throws IOException {
        StringBuilder head = new StringBuilder();
        int c;
        while ((c = in.read()) >= 0) {
            head.append((char) c);
            if (head.length() >= 4 && head.substring(head.length() - 4).equals("\r\n\r\n")) {
                break;
            }
        }
        return head.toString();
    }
}
