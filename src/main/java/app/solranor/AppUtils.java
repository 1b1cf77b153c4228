package app.solranor;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.biometric.BiometricManager;

import app.broadband.product.Product;
import app.broadband.product.ProductType;
import app.broadband.status.AppSession;
import app.broadband.status.BroadbandAccount;
import app.cms.model.CmsProductEntry;
import app.halo.targeting.CardsResponse;
import app.products.overview.BroadbandPackageType;
import app.splash.PollState;
import app.tracking.AnalyticsTracker;
import app.tracking.BaseTracker;
import app.tracking.ErrorEvent;
import bt.com.advancedauthentication.Utils;

import com.bt.btserviceapp.R;
import com.bt.btserviceapp.content.ContentManager;
import com.bt.btserviceapp.inLife.BTServiceApp;
import com.bt.btserviceapp.login.TwoStateAuthActivity;
import com.google.gson.Gson;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Scanner;
import java.util.UUID;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/** The app's shared helpers: preferences, the encrypted store, assets, dates and device checks. */
public final class AppUtils {
    /** Planned outages by screen guid, loaded at launch from the outages config. */
    public static HashMap<String, PollState> maintenanceCache = new HashMap<>();

    private static final String SECURE_PREFERENCES = "secure_values";
    private static final String SECURE_KEY_ALIAS = "app_secure_values";
    /**
     * XXX takes an offset such as +01:00 or Z.
     */
    private static final String OUTAGE_DATE_FORMAT = "yyyy-MM-dd'T'HH:mm:ssXXX";

    private AppUtils() {
    }

    private static SharedPreferences plainPreferences() {
        return PreferenceManager.getDefaultSharedPreferences(BTServiceApp.getAppContext());
    }

    private static SharedPreferences securePreferences() {
        return BTServiceApp.getAppContext().getSharedPreferences(SECURE_PREFERENCES, Context.MODE_PRIVATE);
    }

    /** A value kept in plain preferences, or "" when there is none. */
    public static String getValue(String key) {
        return plainPreferences().getString(key, "");
    }

    public static void removeValue(String key) {
        plainPreferences().edit().remove(key).apply();
    }

    /** A value kept encrypted with the device keystore's key, or "" when there is none or it can't be read. */
    public static String getSecureValue(String key) {
        // null tells a missing key apart from a stored value.
        String stored = securePreferences().getString(key, null);
        if (stored == null) {
            return "";
        }
        try {
            // The layout is one length byte, the IV, then the ciphertext with its 16-byte GCM tag.
            // For example, a 12-byte IV and a 5-byte value give 1 + 12 + 21 = 34 bytes before
            // Base64.
            ByteBuffer data = ByteBuffer.wrap(Base64.decode(stored, Base64.NO_WRAP));
            // The length byte is signed: a negative value throws, and that is caught below.
            byte[] iv = new byte[data.get()];
            data.get(iv);
            byte[] encrypted = new byte[data.remaining()];
            data.get(encrypted);
            Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
            // The 128-bit tag must match the one written when encrypting, which is GCM's default
            // tag length.
            cipher.init(Cipher.DECRYPT_MODE, secureKey(), new GCMParameterSpec(128, iv));
            return new String(cipher.doFinal(encrypted), StandardCharsets.UTF_8);
        } catch (GeneralSecurityException | IOException | RuntimeException e) {
            return "";
        }
    }

    /** Keeps a value encrypted; false when the keystore can't encrypt it. */
    public static boolean storeEncrypted(String value, String key) {
        try {
            Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
            // No IV is given, so the cipher picks a fresh one each time. It is stored with the
            // value.
            cipher.init(Cipher.ENCRYPT_MODE, secureKey());
            byte[] iv = cipher.getIV();
            byte[] encrypted = cipher.doFinal(value.getBytes(StandardCharsets.UTF_8));
            ByteBuffer data = ByteBuffer.allocate(1 + iv.length + encrypted.length);
            data.put((byte) iv.length).put(iv).put(encrypted);
            // apply() writes in the background; true is returned before the value reaches disk.
            securePreferences().edit().putString(key, Base64.encodeToString(data.array(), Base64.NO_WRAP)).apply();
            return true;
        } catch (GeneralSecurityException | IOException | RuntimeException e) {
            return false;
        }
    }

