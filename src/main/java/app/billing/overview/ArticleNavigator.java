package app.billing.overview;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.Window;
import android.webkit.CookieManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import app.auth.session.AuthResult;
import app.common.AppConfig;
import app.help.HelpArticleFaqFragment;
import app.help.contact.article.HelpArticle;
import app.solranor.PermissionRequestListener;
import app.solranor.ScreenType;
import dialog.flags.ShownFlag;

import com.bt.btserviceapp.R;
import com.bt.btserviceapp.inLife.BTServiceApp;
import com.bt.btserviceapp.navigation.NavigationActivity;

import org.json.JSONArray;
import org.json.JSONObject;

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

    /** A message with OK and Cancel (ok_button, cancel_button); both close it unless the caller sets them. */
    public static Dialog createDialog(String title, String message, Context context) {
        return messageDialog(context, title, message, R.string.ok_button, R.string.myh_cancel, 0);
    }

    /** An alert the user closes with OK (ok_button). */
    public static Dialog createAlertDialog(String title, String message, Context context) {
        return messageDialog(context, title, message, R.string.ok_button, 0, 0);
    }

    public static Dialog createInfoDialog(String title, String message, Context context) {
        return createDialog(title, message, context);
    }

    /** The web sign-in's "invalid request" error; the caller sets what its button (btn_two) does. */
    public static Dialog createInvalidRequestDialog(Context context) {
        return messageDialog(context, context.getString(R.string.error_retry_later_dialog_title),
                context.getString(R.string.error_dialog_message), 0, 0, R.string.error_dialog_button);
    }

    /** An error the user may try again; the caller sets what its button (btn_two) does. */
    public static Dialog createRetryDialog(Context context) {
        return messageDialog(context, context.getString(R.string.error_retry_later_dialog_title),
                context.getString(R.string.error_dialog_message), 0, 0, R.string.myh_try_again);
    }

    /** An error that ends the screen; the caller sets what its button (btn_two) does. */
    public static Dialog createFinishDialog(Context context) {
        return messageDialog(context, context.getString(R.string.error_retry_later_dialog_title),
                context.getString(R.string.error_retry_later_dialog_message), 0, 0, R.string.error_retry_later_dialog_button);
    }

    public static Dialog createDialog(Context context) {
        return createFinishDialog(context);
    }

    /** The session has ended: the user is signed out and the web sign-in starts. */
    public static void handleNotAuthenticated(Activity activity, Context context) {
        BTServiceApp.getSecurityStatus().logOut(activity);
    }

    /** Asks for permissions, after a message that says why. */
    public static void requestPermissions(Activity activity, String[] permissions, String message, int requestCode) {
        new AlertDialog.Builder(activity)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, new PermissionRequestListener(activity, permissions, requestCode))
                .show();
    }

    /** Downloads a file of the app's sites, with the web pages' cookies, into Downloads; the system notifies when it's done. */
    public static void downloadFile(Context context, String url, String fileName) {
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(AppConfig.resolve(url)));
        String cookie = CookieManager.getInstance().getCookie(url);
        if (cookie != null) {
            request.addRequestHeader("Cookie", cookie);
        }
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, fileName);
        ((DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE)).enqueue(request);
    }

    /** The app's message dialog with the buttons whose texts are given (0: no such button). */
    private static Dialog messageDialog(Context context, String title, String message, int ok, int cancel, int two) {
        Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_message);
        TextView titleView = dialog.findViewById(R.id.dialog_title);
        titleView.setText(title);
        titleView.setVisibility(title == null || title.isEmpty() ? View.GONE : View.VISIBLE);
        ((TextView) dialog.findViewById(R.id.description)).setText(message);
        int[] buttons = {R.id.ok_button, ok, R.id.cancel_button, cancel, R.id.btn_two, two};
        for (int i = 0; i < buttons.length; i += 2) {
            Button button = dialog.findViewById(buttons[i]);
            button.setVisibility(buttons[i + 1] == 0 ? View.GONE : View.VISIBLE);
            if (buttons[i + 1] != 0) {
                button.setText(buttons[i + 1]);
            }
            button.setOnClickListener(view -> dialog.dismiss());
        }
        return dialog;
    }

    /** Whether an invoice of the bill summary is a credit note. */
    public static boolean hasCreditNote(JSONObject invoice) {
        return "VAT CREDIT NOTE".equalsIgnoreCase(invoice.optString("frequency"));
    }

    /** Whether an invoice of the bill summary totals nothing. */
    public static boolean isBillAmountZero(JSONObject invoice) {
        JSONObject total = invoice.optJSONObject("total");
        return total != null && total.optDouble("amount", -1) == 0;
    }

    /** A list of a server's reply, where a single object may stand for a list of one; null for anything else. */
    public static JSONArray toJsonArray(Object value) {
        if (value instanceof JSONArray) {
            return (JSONArray) value;
        }
        return value instanceof JSONObject ? new JSONArray().put(value) : null;
    }

    // Help screens
    /** Opens the FAQ page of a help article (a product or topic card of the help screen, or a deep link to it). */
    public static void navigate(HelpArticle article, FragmentActivity activity) {
        Bundle arguments = new Bundle();
        arguments.putString(activity.getString(R.string.help_article_key), article.getTitle());
        HelpArticleFaqFragment fragment = new HelpArticleFaqFragment();
        fragment.setArguments(arguments);
        ((NavigationActivity) activity).showFragment(null, fragment, ScreenType.HELP_FAQ, null);
    }

    // The package pages
    /** Whether this is a UK phone number: 10 or 11 digits from a 0, spaces aside. */
    public static boolean isValidPhoneNumber(String number) {
        return number != null && number.replace(" ", "").matches("0\\d{9,10}");
    }

    public static <T> java.util.ArrayList<T> toArrayList(java.util.List<T> list) {
        return new java.util.ArrayList<>(list);
    }

    /** A date as the package pages write it: 5 June 2024. */
    public static String formatDate(org.threeten.bp.LocalDate date) {
        return date.format(org.threeten.bp.format.DateTimeFormatter.ofPattern("d MMMM yyyy", java.util.Locale.UK));
    }
}
