package app.billing.parser;

public interface LoginView {
    /**
     * This is the only callback; a successful login is not reported through this view.
     */
    void onLoginFailed();
}
