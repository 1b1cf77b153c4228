package bt.com.advancedauthentication.response;

/**
 * Marker interface with no methods. ErrorResponse is one of the types that implement it.
 */
public interface BaseResponse {
}
