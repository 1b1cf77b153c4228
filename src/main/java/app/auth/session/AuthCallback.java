/*
 * Receives the outcome of an authentication step: success, or an error code and where it arose.
 */
package app.auth.session;

public interface AuthCallback {

    public void onSuccess();


    public void onFailure(String errorcode, String where);
}
