/*
 * Shared Volley error listener given to every BaseApiRequest; onErrorResponse reads the
 * BaseApiRequest tag and does nothing with the error.
 */
package app.network;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public final class LoggingErrorListener implements Response.ErrorListener {
    public static final LoggingErrorListener INSTANCE = new LoggingErrorListener();

    @Override
    public final void onErrorResponse(VolleyError error) {
        String tag = BaseApiRequest.TAG;
    }
}
