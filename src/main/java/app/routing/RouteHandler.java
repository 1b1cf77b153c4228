/*
 * Navigation contract a fragment keeps as its router; it is Serializable because
 * AbstractRouter.showFragment stores the router in the fragment's argument bundle.
 */
package app.routing;

import android.os.Bundle;

import androidx.annotation.NonNull;

import java.io.Serializable;

public interface RouteHandler extends Serializable {
    void navigate(@NonNull Routable target);

    void navigateWithBundle(@NonNull Routable target, Bundle bundle);

    String getRouteName();
}
