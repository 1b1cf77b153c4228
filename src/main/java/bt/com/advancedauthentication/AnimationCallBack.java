package bt.com.advancedauthentication;

/**
 * Called by a loading animation when it finishes hiding.
 */
public interface AnimationCallBack {
    /**
     * Called once animation has been finished displaying
     */
    void animationFinished();
}
