package app.billing.overview;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import app.auth.session.AuthResult;
import app.common.AppConfig;
import dialog.flags.ShownFlag;

import com.bt.btserviceapp.inLife.BTServiceApp;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/** Shared helpers: plain GETs of the app's documents and the flags kept in the default preferences. */
public final class ArticleNavigator {
    private ArticleNavigator() {
    }

    /** GETs a document; the status and body, or null when the server can't be reached. */
    public static AuthResult fetchUrl(String url) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(AppConfig.resolve(url)).openConnection();
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            AuthResult result = new AuthResult();
            result.statusCode = connection.getResponseCode();
            InputStream body = result.statusCode < 400 ? connection.getInputStream() : connection.getErrorStream();
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            if (body != null) {
                byte[] buffer = new byte[8192];
                for (int n; (n = body.read(buffer)) > 0; ) {
                    bytes.write(buffer, 0, n);
                }
                body.close();
            }
            result.rawBody = new String(bytes.toByteArray(), StandardCharsets.UTF_8);
            return result;
        } catch (IOException | RuntimeException e) {
            return null;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    public static SharedPreferences getPreferences() {
        return PreferenceManager.getDefaultSharedPreferences(BTServiceApp.getAppContext());
    }

    public static boolean getBoolean(ShownFlag flag, boolean orElse) {
        return getPreferences().getBoolean(flag.getStringValue(), orElse);
    }

    public static void putBoolean(ShownFlag flag, boolean value) {
        getPreferences().edit().putBoolean(flag.getStringValue(), value).apply();
    }
}
