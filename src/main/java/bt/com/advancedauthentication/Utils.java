/*
 * Keeps values in the default shared preferences encrypted with AES/GCM, under a key from the
 * Android key store or, where that store isn't available, a key kept in the
 * "advanced_authentication" private preferences. encodeAndStore and retrieveAndDecrypt share one
 * stored format and getSecretKey, and the same private file also holds the installation ID. The
 * other methods are standalone device helpers: pulling a signature out of JSON, finding the local
 * IPv4 address, building the sign-in post body and checking connectivity.
 */
package bt.com.advancedauthentication;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.preference.PreferenceManager;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;
import android.util.Base64;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.util.Collections;
import java.util.Enumeration;
import java.util.UUID;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONException;
import org.json.JSONObject;

public final class Utils {
    private static final String TAG = Utils.class.getName();
    /**
     * Names both the key store alias and the private preferences file that holds the fallback key
     * and the device ID.
     */
    private static final String keyAlias = "advanced_authentication";
    private static final String fallbackKey = "aa_key";
    private static final String deviceIDKey = "aa_device_uuid";

    /**
     * Stores the value in the default shared preferences under the key, encrypted with AES/GCM; a null
     * value removes the key.
     */
    public static void encodeAndStore(String value, String key, Context context) {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
        // Removed first, so if encryption fails the old value is gone rather than left behind.
        editor.remove(key);
        if (value != null) {
            try {
                Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
                // Initialised without parameters, so GCM picks a fresh random IV on each call;
                // that IV has to be saved with the data.
                cipher.init(Cipher.ENCRYPT_MODE, getSecretKey(context));
                byte[] encrypted = cipher.doFinal(value.getBytes(StandardCharsets.UTF_8));
                // Stored as Base64(IV) + ":" + Base64(ciphertext with tag); Base64 output has no
                // colon, so retrieveAndDecrypt can split on it.
                editor.putString(key, Base64.encodeToString(cipher.getIV(), Base64.NO_WRAP) + ":"
                        + Base64.encodeToString(encrypted, Base64.NO_WRAP));
            } catch (GeneralSecurityException | IOException e) {
                LogUtil.e(TAG, "Unable to store " + key + ": " + e);
            }
        }
        editor.apply();
    }

    /**
     * @return the value encodeAndStore stored under the key, or null when there is none or it can't be read
     */
    public static String retrieveAndDecrypt(String key, Context context) {
        String stored = PreferenceManager.getDefaultSharedPreferences(context).getString(key, null);
        if (stored == null) {
            return null;
        }
        try {
            // A value without ":" gives one part, and reading parts[1] throws; that is caught
            // below.
            String[] parts = stored.split(":");
            Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
            // Uses a 128-bit tag length, the GCM default the encrypting cipher produced. A changed
            // value or a different key makes doFinal throw AEADBadTagException, and the method
            // returns null.
            cipher.init(Cipher.DECRYPT_MODE, getSecretKey(context),
                    new GCMParameterSpec(128, Base64.decode(parts[0], Base64.NO_WRAP)));
            return new String(cipher.doFinal(Base64.decode(parts[1], Base64.NO_WRAP)), StandardCharsets.UTF_8);
        } catch (GeneralSecurityException | IOException | RuntimeException e) {
            // Also reached on bad Base64 (IllegalArgumentException) or a missing part, because
            // RuntimeException is caught.
            LogUtil.e(TAG, "Unable to read " + key + ": " + e);
            return null;
        }
    }

