package bt.com.advancedauthentication;

import androidx.annotation.NonNull;

import app.auth2.InterceptFinishedCallback;

public interface AuthJourneyIntercept {

    /**
     * Intercept callback before the authentication happens
     * @param authJourneyIntercept - function that needs to be called after interception
     * */
    void intercept(@NonNull InterceptCallBack authJourneyIntercept);

    /**
     * Finishes interception at once. It casts the callback, so callers must pass an
     * InterceptFinishedCallback.
     */
    AuthJourneyIntercept DEFAULT = callback -> ((InterceptFinishedCallback) callback).interceptFinished();

}
