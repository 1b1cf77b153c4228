/*
 * Stand-in for the API gateway (https://backend.example, ApiRequestManager's base for the CMS's relative
 * endpoints; BillServer answers its bill summaries) and the open-faults service
 * (https://api.service.example/getopenfaults), reached through StubServer. It holds the signed-in customer's
 * data that the home screen reads besides the bills (gateway.json beside this file): the unbilled mobile usage
 * by account key or mobile number (as UsageProcessor reads it) and the account's notices (open orders, faults,
 * MSO, as FaultsFragment reads them). A request without a token the sign-in server issued gets the gateway's
 * "unauthenticated" error. A test may change the data before the app asks.
 */
package stubs;

import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

public final class GatewayServer {
    public static final String BACKEND = "/backend.example/";
    public static final String FAULTS = "/api.service.example/getopenfaults/querycustomersummarytag";
    /** The CMS's endpoint (bill_presenter_config.api_endpoints.get_unbilled_asset_bundle), with the key in the path. */
    private static final Pattern USAGE = Pattern.compile("/backend\\.example/v1/usage/([^/]+)/unbilled");

    /** Unbilled usage by billing account key or mobile number. */
    public final Map<String, JSONObject> usage = new ConcurrentHashMap<>();
    /** The account's notices: the ResponsePayload of the open-faults answer. */
    public volatile JSONObject notices;
    /** The requests answered, "METHOD path", in order. */
    public final List<String> requests = new CopyOnWriteArrayList<>();
    private final SignInServer signIn;

    public GatewayServer(StubServer server, SignInServer signIn) throws IOException, JSONException {
        this.signIn = signIn;
        JSONObject data = new JSONObject(new String(Files.readAllBytes(Paths.get("stubs/servers/stubs/gateway.json")),
                StandardCharsets.UTF_8));
        JSONObject usages = data.getJSONObject("usage");
        for (Iterator<String> keys = usages.keys(); keys.hasNext(); ) {
            String key = keys.next();
            // the next bill is always twelve days away
            usage.put(key, usages.getJSONObject(key).put("nextBillingDate", LocalDate.now().plusDays(12) + "T00:00:00"));
        }
        notices = data.getJSONObject("notices");
        server.handle(BACKEND, this::backend);
        server.handle(FAULTS, this::faults);
    }

    private boolean signedIn(HttpExchange exchange) throws IOException {
        String token = exchange.getRequestHeaders().getFirst("Authorization");
        if (token == null || !token.startsWith("Bearer ") || signIn.userOf(token.substring(7).trim()) == null) {
            StubServer.respond(exchange, 401, "{\"error\":\"user_unauthenticated\",\"code\":\"401-005\"}");
            return false;
        }
        return true;
    }

    private void backend(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        requests.add(exchange.getRequestMethod() + " " + path);
        if (!signedIn(exchange)) {
            return;
        }
        Matcher unbilled = USAGE.matcher(path);
        JSONObject answer = unbilled.matches() ? usage.get(unbilled.group(1)) : null;
        if (answer == null) {
            StubServer.respond(exchange, 404, "{\"code\":\"404\",\"message\":\"No data for " + path + "\"}");
        } else {
            StubServer.respond(exchange, 200, answer.toString());
        }
    }

    private void faults(HttpExchange exchange) throws IOException {
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        exchange.getRequestBody().transferTo(body);
        requests.add(exchange.getRequestMethod() + " " + exchange.getRequestURI().getPath() + " " + body.toString(StandardCharsets.UTF_8));
        if (!signedIn(exchange)) {
            return;
        }
        try {
            JSONObject answer = new JSONObject().put("Body", new JSONObject().put("queryCustomerSummaryTagResponse",
                    new JSONObject().put("ResponsePayload", notices)));
            StubServer.respond(exchange, 200, answer.toString());
        } catch (JSONException e) {
            StubServer.respond(exchange, 500, "{}");
        }
    }
}
