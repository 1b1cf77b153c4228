package bt.com.advancedauthentication;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import androidx.annotation.NonNull;

/**
 * Singleton class for storing details required for forming network requests
 */

public class AuthenticationDetails {

    private String mOAuthToken;
    private String mScope;
    private String mTwoFactorDeviceID;
    private String mDeviceUUID;
    private String mNMFP;
    private String mSAFCookie;
    /**
     * When true, setters keep values in memory only. Getters still fall back to storage whenever
     * the cached value is null or empty.
     */
    private boolean dissableStorage;

    /**
     * These are the preference keys for stored values. Renaming one leaves earlier stored values
     * unreachable under the new key.
     */
    private static final String sharedPreferencesAccessToken = "access_token";
    private static final String sharedPreferencesCookieToken = "cookie_token";
    private static final String sharedPreferencesNMFP = "device_signature";
    private static final String sharedPreferencesDeviceUUID = "device_uuid";
    private static final String sharedPreferencesTwoFactorDeviceID = "aa_device_id";
    private static final String sharedPreferencesScope = "scope";

    /**
     * Created eagerly, so there is one shared cache for the whole process, whatever context
     * callers pass in.
     */
    private final static AuthenticationDetails _instance = new AuthenticationDetails();


    public static AuthenticationDetails getInstance() {
        return _instance;
    }

    /**
     * Used to retrieve a boolean representing whether authentication is required
     *
     * @param context Your apps context, e.g.; your activity
     * @return true if authentication is required. False if not required
     */
    public boolean authenticationRequired(Context context) {
        String accessToken = getOAuthToken(context);
        // An empty string counts the same as no token.
        return accessToken == null || accessToken.equals("");
    }

    public void clearAuthenticationDetails(Context context) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = preferences.edit();

        // The scope key is neither removed here nor reset in memory, so the scope survives a
        // clear.
        editor.remove(sharedPreferencesAccessToken);
        editor.remove(sharedPreferencesNMFP);
        editor.remove(sharedPreferencesDeviceUUID);
        editor.remove(sharedPreferencesTwoFactorDeviceID);
        editor.remove(sharedPreferencesCookieToken);
        // apply() updates the in-memory preferences at once and writes to disk in the background,
        // so reads right after this already see the keys gone.
        editor.apply();

