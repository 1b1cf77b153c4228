/*
 * Holds the HTTP status code and body of a response that came back without success; neither
 * changes after construction.
 */
package bt.com.advancedauthentication.response;

public class FailResponse implements BaseResponse {

    private final int statusCode;
    private final String body;

    public FailResponse(int statusCode, String body) {
        this.statusCode = statusCode;
        this.body = body;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public String getBody() {
        return body;
    }
}
