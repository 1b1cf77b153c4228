/*
 * Stand-in for the service status server (https://api.status.example/manageservicestatus/getmsodetails, the
 * service checker's request), reached through StubServer. It holds the major service outages (MSOs) of each
 * account, as the status feed lists them (Product PSTN or BB, Status, StartDate, EstimatedCompletionDate, EndDate,
 * IncidentTitle); an account without any has none. A request without a token the sign-in server issued gets the
 * gateway's "unauthenticated" error. A test may add or clear outages before the app asks.
 */
package stubs;

import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class StatusServer {
    public static final String MSO_DETAILS = "/api.status.example/manageservicestatus/getmsodetails";

    /** The outages by account id. */
    public final Map<String, JSONArray> outages = new ConcurrentHashMap<>();
    /** The account ids asked about, in order. */
    public final List<String> requests = new CopyOnWriteArrayList<>();
    private final SignInServer signIn;

    public StatusServer(StubServer server, SignInServer signIn) {
        this.signIn = signIn;
        server.handle(MSO_DETAILS, this::msoDetails);
    }

    /** Adds an outage of that product (PSTN or BB) and status (Open, In Progress, Closed...) to the account. */
    public JSONObject addOutage(String accountId, String product, String status, String start, String estimatedEnd) throws JSONException {
        JSONObject outage = new JSONObject().put("Product", product).put("Status", status).put("StartDate", start)
                .put("EstimatedCompletionDate", estimatedEnd).put("IncidentTitle", product + " outage");
        outages.computeIfAbsent(accountId, id -> new JSONArray()).put(outage);
        return outage;
    }

    private void msoDetails(HttpExchange exchange) throws IOException {
        String token = exchange.getRequestHeaders().getFirst("Authorization");
        if (token == null || !token.startsWith("Bearer ") || signIn.userOf(token.substring(7).trim()) == null) {
            StubServer.respond(exchange, 401, "{\"error\":\"user_unauthenticated\",\"error_code\":\"401-005\"}");
            return;
        }
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        exchange.getRequestBody().transferTo(body);
        try {
            String accountId = new JSONObject(body.toString(StandardCharsets.UTF_8)).getJSONObject("Body")
                    .getJSONObject("getMSODetails").getString("accountId");
            requests.add(accountId);
            JSONObject result = new JSONObject().put("MSOgetData", outages.getOrDefault(accountId, new JSONArray()));
            StubServer.respond(exchange, 200, new JSONObject().put("Body", new JSONObject().put("getMSODetailsResponse",
                    new JSONObject().put("getMSODetailsResult", result))).toString());
        } catch (JSONException e) {
            StubServer.respond(exchange, 400, "{\"error\":\"invalid_request\",\"error_code\":\"400\"}");
        }
    }
}
