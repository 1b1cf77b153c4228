/*
 * Parses content JSON into the file version, invalid-character regex, redirect error messages and
 * per-environment login URLs, which the getters then serve. Any version that is missing or
 * unparseable counts as 0, and on a tie the cached copy wins over the bundled asset.
 * updateConfigFile runs later in the background and replaces both the preference cache and the
 * in-memory content only when the remote version is strictly higher than the current one.
 */
package bt.com.advancedauthentication;

import android.content.Context;

import androidx.annotation.NonNull;

import app.common.AppConfig;

import bt.com.advancedauthentication.response.BaseResponse;
import bt.com.advancedauthentication.response.ErrorResponse;
import bt.com.advancedauthentication.response.ErrorType;
import bt.com.advancedauthentication.response.FailResponse;
import bt.com.advancedauthentication.response.SuccessResponse;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds the authentication content config, taken from whichever of the cached
 * and the bundled JSON file has the higher file version.
 */
public class ContentFileManager {
    private static final String redirectURLErrorMessagesKey = "redirectUrlErrorMessages";

    private static final String loginUrlsKey = "loginUrls";
    private static final String fileVersionKey = "fileVersion";
    private static final String invalidCharacterRegex = "invalidCharacterRegex";

    private final String TAG = this.getClass().getName();
    private final Context mContext;
    /**
     * Version of the content last applied by setContent; 0 when the JSON had no fileVersion.
     */
    private int fileVersion;

    private String regex;

    private JSONObject redirectURLErrorMessages;
    private JSONObject loginURLs;

    private SharedPreferencesManager sharedPreferencesManager;

    public ContentFileManager(@NonNull Context ctx) {
        mContext = ctx;

        sharedPreferencesManager = new SharedPreferencesManager(ctx);
        String appConfig = sharedPreferencesManager.getAppConfig();

        // With a cached version 3 and an asset version 5 the asset is cached and applied; with 5
        // and 5 the cached JSON is kept.
        int oldVersion = getConfigVersion(appConfig);

        String localFileConfig = getConfigFromLocalFile();

        int newLocalFileVersion = getConfigVersion(localFileConfig);

        if (newLocalFileVersion > oldVersion) {
            LogUtil.d(TAG, "Local CMS version is greater than cached version.");
            sharedPreferencesManager.setAppConfig(localFileConfig);
            setContent(localFileConfig);
        } else {
            LogUtil.d(TAG, "Cached CMS version is greater than or equal to local version.");
            setContent(appConfig);
        }
    }

    /**
     * Builds content straight from the given JSON without reading or writing the preference cache.
     */
    private ContentFileManager(@NonNull Context ctx, @NonNull String json) {
        mContext = ctx;
        setContent(json);
    }

    private String getConfigFromLocalFile() {
        StringBuilder strBuilder = new StringBuilder();
        try {
            InputStream inputStream = mContext.getAssets().open("advanced-auth-config.json");

            InputStreamReader inputStreamReader = new InputStreamReader(inputStream);
            BufferedReader reader = new BufferedReader(inputStreamReader);

            // Lines are joined without separators, which JSON parsing tolerates; after an
            // IOException the partial text read so far is returned.
            String line = reader.readLine();
            while (line != null) {
                strBuilder.append(line);
                line = reader.readLine();
            }
        } catch (IOException e) {
            LogUtil.e(TAG, "IOException getJSONFromLocalFile" + e);
        }

        return strBuilder.toString();
        }

    private int getConfigVersion(String json) {
        // A null cache entry, invalid JSON or a missing fileVersion all yield 0, so any valid
        // versioned file beats them.
        if (json == null) {
            return 0;
        }
        try {
            return new JSONObject(json).getInt(fileVersionKey);
        } catch (JSONException e) {
            e.printStackTrace();
            return 0;
        }
    }

    public int getFileVersion() {
        return fileVersion;
    }

    public String getInvalidCharacterRegex() {
        // Non ASCII characters. Character Range [^\x00-\x7F]
        if (regex == null || regex.equals("")) {
            return "[^\\x00-\\x7F]";
        } else {
            return regex;
        }
    }

    public String getLoginURLForApp(String appName) {
        String url = null;

        try {
            // Looks up loginUrls, then the environment key, then the app name and resolves the
            // result through AppConfig; any missing level leaves the URL null.
            url = AppConfig.resolve(loginURLs.getJSONObject(new Config().getEnvironmentJsonKey()).getString(appName));
        } catch (JSONException e) {

        }
        return url;
    }

    public JSONObject getRedirectURLErrorMessages() {
        return redirectURLErrorMessages;
    }

    /**
     * Fields are assigned in order, so JSON without loginUrls still updates version, regex and
     * messages but keeps the old login URLs; unparseable JSON changes nothing.
     */
    public void setContent(String json) {
        try {
            JSONObject jsonObject = new JSONObject(json);
            fileVersion = jsonObject.optInt(fileVersionKey);
            // A missing regex is stored as null, which getInvalidCharacterRegex turns into the
            // non-ASCII default.
            regex = jsonObject.optString(invalidCharacterRegex, null);
            JSONObject messages = jsonObject.optJSONObject(redirectURLErrorMessagesKey);
            // An absent messages object becomes an empty one, so getRedirectURLErrorMessages
            // returns a non-null object after any successful parse.
            redirectURLErrorMessages = messages != null ? messages : new JSONObject();
            loginURLs = jsonObject.getJSONObject(loginUrlsKey);
        } catch (JSONException ignored) { }
    }

    /**
     * The request runs asynchronously; a remote version equal to the current one, e.g. 5 and 5, is
     * ignored, while 6 is cached and applied.
     */
    public void updateConfigFile() {
        AuthenticationConfigTask authenticationConfigTask = new AuthenticationConfigTask();
        authenticationConfigTask.enqueue(mContext, baseResponse -> {
            SynchronousResponse<String> result = authenticationConfigTask.handleResponse(baseResponse);
            if (result.success()) {
                String newJson = result.getOnSuccessResponse();
                int newFileVersion = getConfigVersion(newJson);
                if (newFileVersion > getFileVersion()) {
                    LogUtil.d(TAG, "Remote CMS version is greater than currently set CMS version");
                    sharedPreferencesManager.setAppConfig(result.getOnSuccessResponse());
                    this.setContent(newJson);
                }
            }
        });
    }

    public static class AuthenticationConfigTask extends NetworkTask<String> {

        /**
         * Private constructor, so only ContentFileManager creates this task.
         */
        private AuthenticationConfigTask() {}

        @Override
        public Call getRequest() {
            return authenticationConfigRequest();
        }

        @Override
        public boolean requiresAuthentication() {
            return false;
        }

        /**
         * A success with a body yields that body; a success without one or a FailResponse yields
         * InvalidResponse; any other response is treated as an ErrorResponse and its error type is
         * passed through.
         */
        public SynchronousResponse<String> handleResponse(BaseResponse response) {
            if (response instanceof SuccessResponse) {
                String body = ((SuccessResponse) response).getBody();

                if (body == null) {
                    return new SynchronousResponse<>(ErrorType.InvalidResponse);
                } else {
                    return new SynchronousResponse<>(body);
                }
            } else if (response instanceof FailResponse) {
                return new SynchronousResponse<>(ErrorType.InvalidResponse);
            } else {
                ErrorResponse errorResponse = (ErrorResponse) response;
                return new SynchronousResponse<>(errorResponse.getErrorType());
            }
        }
    }
}
