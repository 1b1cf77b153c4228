package bt.com.advancedauthentication;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

/**
 * The HTTP client the library's tasks share, and the session value (SAF cookie) that the token claim sends.
 */
public final class Requests {
    static OkHttpClient client;
    private static String sessionValue;

    public static void setSessionValue(String value) {
        sessionValue = value;
    }

    static String getSessionValue() {
        return sessionValue;
    }

    static synchronized OkHttpClient getClient() {
        if (client == null) {
            int timeout = new Config().getRequestTimeout();
            client = new OkHttpClient.Builder()
                    .connectTimeout(timeout, TimeUnit.MILLISECONDS)
                    .readTimeout(timeout, TimeUnit.MILLISECONDS)
                    .build();
        }
        return client;
    }
}
