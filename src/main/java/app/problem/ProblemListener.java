/*
 * Callback contract for a problem found with its auth context, or an error message.
 */
package app.problem;

import app.auth.AuthContext;

public interface ProblemListener {

    void onProblemFound(AuthContext context);

    void onErrorReported(String error);

}
