/*
 * Picks the onboarding screen array for a page type from a JSON document split by device form,
 * "tablet" or "phone". Most types read a single array. "howtousemybt" merges the new-user and
 * upgrading-user arrays, putting new-user screens first and adding upgrading screens whose title
 * is not yet present. The result is a raw JSONArray of screen objects.
 */
package app.onboarding;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OnboardingJsonParser {

    public JSONArray parseScreens(String pageType, boolean isTablet, String jsonString) throws JSONException {
        // An unrecognised pageType returns this empty array. A malformed jsonString throws
        // JSONException from the constructor below.
        JSONArray screens = new JSONArray();

        JSONObject json = new JSONObject(jsonString);
        String key = isTablet ? "tablet" : "phone";

        switch (pageType) {
            case "onboarding":
                // The walkthrough types read json[key][arrayName], while the last four cases read
                // json[key] directly.
                JSONArray newUserScreens = json.optJSONObject(key).optJSONArray("onboarding_new_user");
                screens = newUserScreens;
                break;
            case "walkthrough":
                JSONArray upgradingUserScreens = json.optJSONObject(key).optJSONArray("onboarding_upgrading_user");
                screens = upgradingUserScreens;
                break;
            case "howtousemybt":
                JSONArray newUserList = json.optJSONObject(key).optJSONArray("onboarding_new_user");
                JSONArray updatingUserList = json.optJSONObject(key).optJSONArray("onboarding_upgrading_user");

                screens = new JSONArray();
                if (newUserList != null && newUserList.length() > 0) {
                    for (int i = 0; i < newUserList.length(); i++) {
                        screens.put(newUserList.get(i));
                    }
                }

                // add upgrading-user screens whose title is not already present
                if (updatingUserList != null && updatingUserList.length() > 0) {
                    // Each title is compared, ignoring case, with everything in screens so far,
                    // including upgrading entries already added. Example: new-user titles Welcome
                    // and Bills plus upgrading titles welcome and Usage give Welcome, Bills,
                    // Usage.
                    for (int i = 0; i < updatingUserList.length(); i++) {
                        JSONObject updateUserObj = updatingUserList.optJSONObject(i);
                        String title = updateUserObj.optString("title");
                        boolean duplicateFound = false;
                        for (int j = 0; j < screens.length(); j++) {
                            String existingTitle = screens.optJSONObject(j).optString("title");
                            if (title.equalsIgnoreCase(existingTitle)) {
                                duplicateFound = true;
                                break;
                            }
                        }
                        if (!duplicateFound) {
                            screens.put(updatingUserList.get(i));
                        }
                    }
                }
                break;
            case "account_manager":
            case "service_manager":
            case "accesscontrol":
            case "moreaccesscontrol":
                // These four types expect json[key] itself to be the array. If it is absent or not
                // an array, optJSONArray yields null and that null is returned.
                screens = json.optJSONArray(key);
                break;
        }
        return screens;
    }
}