        mDeviceUUID = null;
        mTwoFactorDeviceID = null;
        mOAuthToken = null;
        mNMFP = null;
        mSAFCookie = null;
    }

    /**
     * Used to retrieve stored Session Token
     *
     * @param context Your apps context, e.g.; your activity
     * @return a String which is the users session token. Will return null if none is stored
     */
    public String getCookieToken(Context context) {
        // Null and "" both count as not cached. An empty value therefore triggers a storage read
        // on every call.
        if (mSAFCookie == null || mSAFCookie.equals("")) {
            mSAFCookie = Utils.retrieveAndDecrypt(sharedPreferencesCookieToken, context);
        }

        return mSAFCookie;
    }

    /**
     * Used to retrieve the stored Device UUID
     *
     * @param context Your apps context, e.g.; your activity
     * @return a String representing the Device UUID
     */
    public String getDeviceUUID(Context context) {
        if (mDeviceUUID == null || mDeviceUUID.equals("")) {
            mDeviceUUID = Utils.retrieveAndDecrypt(sharedPreferencesDeviceUUID, context);

            //If null, attempt to regenerate
            if (mDeviceUUID == null || mDeviceUUID.equals("")) {
                // Regenerates the ID and, unless storage is disabled, stores it. A getter call can
                // therefore write to preferences.
                setDeviceUUID(context);
            }
        }

        return mDeviceUUID;
    }

    /**
     * Used to retrieve the stored NMFP
     *
     * @param context Your apps context, e.g.; your activity
     * @return a String which is the NMFP signature
     */
    public String getNMFP( @NonNull Context context) {
        if (mNMFP == null || mNMFP.equals("")) {
            String storedNMFP = Utils.retrieveAndDecrypt(sharedPreferencesNMFP, context);
            // A stored signature is filtered again with the current invalid-character regex. With
            // none stored, setNMFP runs a fresh device check and stores its result.
            if(storedNMFP != null) {
                ContentFileManager contentFileManager = new ContentFileManager(context);
                mNMFP = Utils.getInnerSignature(storedNMFP,contentFileManager.getInvalidCharacterRegex());
            } else {
                setNMFP(context);
            }
        }

        return mNMFP;
    }

    /**
     * Used to retrieve stored OAuth 2.0 Access token
     *
     * @param context Your apps context, e.g.; your activity
     * @return returns a String which is the Access Token. Returns null if user has not retrieved an
     * Access token
     */
    public String getOAuthToken(Context context) {
        if (mOAuthToken == null || mOAuthToken.equals("")) {
            mOAuthToken = Utils.retrieveAndDecrypt(sharedPreferencesAccessToken, context);
        }

        return mOAuthToken;
    }

    /**
     * Used to retrieve stored scope that is in use at the time
     *
     * @param context Your apps context, e.g.; your activity
     * @return returns a String which is the users scope. Returns null if user has not specified a
     * scope
     */
    public String getScope(Context context) {
        if (mScope == null || mScope.equals("")) {
            mScope = Utils.retrieveAndDecrypt(sharedPreferencesScope, context);
        }

        return mScope;
    }

    /**
     * Used to retrieve the stored two factor device ID
     *
     * @param context Your apps context, e.g.; your activity
     * @return returns a String which is the two factor device ID. Returns null if none is stored
     */
    public String getTwoFactorDeviceID(Context context) {
        if (mTwoFactorDeviceID == null || mTwoFactorDeviceID.equals("")) {
            mTwoFactorDeviceID = Utils.retrieveAndDecrypt(sharedPreferencesTwoFactorDeviceID, context);
        }

        return mTwoFactorDeviceID;
    }

    /**
     * When true, values are kept in memory only and any stored details are cleared.
     *
     * @param context Your apps context, e.g.; your activity
     * @param disableStorage set to true to disable storage
     */
    public void setDisableStorage(Context context, boolean disableStorage) {
        // Only true clears anything. Passing false later does not bring back values that were
        // already removed.
        dissableStorage = disableStorage;
        //If disabling remove any existing
        if (disableStorage) {
            clearAuthenticationDetails(context);
        }
    }

    /**
     * Used to trigger a check of the device to retrieve its Network Measurement Fingerprint
     *
     * @param context Your apps context, e.g.; your activity
     */
    public void setNMFP(Context context) {
        CARiskMinderWrapper caRM = new CARiskMinderWrapper(context);
        ContentFileManager contentFileManager = new ContentFileManager(context);
        // The signature is filtered before it is cached and stored, so the stored copy is already
        // the filtered form.
        mNMFP = Utils.getInnerSignature(caRM.getRAMFP(),contentFileManager.getInvalidCharacterRegex());


        if (!dissableStorage) {
            //Store encrypted in shared preferences
            Utils.encodeAndStore(mNMFP, sharedPreferencesNMFP, context);
        }
    }

    /**
     * Used to set stored OAuth 2.0 Access token
     *
     * @param context Your apps context, e.g.; your activity
     * @param token   the access token to be stored
     */
    public void setOAuthToken(Context context, String token) {
        // Passing null empties the cache. The next getOAuthToken call then reads from storage
        // again.
        mOAuthToken = token;

        if (!dissableStorage) {
            Utils.encodeAndStore(mOAuthToken, sharedPreferencesAccessToken, context);
        }
    }

    public void setCookieToken(Context context, String token) {
        mSAFCookie = token;

        if (!dissableStorage) {
            Utils.encodeAndStore(mSAFCookie, sharedPreferencesCookieToken, context);
        }
    }

    /**
     * Used to set the scope that is in use at the time
     *
     * @param context Your apps context, e.g.; your activity
     * @param scope   a String which is the users scope
     */
    public void setScope(Context context, String scope) {
        mScope = scope;

        if (!dissableStorage) {
            Utils.encodeAndStore(mScope, sharedPreferencesScope, context);
        }
    }

    /**
     * Used to set the stored Device UUID
     *
     * @param context Your apps context, e.g.; your activity
     */
    public void setDeviceUUID(Context context) {
        mDeviceUUID = Utils.getDeviceID(context);

        if (!dissableStorage) {
            //Store encrypted in shared preferences
            Utils.encodeAndStore(Utils.getDeviceID(context), sharedPreferencesDeviceUUID, context);
        }
    }

    public void setTwoFactorDeviceID(Context context, String twoFactorDeviceID) {
        mTwoFactorDeviceID = twoFactorDeviceID;

        if (!dissableStorage) {
            Utils.encodeAndStore(twoFactorDeviceID, sharedPreferencesTwoFactorDeviceID, context);
        }
    }
}
