package app.billing.parser;

import org.json.JSONObject;

/** Reads the signed-in customer's profile (the OneID assets) into the session. */
public interface AccountSource {
    /**
     * Each method reads its own part of a profile JSON object into the session.
     */
    void parseAccountDetails(JSONObject jsonObject);

    void parseBillingAccounts(JSONObject jsonObject);
}
