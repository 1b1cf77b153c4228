package bt.com.advancedauthentication;

/**
 * It has a single method, so it can be given as a lambda.
 */
public interface InterceptCallBack {
    /**
     * Called once the intercept has finished, to carry on with the journey
     */
    void interceptFinished();
}
