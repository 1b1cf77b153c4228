/*
 * Stand-in for the OneID assets service behind the Vordel gateway
 * (https://api.provider.example/manageoneidassets/queryoneidassets, reached through StubServer): it answers the
 * profile POST that UserProfileFragment sends with the customer it holds (profile.json beside this file: one
 * customer, two billing accounts, in the shape AccountParser reads). A request without a bearer token gets the
 * gateway's "unauthenticated" error. The sign-in server's second user (known by the request's token) gets the same
 * profile with the status "PENDING": a BT ID not active yet. A test may change the profile before the app asks.
 */
package stubs;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.json.JSONException;
import org.json.JSONObject;

public final class ProfileServer {
    public static final String PATH = "/api.provider.example/manageoneidassets/queryoneidassets";

    public String profile;
    /** The body of the last profile request, as the app sent it. */
    public String lastRequest;

    public ProfileServer(StubServer server, SignInServer signIn) throws IOException {
        profile = new String(Files.readAllBytes(Paths.get("stubs/servers/stubs/profile.json")), StandardCharsets.UTF_8);
        server.handle(PATH, exchange -> {
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            exchange.getRequestBody().transferTo(body);
            lastRequest = body.toString(StandardCharsets.UTF_8);
            String token = exchange.getRequestHeaders().getFirst("Authorization");
            if (token == null || token.trim().equals("Bearer")) {
                StubServer.respond(exchange, 401, "{\"error\":\"user_unauthenticated\",\"code\":\"401-005\"}");
            } else if (!"POST".equals(exchange.getRequestMethod()) || !lastRequest.contains("\"queryOneIdAssets\"")) {
                StubServer.respond(exchange, 400, "{\"error\":\"Invalid request\",\"code\":\"400\"}");
            } else if (SignInServer.PENDING_USER.equals(signIn.userOf(token.substring(token.indexOf(' ') + 1).trim()))) {
                try {
                    JSONObject pending = new JSONObject(profile);
                    pending.getJSONObject("Body").getJSONObject("queryOneIdAssetsResponse")
                            .getJSONObject("ResponsePayload").put("status", "PENDING");
                    StubServer.respond(exchange, 200, pending.toString());
                } catch (JSONException e) {
                    throw new IOException(e);
                }
            } else {
                StubServer.respond(exchange, 200, profile);
            }
        });
    }
}
