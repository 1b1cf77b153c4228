/*
 * Stand-in for the AWS AppSync speed-test API (https://appsync.example/graphql, reached through StubServer) and
 * the hubs behind it. ExchangeTokens swaps the user's token for session credentials it then accepts, and says
 * whether the customer is at home and the line's hub supported; TriggerSpeedTest has the line's hub run its test
 * (timed transfers from the speed-test host, as a hub measures its line) and pushes the record's changes
 * (IN_PROGRESS, then SUCCESS with the hub's results) to the line's subscriber, who asks again for each change. What
 * a test changes of a hub (connected, at home, supported) the next request sees.
 */
package stubs;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class AppSyncServer {
    public static final String PATH = "/appsync.example/graphql";

    /** A line's hub as the API knows it. */
    public static final class Hub {
        public volatile boolean connected = true;
        public volatile boolean customerAtHome = true;
        public volatile boolean supported = true;
        /** The error type the hub's next test fails with (SPEEDTEST_FAILED_TIMEOUT...), or null. */
        public volatile String failNextTest;
        final BlockingQueue<JSONObject> changes = new LinkedBlockingQueue<>();
    }

    public final Map<String, Hub> hubs = new ConcurrentHashMap<>();
    /** Session tokens issued, by line. */
    public final Map<String, String> sessions = new ConcurrentHashMap<>();
    private final SpeedTestServer speedTest;

    public AppSyncServer(StubServer server, SpeedTestServer speedTest) {
        this.speedTest = speedTest;
        server.handle(PATH, exchange -> {
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            exchange.getRequestBody().transferTo(body);
            String answer;
            try {
                JSONObject request = new JSONObject(body.toString(StandardCharsets.UTF_8));
                answer = answer(request.getString("query"), request.getJSONObject("variables"),
                        exchange.getRequestHeaders().getFirst("x-amz-security-token")).toString();
            } catch (JSONException | InterruptedException e) {
                answer = "{\"data\":null,\"errors\":[{\"message\":\"" + e.getMessage() + "\"}]}";
            }
            StubServer.respond(exchange, 200, answer);
        });
    }

    public Hub hub(String line) {
        return hubs.computeIfAbsent(line, l -> new Hub());
    }

    private JSONObject answer(String query, JSONObject variables, String sessionToken) throws JSONException, InterruptedException {
        if (query.startsWith("query ExchangeTokens")) {
            JSONObject input = variables.getJSONObject("input");
            if (input.optString("authToken").isEmpty()) {
                return error("token_invalid_or_expired", "The user's token is missing");
            }
            String line = input.getString("line");
            String token = UUID.randomUUID().toString();
            sessions.put(line, token);
            Hub hub = hub(line);
            return data("exchangeTokens", new JSONObject().put("__typename", "Tokens")
                    .put("AccessKeyId", "ASIA" + token.substring(0, 8).toUpperCase()).put("SecretAccessKey", UUID.randomUUID().toString())
                    .put("SessionToken", token).put("Expiration", String.valueOf(System.currentTimeMillis() / 1000 + 3600))
                    .put("customerAtHome", hub.customerAtHome).put("hubSupported", hub.supported));
        }
        String line = query.startsWith("subscription") ? variables.getString("line") : variables.getJSONObject("input").getString("line");
        // Only the x-amz-security-token header is compared with the last token ExchangeTokens
        // issued for the line. AppSync itself, under IAM authorization, also checks the request's
        // SigV4 signature, which this stub never reads, so an unsigned request with the right
        // token passes here.
        if (sessionToken == null || !sessionToken.equals(sessions.get(line))) {
            return error("UnauthorizedException", "Not authorized to access this line");
        }
        Hub hub = hub(line);
        if (query.startsWith("subscription OnSpeedTestChanges")) {
            // A subscription here is a plain HTTP request that takes one queued change. It waits
            // up to 10 seconds and answers a null change if none comes, so the client must ask
            // again for each change. AppSync itself delivers subscription data over a WebSocket
            // connection.
            JSONObject change = hub.changes.poll(10, TimeUnit.SECONDS);
            return data("onSpeedTestChanges", change == null ? JSONObject.NULL : change);
        }
        if (!hub.connected) {
            return error("HUB_NOT_CONNECTED", "The line's hub is not connected");
        }
        JSONObject input = variables.getJSONObject("input");
        JSONObject record = new JSONObject().put("__typename", "SpeedTest").put("id", UUID.randomUUID().toString())
                .put("line", line).put("platform", input.optString("platform")).put("type", input.getString("type"))
                .put("trigger", input.optString("trigger", null)).put("status", "IN_PROGRESS");
        hub.changes.add(new JSONObject(record.toString()));
        Thread test = new Thread(() -> runHubTest(hub, record), "hub-speed-test");
        test.setDaemon(true);
        test.start();
        return data("triggerSpeedTest", record);
    }

    /** The hub's own test of its line: a timed download, then a timed upload, from the speed-test host. */
    private void runHubTest(Hub hub, JSONObject record) {
        try {
            String failure = hub.failNextTest;
            hub.failNextTest = null;
            if (failure != null) {
                throw new IOException(failure);
            }
            JSONObject result = new JSONObject().put("__typename", "TCPTestResult").put("resultVersion", 1)
                    .put("down", direction(measure(true), "Down")).put("up", direction(measure(false), "Up"));
            hub.changes.add(new JSONObject(record.toString()).put("status", "SUCCESS").put("TCPTestResult", result));
        } catch (JSONException | IOException e) {
            try {
                hub.changes.add(new JSONObject(record.toString()).put("status", "ERROR").put("hubError",
                        new JSONObject().put("__typename", "HubError").put("code", 500).put("message", String.valueOf(e.getMessage()))
                                .put("type", e.getMessage() != null && e.getMessage().startsWith("SPEEDTEST_") ? e.getMessage() : "SPEEDTEST_INTERNAL_ERROR")));
            } catch (JSONException ignored) {
            }
        }
    }

    private static JSONObject direction(long[] measured, String typename) throws JSONException {
        double mbps = measured[0] * 8 / (measured[1] / 1000.0) / 1_000_000;
        return new JSONObject().put("__typename", typename).put("bytesTransferred", measured[0]).put("intervalNumber", 1)
                .put("numberOfThreads", 1).put("outcome", "OK").put("serverAddress", "127.0.0.1").put("serverHostname", "localhost")
                .put("speed", (int) (mbps * 1000)).put("speedAtMeasuredInterval", (int) (mbps * 1000)).put("speedGbps", mbps / 1000)
                .put("speedMbps", Math.round(mbps * 10) / 10.0).put("speedWithUnit", String.format("%.1f Mbps", mbps))
                .put("testDuration", (int) measured[1]).put("timeOfResults", (int) (System.currentTimeMillis() / 1000))
                .put("usageBytes", measured[0]).put("usageGbps", measured[0] / 1e9).put("usageMbps", measured[0] / 1e6)
                .put("usageWithUnit", String.format("%.1f MB", measured[0] / 1e6)).put("wanType", "FTTP").put("warmupBytes", 0)
                .put("warmupTime", 0);
    }

    /** Bytes moved and milliseconds taken by one second of transfer with the speed-test host. */
    private long[] measure(boolean download) throws IOException {
        try (Socket socket = new Socket(InetAddress.getLoopbackAddress(), speedTest.port())) {
            socket.setSendBufferSize(65536);
            OutputStream out = socket.getOutputStream();
            out.write(((download ? "GET /download" : "POST /upload") + " HTTP/1.1\r\nHost: hub\r\n\r\n").getBytes(StandardCharsets.US_ASCII));
            InputStream in = socket.getInputStream();
            byte[] buffer = new byte[16384];
            long bytes = 0;
            long start = System.currentTimeMillis();
            while (System.currentTimeMillis() - start < 1000) {
                if (download) {
                    int n = in.read(buffer);
                    if (n < 0) {
                        break;
                    }
                    bytes += n;
                } else {
                    out.write(buffer);
                    bytes += buffer.length;
                }
            }
            return new long[] {bytes, System.currentTimeMillis() - start};
        }
    }

    private static JSONObject data(String field, Object value) throws JSONException {
        return new JSONObject().put("data", new JSONObject().put(field, value));
    }

    private static JSONObject error(String type, String message) throws JSONException {
        return new JSONObject().put("data", JSONObject.NULL).put("errors",
                new JSONArray().put(new JSONObject().put("message", message).put("errorType", type)));
    }
}
