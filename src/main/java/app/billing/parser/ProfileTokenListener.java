package app.billing.parser;

import app.auth.session.AuthCallback;

/** The token check before the profile request: with a valid token the request is sent, else the session has ended. */
public class ProfileTokenListener implements AuthCallback {
    public final UserProfileFragment fragment;

    public ProfileTokenListener(UserProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess() {
        fragment.new UserProfileTask(fragment.email, this).execute();
    }

    @Override
    public void onFailure(String errorcode, String where) {
        if (fragment.callback != null) {
            fragment.callback.onUnauthenticated();
        }
    }
}
