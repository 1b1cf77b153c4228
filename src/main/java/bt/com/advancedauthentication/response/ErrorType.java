package bt.com.advancedauthentication.response;

/**
 * Categories of authentication failure, passed to RequestListener.onError and held by
 * ErrorResponse.
 */
public enum ErrorType {
    General,
    InvalidRequestUrl,
    RequestTimeout,
    NoNetwork,
    InvalidJsonResponse,
    InvalidResponse,
    NotAuthenticated
}
