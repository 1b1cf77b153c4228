package app.auth.session;

import androidx.annotation.NonNull;

import com.bt.btserviceapp.inLife.BTServiceApp;

import java.util.Date;

/**
 * Hands a SAF cookie to the callback once the access token has more than a minute left.
 */
public class TokenRefresher  {

    public TokenRefresher(@NonNull TokenCallback callback) {
        this.callback = callback;
    }

    public void ensureValidToken() {

        String cookie = BTServiceApp.getSecurityStatus().getSafCookie();
        Date expiryDate = BTServiceApp.getSecurityStatus().getOAuthToken().getAccessExpiresOn();
        // A missing expiry counts as 0, which is always in the past, so it forces a refresh.
        long expiryMillis = expiryDate != null ? expiryDate.getTime() : 0L;

        //no cookie: refresh the tokens first
        if (cookie == null) {
            // AuthTokenChecker repeats the expiry check with the same one-minute margin.
            AuthTokenChecker checker = new AuthTokenChecker(new RefreshCallback(this));
            checker.checkAndRefresh();
            return ;
        }

        //the token has to stay valid for at least another minute
        if (System.currentTimeMillis() + 60000L < expiryMillis) {
            this.callback.onTokenReady(BTServiceApp.getSecurityStatus().getSafCookie());
        } else {
            //the token is about to expire, so try to refresh the tokens

            AuthTokenChecker checker = new AuthTokenChecker(new RefreshCallback(this));
            checker.checkAndRefresh();
        }

    }

    public final String tag = TokenRefresher.class.getSimpleName();

    public final TokenCallback callback;
}