    public static void removeSecureValue(String key) {
        securePreferences().edit().remove(key).apply();
    }

    /** The key in the device keystore; where there is no Android keystore (the JVM), a key kept in private preferences. */
    private static SecretKey secureKey() throws GeneralSecurityException, IOException {
        KeyStore keyStore;
        try {
            // "AndroidKeyStore" exists only on Android. Elsewhere the exception leads to the key
            // kept in preferences.
            keyStore = KeyStore.getInstance("AndroidKeyStore");
        } catch (KeyStoreException e) {
            SharedPreferences preferences = BTServiceApp.getAppContext().getSharedPreferences(SECURE_KEY_ALIAS, Context.MODE_PRIVATE);
            String key = preferences.getString(SECURE_KEY_ALIAS, null);
            if (key == null) {
                KeyGenerator generator = KeyGenerator.getInstance("AES");
                generator.init(256);
                key = Base64.encodeToString(generator.generateKey().getEncoded(), Base64.NO_WRAP);
                // commit() is synchronous, so the key is on disk before any value is encrypted
                // with it.
                preferences.edit().putString(SECURE_KEY_ALIAS, key).commit();
            }
            return new SecretKeySpec(Base64.decode(key, Base64.NO_WRAP), "AES");
        }
        // The Android keystore must be loaded before use, and it takes no stream or password.
        keyStore.load(null);
        // The key under the alias is reused, because a new key would make every stored value
        // unreadable.
        if (keyStore.containsAlias(SECURE_KEY_ALIAS)) {
            return (SecretKey) keyStore.getKey(SECURE_KEY_ALIAS, null);
        }
        KeyGenerator generator = KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES, "AndroidKeyStore");
        generator.init(new KeyGenParameterSpec.Builder(SECURE_KEY_ALIAS,
                KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT)
                .setBlockModes(KeyProperties.BLOCK_MODE_GCM)
                .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_NONE)
                .build());
        return generator.generateKey();
    }

    /** Whether the device can sign in with a fingerprint or another strong-enough biometric. */
    public static boolean isFingerprintAvailable(Context context) {
        return BiometricManager.from(context).canAuthenticate(BiometricManager.Authenticators.BIOMETRIC_WEAK)
                == BiometricManager.BIOMETRIC_SUCCESS;
    }

    /** Reports that the root warning is shown on this device. */
    public static void onRootedDeviceDetected() {
        new BaseTracker().trackState(new ErrorEvent(new ErrorEvent.Builder("rooteddevice")));
    }

    /** The text of a file bundled in assets. */
    public static String readJsonFile(String fileName) throws IOException {
        try (InputStream input = BTServiceApp.getAppContext().getAssets().open(fileName);
             Scanner scanner = new Scanner(input, "UTF-8")) {
            // "\\A" matches only the start of input, so one token holds the whole file. An empty
            // file gives "".
            return scanner.useDelimiter("\\A").hasNext() ? scanner.next() : "";
        }
    }

    /** The id of a drawable named by content, or 0 when the app has none of that name. */
    public static int getDrawableId(String name) {
        Context context = BTServiceApp.getAppContext();
        return context.getResources().getIdentifier(name, "drawable", context.getPackageName());
    }

    /** An outage date of the outages config, in milliseconds since the epoch. */
    public static long parseDate(String date) throws ParseException {
        // A new format is made on each call because SimpleDateFormat is not thread-safe. A text
        // that doesn't match throws ParseException.
        return new SimpleDateFormat(OUTAGE_DATE_FORMAT, Locale.UK).parse(date).getTime();
    }

    /** Whether the current account has a product of one of these CMS content groups. */
    public static boolean hasMatchingServiceItem(List<String> groups) {
        BroadbandAccount account = AppSession.getInstance().getCurrentBroadband();
        if (account == null) {
            return false;
        }
        // An empty list of groups gives false. Each group's codes are looked up afresh.
        for (String group : groups) {
            List<String> productCodes = getContentGroupItems(group);
            for (Product product : account.products) {
                if (productCodes.contains(product.productCode)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** The id of this installation, sent as the udid of the app's requests. */
    public static String getInstallationId() {
        return Utils.getDeviceID(BTServiceApp.getAppContext());
    }

    /** A CMS guid in its one written form, as screens are tagged with it. */
    public static UUID parseGuid(String guid) {
        // A malformed guid throws IllegalArgumentException.
        return UUID.fromString(guid);
    }

    /** The product codes of a CMS content group (bt_products_and_services_info, by its guid); empty when the CMS has none. */
    public static List<String> getContentGroupItems(String guid) {
        ContentManager manager = ContentManager.getInstance();
        if (manager.productsAndServices == null) {
            // The products info is parsed on first use only.
            manager.parseProductsInfo();
        }
        for (CmsProductEntry entry : manager.productsAndServices) {
            // The guid is compared ignoring case. The first matching entry with sCodes wins, and a
            // copy is returned so callers may change it.
            if (guid.equalsIgnoreCase(entry.getUuid()) && entry.getScodes() != null) {
                return new ArrayList<>(entry.getScodes());
            }
        }
        return new ArrayList<>();
    }

    /** Whether the app runs with its tablet layouts. */
    public static boolean isTablet(Context context) {
        return context.getResources().getBoolean(R.bool.isTablet);
    }

    /** Whether the app runs with its tablet layouts. */
    public static boolean isTabletDevice() {
        return BTServiceApp.getAppContext().getResources().getBoolean(R.bool.isTablet);
    }

    /** A time in milliseconds since the epoch, in the pattern given. */
    public static String formatDate(long millis, String pattern) {
        return new SimpleDateFormat(pattern, Locale.UK).format(new Date(millis));
    }

    /** Starts the web sign-in (TwoStateAuthActivity) with the extras given, in place of the calling screen. */
    public static void launchAuthScreen(Activity activity, Bundle bundle) {
        Intent intent = new Intent(activity, TwoStateAuthActivity.class);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        // CLEAR_TOP removes the activities above an existing sign-in screen. finish() keeps the
        // caller off the back stack.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(intent);
        activity.finish();
    }

    /** Forgets the signed-in user's PIN, so that the next start signs in on the web again. */
    public static void clearSessionData() {
        // Both stores are cleared, since the PIN may be kept in either.
        removeSecureValue("LoginPIN");
        removeValue("LoginPIN");
    }

    /** The deep link the screen was started with (the splash forwards it), or null. */
    public static String getDeepLinkUri(Intent intent) {
        return intent.getStringExtra(BTServiceApp.getAppContext().getString(R.string.deep_linking_key));
    }

    /** The page shown in place of a screen during its planned outage: the outage's header and body. */
    public static View inflateMaintenanceView(LayoutInflater inflater, ViewGroup container, PollState outage) {
        View view = inflater.inflate(R.layout.fragment_early_life, container, false);
        ((TextView) view.findViewById(R.id.textTitle)).setText(outage.label);
        ((TextView) view.findViewById(R.id.textMessage)).setText(outage.detail);
        return view;
    }

    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = manager == null ? null : manager.getActiveNetworkInfo();
        return network != null && network.isConnected();
    }

    /** The CMS content cards (content_cards): the home screen's carousel and the landing pages they open. */
    public static CardsResponse loadContentCards() {
        org.json.JSONObject cards = ContentManager.appConfig == null ? null : ContentManager.appConfig.optJSONObject("content_cards");
        // With no content_cards config, both card lists come back empty rather than null.
        return new Gson().fromJson(cards == null ? "{\"standard_cards\":[],\"complete_wifi_cards\":[]}" : cards.toString(),
                CardsResponse.class);
    }

    /** Whether the device has a biometric sensor, with a biometric enrolled or still to enrol. */
    public static boolean isBiometricAvailableOrEnrolling(Context context) {
        int status = BiometricManager.from(context).canAuthenticate(BiometricManager.Authenticators.BIOMETRIC_WEAK);
        return status == BiometricManager.BIOMETRIC_SUCCESS || status == BiometricManager.BIOMETRIC_ERROR_NONE_ENROLLED;
    }

    public static void trackEvent(String tag) {
        AnalyticsTracker.Tracker.trackAction(tag);
    }

    /** The screens of the CMS menu items, by their guid; OTHER for an item that opens none of them. */
    private static final HashMap<String, ScreenType> PAGES = new HashMap<>();

    static {
        // Keys must be lower case, because pageForId lowers the guid it looks up.
        PAGES.put("38e41d1f-c0d3-406a-8ff8-b685c0024340", ScreenType.MY_HOME_WIFI);
        PAGES.put("38e41d1f-c0d3-406a-8ff8-b685c0024341", ScreenType.RESTART_HUB);
        PAGES.put("29e80123-3936-4e67-835f-997c83e23a5b", ScreenType.SPEED_TEST);
        PAGES.put("ca5d957d-02af-402b-9f88-9f2f8c14ecbb", ScreenType.SERVICE_STATUS);
        PAGES.put("a62d119b-03cb-460b-9cc1-26e180727918", ScreenType.TRACK_FAULT);
        PAGES.put("e7bea43f-5035-4a67-8c90-015823d6ecc6", ScreenType.BIOMETRIC_SETUP);
        PAGES.put("5c0e5cf2-6a1e-4b8e-9d0a-2f4c1d9e7a01", ScreenType.VIEW_MY_BILL);
        PAGES.put("5c0e5cf2-6a1e-4b8e-9d0a-2f4c1d9e7a02", ScreenType.CONTACT_US);
        PAGES.put("5c0e5cf2-6a1e-4b8e-9d0a-2f4c1d9e7a03", ScreenType.SEE_ALL_HELP);
        PAGES.put("5c0e5cf2-6a1e-4b8e-9d0a-2f4c1d9e7a04", ScreenType.ABOUT_APP);
        PAGES.put("5c0e5cf2-6a1e-4b8e-9d0a-2f4c1d9e7a05", ScreenType.FEEDBACK);
        PAGES.put("5c0e5cf2-6a1e-4b8e-9d0a-2f4c1d9e7a06", ScreenType.MORE_APPS);
    }

    public static ScreenType pageForId(String guid) {
        // An upper-case guid still matches. null and unknown guids give OTHER.
        ScreenType page = guid == null ? null : PAGES.get(guid.toLowerCase(Locale.UK));
        return page == null ? ScreenType.OTHER : page;
    }

    /** The service whose notices and status are asked for: the current service line, else the account. */
    public static String findPromoTarget() {
        AppSession session = AppSession.getInstance();
        // The section's title is preferred, then the account's title. The result is null with no
        // section title and no account.
        return session.section != null && session.section.title != null ? session.section.title
                : session.getCurrentBroadband() == null ? null : session.getCurrentBroadband().title;
    }

    /** Whether the current account has a single product. */
    public static boolean isSingleServiceAccount() {
        BroadbandAccount account = AppSession.getInstance().getCurrentBroadband();
        return account != null && account.products != null && account.products.size() == 1;
    }

    /** Whether the signed-in user has more than one account. */
    public static boolean isAccountLinked() {
        ArrayList<BroadbandAccount> accounts = AppSession.getInstance().accounts;
        return accounts != null && accounts.size() > 1;
    }

    /** An amount of data in bytes, in GB (or MB under a GB), with two decimals when a scale is given. */
    public static String formatBytes(double bytes, int scale) {
        double gigabyte = 1024d * 1024d * 1024d;
        String decimals = scale > 0 ? "%.2f" : "%.0f";
        // Sizes are 1024-based. For example, 1.5 GiB with scale 2 gives "1.50GB", and 512 MiB
        // gives "512MB". The MB branch is always whole, whatever the scale.
        return bytes >= gigabyte ? String.format(Locale.UK, decimals + "GB", bytes / gigabyte)
                : String.format(Locale.UK, "%.0fMB", bytes / (1024d * 1024d));
    }

    /** The share of a total, in percent; 0 of a total of 0. */
    public static long percentageOf(long part, long total) {
        // The result is truncated: 25 of 200 gives 12, and 1 of 3 gives 33. A negative total also
        // gives 0.
        return total <= 0 ? 0 : part * 100 / total;
    }

    /** A call duration in seconds, in whole minutes; 0 when there is none. */
    public static long parseDurationMinutes(String seconds) {
        if (seconds == null || seconds.trim().isEmpty()) {
            return 0;
        }
        // The minutes are truncated, so "125" gives 2. Text that isn't a number throws
        // NumberFormatException.
        return (long) (Double.parseDouble(seconds.trim()) / 60);
    }

    // the speed test's helpers
    /** A speed in Mbps of 1024 and more, as Gb with one decimal place. */
    public static String formatMegabits(double megabits) {
        // For example, 1536 gives "1.5Gb".
        return String.format(Locale.UK, "%.1fGb", megabits / 1024);
    }

    /** Whether the main screen is there to show a dialog on. */
    public static boolean isNavigationReady(Activity activity) {
        return activity != null && !activity.isFinishing();
    }

    /** After a hub test that passed, the home line is known to be connected. */
    public static void updateHomeNetworkStatus() {
        BroadbandAccount account = AppSession.getInstance().getCurrentBroadband();
        if (account != null && account.lineInfo != null) {
            // The flag is set in place on the session's LineInfo, so every reader of that account
            // sees it.
            account.lineInfo.connected = true;
        }
    }

    // Help screens: the current account's services
    /** The current account's home broadband: fixed, 4G home broadband, both or none. */
    public static BroadbandPackageType getHomeBroadbandType() {
        BroadbandAccount account = AppSession.getInstance().getCurrentBroadband();
        return account == null ? BroadbandPackageType.NO_BROADBAND_PACKAGE : account.connectionType;
    }

    /** Whether the current account has broadband. */
    public static boolean hasBroadbandService() {
        BroadbandAccount account = AppSession.getInstance().getCurrentBroadband();
        return account != null && account.hasBroadband();
    }

    /** Whether the current account has broadband other than 4G home broadband alone (what the speed test measures). */
    public static boolean hasBroadbandNotHome() {
        return hasBroadbandService() && getHomeBroadbandType() != BroadbandPackageType.FOUR_G_HOME_BROADBAND_ONLY;
    }

    /** Whether the current account has a live (active) service, which the service checker can check. */
    public static boolean hasLiveServiceInCategory() {
        BroadbandAccount account = AppSession.getInstance().getCurrentBroadband();
        // Status is compared ignoring case, and only broadband, landline and TV count.
        return account != null && account.products != null
                && account.products.stream().anyMatch(product -> "ACTIVE".equalsIgnoreCase(product.status)
                && (product.type == ProductType.BROADBAND || product.type == ProductType.LANDLINE || product.type == ProductType.TV));
    }

    /** Opens the web address outside the app, in the browser. */
    public static void openUrl(String url, Activity activity) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    // The package pages

    /** How many columns of this width (dp) fit across the screen. */
    public static int widthInDp(Context context, float columnWidthDp) {
        // For example, a 411 dp screen with 160 dp columns gives 2. The result is never fewer than
        // 1.
        return Math.max(1, (int) (context.getResources().getConfiguration().screenWidthDp / columnWidthDp));
    }

    /** Opens the app of a Play Store link when it is installed, else its Play Store page. */
    public static void openAppOrStore(String playStoreUrl, Activity activity) {
        if (playStoreUrl == null || activity == null) {
            return;
        }
        // Play Store links name the package in the "id" query parameter. Without it, the link is
        // opened as it is.
        String packageName = android.net.Uri.parse(playStoreUrl).getQueryParameter("id");
        Intent launch = packageName == null ? null : activity.getPackageManager().getLaunchIntentForPackage(packageName);
        // getLaunchIntentForPackage gives null when the app is not installed, so the store page
        // opens instead.
        activity.startActivity(launch != null ? launch : new Intent(Intent.ACTION_VIEW, android.net.Uri.parse(playStoreUrl)));
    }

    // Account switcher
    /** Whether any of the products is a live (active) service. */
    public static boolean hasAnyActiveService(List<Product> products) {
        // Status is compared ignoring case. A null list gives false.
        return products != null && products.stream().anyMatch(product -> "ACTIVE".equalsIgnoreCase(product.status));
    }
}