    /**
     * The AES key in the Android key store; where there is no Android key store (the JVM), a key kept in
     * the app's private preferences.
     */
    private static SecretKey getSecretKey(Context context) throws GeneralSecurityException, IOException {
        KeyStore keyStore;
        try {
            // Throws KeyStoreException when no provider offers this type, as on a plain JVM, which
            // selects the fallback key.
            keyStore = KeyStore.getInstance("AndroidKeyStore");
        } catch (KeyStoreException e) {
            SharedPreferences preferences = context.getSharedPreferences(keyAlias, Context.MODE_PRIVATE);
            String key = preferences.getString(fallbackKey, null);
            if (key == null) {
                KeyGenerator generator = KeyGenerator.getInstance("AES");
                // A 256-bit key, whose raw bytes are kept Base64-encoded in the private
                // preferences.
                generator.init(256);
                key = Base64.encodeToString(generator.generateKey().getEncoded(), Base64.NO_WRAP);
                // commit writes synchronously, so the key is on disk before any data encrypted
                // with it.
                preferences.edit().putString(fallbackKey, key).commit();
            }
            return new SecretKeySpec(Base64.decode(key, Base64.NO_WRAP), "AES");
        }
        // A key store must be loaded before use; null passes no stream or password, which is what
        // the Android key store expects.
        keyStore.load(null);
        if (!keyStore.containsAlias(keyAlias)) {
            KeyGenerator generator = KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES, "AndroidKeyStore");
            // Block mode and padding match the AES/GCM/NoPadding transformation, because
            // Cipher.init refuses a key store key made for other modes.
            generator.init(new KeyGenParameterSpec.Builder(keyAlias, KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT)
                    .setBlockModes(KeyProperties.BLOCK_MODE_GCM)
                    .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_NONE)
                    .build());
            // The key material stays inside the key store; later calls find it by the alias.
            return generator.generateKey();
        }
        return (SecretKey) keyStore.getKey(keyAlias, null);
    }

    /**
     * @return a random ID made once for this installation
     */
    public static String getDeviceID(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(keyAlias, Context.MODE_PRIVATE);
        String deviceID = preferences.getString(deviceIDKey, null);
        if (deviceID == null) {
            // A random version 4 UUID, saved so that every later call returns the same value until
            // the app's data is cleared.
            deviceID = UUID.randomUUID().toString();
            preferences.edit().putString(deviceIDKey, deviceID).apply();
        }
        return deviceID;
    }

    /**
     * @return the deviceSignature object of a RiskMinder response (or the signature itself when it has
     * none), without the characters the regex matches
     */
    public static String getInnerSignature(String signature, String invalidCharacterRegex) {
        if (signature == null) {
            return null;
        }
        String inner = signature;
        try {
            JSONObject json = new JSONObject(signature);
            // If deviceSignature exists but isn't an object, getJSONObject throws and the whole
            // signature is kept.
            if (json.has("deviceSignature")) {
                inner = json.getJSONObject("deviceSignature").toString();
            }
        } catch (JSONException e) {
            // not JSON: kept as it is
        }
        // Example: with the regex "\\s", the non-JSON value "a b" becomes "ab".
        return inner.replaceAll(invalidCharacterRegex, "");
    }

    /**
     * @return the first IPv4 address of the device that isn't a loopback address, or "" when it has none
     */
    public static String getLocalIP(Context context) {
        try {
            Enumeration<NetworkInterface> interfaces = NetworkInterface.getNetworkInterfaces();
            // getNetworkInterfaces can return null when the device has no interfaces, so an empty
            // list is used in its place.
            for (NetworkInterface networkInterface : interfaces == null ? Collections.<NetworkInterface>emptyList() : Collections.list(interfaces)) {
                for (InetAddress address : Collections.list(networkInterface.getInetAddresses())) {
                    // Loopback (127.x) and IPv6 addresses are skipped, and the first match in
                    // enumeration order wins.
                    if (!address.isLoopbackAddress() && address instanceof Inet4Address) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (SocketException e) {
            LogUtil.e(TAG, "Unable to read the local IP address: " + e);
        }
        return "";
    }

    /**
     * @return the sign-in form's post data, or null when it can't be encoded
     */
    public static String getPostData(String username, String password) {
        try {
            // Form encoding turns "a b&c" into "a+b%26c", so reserved characters in the
            // credentials can't split the fields.
            return "USER=" + URLEncoder.encode(username, "UTF-8") + "&PASSWORD=" + URLEncoder.encode(password, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return null;
        }
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing ConnectivityManager or no active network both count as offline.
        NetworkInfo networkInfo = connectivityManager == null ? null : connectivityManager.getActiveNetworkInfo();
        // isConnected means the network can carry data, not only that it exists.
        return networkInfo != null && networkInfo.isConnected();
    }
}
