/*
 * Holds the body of a successful response; it can't change after construction.
 */
package bt.com.advancedauthentication.response;

public class SuccessResponse implements BaseResponse {

    private final String body;

    public SuccessResponse(String body) {
        this.body = body;
    }

    public String getBody() {
        return body;
    }
}
