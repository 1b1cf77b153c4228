/*
 * Places routed screens into a host's fragment container and dispatches navigation results back to
 * concrete routers. navigate and navigateWithBundle read the routing state stored on the target
 * fragment and hand a RouteErrorTask to the host's runOnUi; that task logs the result and then
 * calls the subclass's onRouteResult. showFragment writes the state and this router into the
 * fragment's arguments, where BaseFragment.onAttach reads them back. It then replaces the contents
 * of root_fragment_holder, but only when the host activity exists and is running. fragmentTag
 * derives the name used both as the fragment tag and as the back stack entry.
 */
package app.routing;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.analytics2.FragmentNavigator;
import app.log.MisLog;
import app.marker.RouterHost;
import app.ui.BaseFragment;

import com.bt.btserviceapp.R;
import com.bt.whw.shared.model.ErrorResponse;

import java.io.Serializable;

public abstract class AbstractRouter<T extends Serializable> implements RouteHandler {
    /**
     * Prefix that fragmentTag strips from canonical class names; while it is empty, tags are full
     * canonical names.
     */
    public static String packagePrefix = "";

    @Override
    public void navigate(@NonNull Routable target) {
        // The cast means every Routable passed here must be a BaseFragment; its routingState is
        // the value BaseFragment.onAttach restored, and it is passed on with no bundle and no
        // error.
        final Serializable state = ((BaseFragment) target).routingState;

        ((FragmentNavigator) getHost()).runOnUi(new RouteErrorTask(this, state, null, null));
    }

    @Override
    public void navigateWithBundle(@NonNull Routable target, Bundle bundle) {
        // Same as navigate, except the caller's bundle travels with the state to onRouteResult.
        final Serializable state = ((BaseFragment) target).routingState;

        ((FragmentNavigator) getHost()).runOnUi(new RouteErrorTask(this, state, bundle, null));
    }

    /**
     * Both navigate methods and showFragment cast the result to FragmentNavigator, so
     * implementations must return one.
     */
    @NonNull
    public abstract RouterHost getHost();

    /**
     * When stackHistory is true, the transaction is added to the back stack under the same tag it
     * is shown with, so back navigation can return to the previous screen.
     */
    public void showFragment(T state, BaseFragment fragment, boolean stackHistory) {
        logState(fragment);

        // Existing arguments are reused rather than replaced, so values set earlier (such as the
        // title from putToolbarTitle) survive alongside the routing keys.
        Bundle args = fragment.getArguments();
        if (args == null) {
            args = new Bundle();
        }
        args.putSerializable(BaseFragment.ROUTING_CONTEXT, state);
        args.putSerializable(BaseFragment.ROUTER_KEY, this);
        fragment.setArguments(args);

        String fragmentTag = fragmentTag(fragment.getClass());

        FragmentNavigator host = (FragmentNavigator) getHost();

        // When the activity is missing or not running, nothing is shown and the request is only
        // logged, so the caller gets no error.
        if (host.activity == null) {
            MisLog.infoWithTag("WHW_UI", "ACTIVITY_NULL");
        } else if (!host.activity.running) {
            MisLog.infoWithTag("WHW_UI", "ACTIVITY_NOT_RUNNING: " + fragment);
        } else {
            FragmentManager fm = host.getChildFragmentManager();
            if (fm == null) {
                MisLog.reportError("Root fragment not found!");
            } else {
                FragmentTransaction transaction = fm.beginTransaction();
                // The tag also identifies the fragment for later lookups by tag in this manager.
                transaction.replace(R.id.root_fragment_holder, fragment, fragmentTag);
                if (stackHistory) {
                    transaction.addToBackStack(fragmentTag);
                }
                transaction.commit();
            }
        }
    }


    /**
     * With packagePrefix "app.ui." and class app.ui.HomeFragment, the canonical name
     * "app.ui.HomeFragment" becomes "HomeFragment" and then "Home". A remainder of exactly
     * "Fragment" is kept, because of the length > 8 check, and the prefix must be shorter than the
     * name, so the remainder is never empty. Classes with no canonical name, such as anonymous or
     * local classes, fall back to getName(), the binary name.
     */
    @NonNull
    public static String fragmentTag(@NonNull Class<? extends Fragment> screenClass) {
        String simpleName;

        String canonicalName = screenClass.getCanonicalName(); //includes package
        if (canonicalName == null) {
            simpleName = screenClass.getName();
        } else if (!packagePrefix.isEmpty() && packagePrefix.length() < canonicalName.length() && canonicalName.startsWith(packagePrefix)) {
            //drop the package prefix
            simpleName = canonicalName.substring(packagePrefix.length());
            //remove trailing "Fragment" from route name
            if (simpleName.length() > 8 && simpleName.endsWith("Fragment"))
                simpleName = simpleName.substring(0, simpleName.length() - 8);
            MisLog.debug("FRAGMENT_TAG: " + simpleName);
        } else {
            MisLog.debug(String.format("FRAGMENT_TAG_CANONICAL %s vs %s", packagePrefix, canonicalName));
            simpleName = canonicalName;
        }

        return simpleName;
    }

    /**
     * Called by RouteErrorTask.run with the state, the bundle (null from navigate) and the error
     * (null from both navigate methods).
     */
    public abstract void onRouteResult(T state, Bundle result, ErrorResponse error);

    /**
     * The route text has the form "routerName:screenName". Any exception is caught and logged, so
     * a failing route name cannot stop showFragment or onViewCreated from continuing.
     */
    public void logState(BaseFragment newFragment) {
        try {
            final String route = String.format("%s:%s", this.getRouteName(), newFragment.getRouteName());
            MisLog.setPlatform(route);
            MisLog.findEvent("MYH_UPDATE_STATE", route);
        } catch (Exception e) {
            MisLog.info("WHW_EXCEPTION: " + e.toString());
        }
    }
}
