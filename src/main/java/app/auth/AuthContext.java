/*
 * Holds a map of problem report lists keyed by string, plus one authentication result.
 */
package app.auth;

import app.auth.session.AuthResult;
import app.problem.ProblemReport;

import java.util.ArrayList;
import java.util.HashMap;

public class AuthContext {
    public HashMap<String, ArrayList<ProblemReport>> cache;

    public AuthResult response;

}
