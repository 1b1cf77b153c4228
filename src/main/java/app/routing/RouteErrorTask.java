/*
 * Carries one navigation result (router, state, optional bundle, optional error) as a Runnable.
 * When run, it logs the result as a MYH_ROUTE event and then forwards the same values to the
 * router's onRouteResult. The fields are final and set only by the constructor.
 */
package app.routing;

import android.os.Bundle;

import app.log.MisLog;

import com.bt.whw.shared.model.ErrorResponse;

import java.io.Serializable;
import java.util.Set;

public class RouteErrorTask implements Runnable {
    public final AbstractRouter router;
    public final ErrorResponse error;
    public final Bundle bundle;
    public final Serializable state;

    public RouteErrorTask(final AbstractRouter router, final Serializable state, final Bundle bundle, final ErrorResponse error) {
        this.router = router;
        this.state = state;
        this.bundle = bundle;
        this.error = error;
    }

    @Override
    public void run() {
        // state must not be null; calling toString on it would throw before anything is logged or
        // dispatched.
        String stateText = state.toString();
        String bundleText;
        // For a bundle holding a=1, the text is "a"="1",  with a trailing separator after every
        // pair; a null bundle gives empty text.
        if (bundle != null && bundle.keySet() != null) {
            Set<String> keys = bundle.keySet();
            StringBuilder builder = new StringBuilder();
            for (String key : keys) {
                builder.append('"');
                builder.append(key);
                builder.append("\"=\"");
                builder.append(bundle.get(key));
                builder.append("\", ");
            }
            bundleText = builder.toString();
        } else {
            bundleText = "";
        }
        MisLog.findEvent("MYH_ROUTE", String.format("State=%s, Bundle=%s, error=%s", stateText, bundleText, error));
        // Logging happens first, so the event is recorded even if onRouteResult throws.
        router.onRouteResult(state, bundle, error);
    }
}
