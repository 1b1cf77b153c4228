package app.billing.parser;

/** The error codes the sign-in screens report; each names an error message of the content. */
public final class ErrorCodes {
    public static final String GENERIC = "generic_login_error";

    private ErrorCodes() {
    }
}
