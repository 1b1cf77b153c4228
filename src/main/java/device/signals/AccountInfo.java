package device.signals;

import android.Manifest;
import android.accounts.AccountManager;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.pm.PackageManager;

import com.ca.mobile.riskminder.RMError;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * This class collects the number of accounts on the device and whether the keyguard is secured.
 *
 */


public class AccountInfo {


    /** The Enum AccountFeature. */
    public static enum AccountFeature {

        /** The number of accounts. */
        ACCOUNT(true),
        /** The keyguard security state. */
        SECURITY_POLICY(true);

        /** Whether the feature is collected. */
        public boolean isEnabled;

        /**
         * Instantiates a new account feature.
         *
         * @param isEnabled whether the feature is collected
         */
        AccountFeature(boolean isEnabled) {
            // The flag is static state for the whole process, so disabling a feature affects every
            // later collection, not just the next one.
            this.isEnabled = isEnabled;

        }

        /**
         * Disables the account feature.
         */
        public void disable() {
            // Nothing shown sets the flag back to true, so a disabled feature reports
            // "__SDK_DISABLED__" for as long as the process lives.
            this.isEnabled = false;
        }
    }

    /**
     * This is the Entry Point class based on the Context provided it will go for collect details and return Collected
     * Details in the form of JSONObject.
     *
     * @param context the context
     * @return the jSON object
     * @throws RMError the rM error
     */
    public JSONObject collectAccountInfo(Context context) throws RMError {
        JSONObject accountInfo = new JSONObject();

        // A JSONException from any put becomes RMError 1007. Any other exception is dropped and
        // the partly filled object is returned.
        try {
        // A failure while counting accounts only sets "account" to NOT_AVAILABLE, so the keyguard
        // check still runs.
        try {
            if (AccountFeature.ACCOUNT.isEnabled) {
                // The account count is read only when this app holds GET_ACCOUNTS. Otherwise the
                // key holds NOT_AVAILABLE instead of a number.
                int permission = context.getPackageManager().checkPermission(Manifest.permission.GET_ACCOUNTS,
                        context.getPackageName());
                if (permission == PackageManager.PERMISSION_GRANTED) {
                    int accountFoundCount = AccountManager.get(context).getAccounts().length;
                    accountInfo.put("account", accountFoundCount);
                }
                else
                {
                    accountInfo.put("account", Defaults.Fallback.NOT_AVAILABLE);
                }


            } else {
                accountInfo.put("account", "__SDK_DISABLED__");
            }
        } catch (Exception NullPointerException) {
            accountInfo.put("account", Defaults.Fallback.NOT_AVAILABLE);

        }
        if (AccountFeature.SECURITY_POLICY.isEnabled) {
            KeyguardManager keyManager = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
            // getSystemService may return null, and then NOT_AVAILABLE is written instead of a
            // boolean.
            if (keyManager != null) {
                boolean keyguardSecurityEnabled = keyManager.isKeyguardSecure();
                accountInfo.put("securityPolicy", keyguardSecurityEnabled);
            } else {
                accountInfo.put("securityPolicy", Defaults.Fallback.NOT_AVAILABLE);
            }
        } else {
            accountInfo.put("securityPolicy", "__SDK_DISABLED__");
        }}
        catch (JSONException jsonException) {
            throw new RMError(jsonException, 1007,
                    "Exception while preparing String Object which binds all the device DNA details.");
        } catch (Exception exception) {
        }
        return accountInfo;
    }


}
