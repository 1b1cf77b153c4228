/*
 * Holds the display options for the authentication web view: close and reset button visibility, a
 * title and a loading animation, each read and replaced through its own getter and setter. Because
 * the class is Serializable and the animation field is not transient, any LoadingAnimation set
 * here must itself be serialisable for the whole object to serialise.
 */
package bt.com.advancedauthentication;

import java.io.Serializable;

public class AuthenticationViewSettings implements Serializable {
    private boolean closeButtonVisible;
    private boolean resetButtonVisible;
    private LoadingAnimation loadingAnimation;
    private String title;

    /**
     * Defaults show both buttons, use the title "Sign in" and a DemoLoadingAnimation, so callers
     * change only what they need.
     */
    public AuthenticationViewSettings() {
        this.closeButtonVisible = true;
        this.resetButtonVisible = true;
        this.title = "Sign in";
        this.loadingAnimation = new DemoLoadingAnimation();
    }

    public LoadingAnimation getLoadingAnimation() {
        return loadingAnimation;
    }

    public String getTitle() {
        return title;
    }

    public boolean isCloseButtonVisible() {
        return closeButtonVisible;
    }

    public boolean isResetButtonVisible() {
        return resetButtonVisible;
    }

    public void setCloseButtonVisible(boolean closeButtonVisible) {
        this.closeButtonVisible = closeButtonVisible;
    }

    public void setLoadingAnimation(LoadingAnimation loadingAnimation) {
        this.loadingAnimation = loadingAnimation;
    }

    public void setResetButtonVisible(boolean resetButtonVisible) {
        this.resetButtonVisible = resetButtonVisible;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
