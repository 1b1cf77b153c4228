package bt.com.advancedauthentication.response;

/**
 * Response that carries only an ErrorType, fixed at construction and exposed through a getter.
 */
public class ErrorResponse implements BaseResponse {

    private final ErrorType errorType;

    public ErrorResponse(ErrorType errorType) {
        this.errorType = errorType;
    }

    public ErrorType getErrorType() {
        return errorType;
    }
}
