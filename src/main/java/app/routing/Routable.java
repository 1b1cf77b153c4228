/*
 * Screens a router can navigate to; each supplies a non-null route name used in route logs.
 */
package app.routing;

import androidx.annotation.NonNull;

public interface Routable {
    @NonNull
    String getRouteName();
}
