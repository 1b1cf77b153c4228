package bt.com.advancedauthentication;

import bt.com.advancedauthentication.response.ErrorType;

/**
 * The outcome of a request: the value on success, the server's Error on a fail, or the ErrorType when
 * no valid answer came.
 */
public class SynchronousResponse<T> {
    private T onSuccessResponse;
    private Error onFailResponse;
    private ErrorType onErrorResponse;

    public SynchronousResponse(T onSuccessResponse) {
        this.onSuccessResponse = onSuccessResponse;
    }

    public SynchronousResponse(Error onFailResponse) {
        this.onFailResponse = onFailResponse;
    }

    public SynchronousResponse(ErrorType onErrorResponse) {
        this.onErrorResponse = onErrorResponse;
    }

    public boolean success() {
        return onSuccessResponse != null;
    }

    public boolean fail() {
        return onFailResponse != null;
    }

    public T getOnSuccessResponse() {
        return onSuccessResponse;
    }

    public Error getOnFailResponse() {
        return onFailResponse;
    }

    public ErrorType getOnErrorResponse() {
        return onErrorResponse;
    }
}
