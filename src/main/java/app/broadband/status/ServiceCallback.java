/*
 * Six no-argument callbacks reporting updates, completion, retries and failure kinds.
 */
package app.broadband.status;

public interface ServiceCallback {
    void onRetry();
    void onUpdate();
    void onComplete();
    void onLoginError();
    void onUnauthenticated();
    void onServerError();
}
