/*
 * Stand-in for the hub workflow service (https://api.service.example/manageworkflows, Motive behind the Vordel
 * gateway), reached through StubServer: doHubDetails and doHubReboot start a workflow on the line's hub and answer
 * its execution id; checkWorkflowStatus answers the workflow's result (responseCode 3 = done, 1009 = hub offline)
 * once the hub has done it. It holds each line's hub (serial number, address, mode, online, restarts); what a test
 * changes of a hub the next workflow sees. A request without a token the sign-in server issued gets the gateway's
 * "token invalid" error.
 */
package stubs;

import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONException;
import org.json.JSONObject;

public final class WorkflowServer {
    public static final String PATH = "/api.service.example/manageworkflows/";

    /** A line's hub as the workflows reach it. */
    public static final class Hub {
        public volatile boolean online = true;
        public volatile String serialNumber = "+095412+NQ12345678";
        public volatile String ipAddress = "192.168.1.254";
        public volatile String mode = "FIBRE";
        public volatile int restarts;
    }

    public final Map<String, Hub> hubs = new ConcurrentHashMap<>();
    /** The result of each workflow started, by execution id. */
    private final Map<String, JSONObject> results = new ConcurrentHashMap<>();
    private final SignInServer signIn;

    public WorkflowServer(StubServer server, SignInServer signIn) {
        this.signIn = signIn;
        server.handle(PATH, this::workflow);
    }

    public Hub hub(String line) {
        return hubs.computeIfAbsent(line, l -> new Hub());
    }

    private void workflow(HttpExchange exchange) throws IOException {
        String token = exchange.getRequestHeaders().getFirst("Authorization");
        if (token == null || !token.startsWith("Bearer ") || signIn.userOf(token.substring(7).trim()) == null) {
            StubServer.respond(exchange, 401, "{\"error\":\"token_invalid_or_expired\",\"code\":\"MB4-13\"}");
            return;
        }
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        exchange.getRequestBody().transferTo(body);
        try {
            JSONObject request = new JSONObject(body.toString(StandardCharsets.UTF_8)).getJSONObject("Body");
            String name = exchange.getRequestURI().getPath().substring(PATH.length());
            JSONObject answer;
            if (name.equals("checkworkflowstatus")) {
                JSONObject result = results.remove(request.getJSONObject("checkWorkflowStatus").getString("executionId"));
                answer = new JSONObject().put("checkWorkflowStatusResponse", result == null
                        ? new JSONObject().put("stepID", "null")
                        : new JSONObject().put("stepID", "end").put("content", new JSONObject().put("data", result.toString())));
            } else {
                Hub hub = hub(request.getJSONObject(name.equals("dohubdetails") ? "doHubDetails" : "doHubReboot").getString("line"));
                String id = UUID.randomUUID().toString();
                results.put(id, name.equals("dohubdetails") ? details(hub) : reboot(hub));
                answer = new JSONObject().put(name.equals("dohubdetails") ? "doHubDetailsResponse" : "doHubRebootResponse",
                        new JSONObject().put("executionId", id));
            }
            StubServer.respond(exchange, 200, new JSONObject().put("MobileServiceResponse", new JSONObject().put("Body", answer)).toString());
        } catch (JSONException e) {
            StubServer.respond(exchange, 400, "{\"error\":\"" + e.getMessage() + "\",\"code\":\"400\"}");
        }
    }

    private static JSONObject offline() throws JSONException {
        return new JSONObject().put("responseCode", "1009").put("responseMessage", "Device is offline");
    }

    private static JSONObject details(Hub hub) throws JSONException {
        return !hub.online ? offline() : new JSONObject().put("responseCode", "3").put("responseMessage", "SUCCESS")
                .put("hubDetails", new JSONObject().put("Serial Number", hub.serialNumber).put("IpAddress", hub.ipAddress)
                        .put("Operational Mode", hub.mode));
    }

    private static JSONObject reboot(Hub hub) throws JSONException {
        if (!hub.online) {
            return offline();
        }
        hub.restarts++;
        return new JSONObject().put("responseCode", "3").put("responseMessage", "SUCCESS");
    }
}
