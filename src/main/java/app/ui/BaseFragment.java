/*
 * Base for routed screens. AbstractRouter.showFragment puts the routing state and the router into
 * the arguments; onAttach reads them back and calls onRoutingReady. onViewCreated keeps the view,
 * logs the route through the router, and sets or clears FLAG_SECURE on the activity window
 * according to fullScreen. Other members check a permission, hide the keyboard, test whether the
 * fragment is in a usable lifecycle state, and write a toolbar title resource into the arguments
 * before the fragment is added.
 */
package app.ui;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.IBinder;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import app.log.MisLog;
import app.routing.AbstractRouter;
import app.routing.Routable;
import app.routing.RouteHandler;

import java.io.Serializable;

public abstract class BaseFragment extends Fragment implements Routable {
    /**
     * Keys are prefixed with this class's name so they do not collide with other argument keys.
     */
    public static final String ROUTING_CONTEXT = BaseFragment.class.getName() + "RoutingContext";
    public static final String ROUTER_KEY = BaseFragment.class.getName() + "Router";
    public static final String ACTION_KEY = BaseFragment.class.getName() + ".Action";
    public static final String RESULT_KEY = BaseFragment.class.getName() + ".Result";
    public static final String ERROR_ACTION_KEY = BaseFragment.class.getName() + ".ErrorAction";
    /**
     * Set in onViewCreated; null before then.
     */
    public View view;

    /**
     * Null until onAttach finds ROUTING_CONTEXT; navigate reads it back from here.
     */
    public Serializable routingState;
    /**
     * When true, onViewCreated sets FLAG_SECURE on the activity window, which blocks screenshots;
     * when false, it clears that flag.
     */
    public boolean fullScreen;
    /**
     * Restored from the arguments in onAttach; onViewCreated casts it to AbstractRouter.
     */
    public RouteHandler router;


    /**
     * Returns false when the fragment has no activity; otherwise reports whether the runtime
     * permission is granted.
     */
    public boolean hasPermission(final String permission) {
        if (getActivity() == null) {
            MisLog.info("ACTIVITY_NULL_IN_HAS_PERMISSIONS");
            return false;
        } else {
            return ContextCompat.checkSelfPermission(getActivity(), permission) == PackageManager.PERMISSION_GRANTED;
        }
    }


    public void hideKeyboard() {
        View v = getView();
        if (v == null) {
            MisLog.info("Not hiding keyboard as fragment view is null");
            return;
        }
        IBinder windowToken = v.getWindowToken();
        if (windowToken == null) {
            MisLog.info("Not hiding keyboard as window token is null");
            return;
        }
        Context ctx = getContext();
        if (ctx == null) {
            MisLog.info("Not hiding keyboard as context is null");
            return;
        }
        InputMethodManager imm = (InputMethodManager) ctx.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm == null) {
            MisLog.info("Not hiding keyboard as InputMethodManager is null");
            return;
        }
        imm.hideSoftInputFromWindow(windowToken, 0);
    }

    /**
     * Same checks as BaseDialogFragment.isFragmentSafe, with the log naming this screen's route.
     */
    public boolean isFragmentSafe(){
        boolean isSafe = !isRemoving() && getActivity() != null && !isStateSaved() && !isDetached() && isAdded() && getView() != null;
        if (!isSafe){
            MisLog.info(String.format("FRAGMENT_NOT_SAFE: %s isRemoving=%s, activity=%s stateSaved=%s isDetached=%s isAdded=%s getView=%s",
                    getRouteName(), isRemoving(), getActivity() == null ? "null" : "valid", isStateSaved(), isDetached(), isAdded() , getView() == null ? "null" : "valid"));
        }
        return isSafe;
    }

    /**
     * Empty by default; overrides can read routingState and router. It is not called when the
     * arguments lack ROUTING_CONTEXT.
     */
    @SuppressWarnings("unused")
    public void onRoutingReady() { //called from onAttach once the routing arguments have been read

    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        Bundle arguments = getArguments();
        // Without a routing context, the error is reported and routingState and router stay null.
        if ((arguments == null) || !arguments.containsKey(ROUTING_CONTEXT)) {
            MisLog.reportError(String.format("No routing context for %s|%s, bundle is %s", this.getClass().getSimpleName(), this.getRouteName(), arguments));
            return;
        }
        routingState = arguments.getSerializable(ROUTING_CONTEXT);
        // The stored object must implement RouteHandler; AbstractRouter stores itself under this
        // key.
        router = (RouteHandler) arguments.getSerializable(ROUTER_KEY);

        onRoutingReady();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.view = view;
        // Route logging is skipped when onAttach found no routing context.
        if (this.router != null) {
            ((AbstractRouter) this.router).logState(this);
        }
        MisLog.debug(String.format("ViewCreated %s.%s", this.getClass().getSimpleName(),this.getRouteName()));
        // The flag belongs to the whole activity window, so it stays set for later screens until
        // one with fullScreen false clears it.
        if (getActivity() != null) {
            if (fullScreen) {
                getActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE  );
            } else {
                getActivity().getWindow().setFlags(0, WindowManager.LayoutParams.FLAG_SECURE);
            }
        }
     }

    /**
     * Stores the title in the current arguments, or in a new bundle when there are none.
     */
    public Bundle withToolbarTitle(@StringRes int i) {
        return putToolbarTitle(null, i);
    }

    /**
     * After state is saved, setArguments would throw, so the current arguments are returned
     * unchanged. Otherwise, the target is the given bundle, then the current arguments, then a new
     * bundle. A bundle other than the current arguments replaces them wholesale, dropping keys
     * such as the routing context if it is called after showFragment.
     */
    public Bundle putToolbarTitle(Bundle bundle, @StringRes int i) {
        if (isStateSaved()) {
            MisLog.info("setToolbarTitle shall be called before adding the fragment");
            return getArguments();
        }
        if (!(bundle == null || getArguments() == null || bundle == getArguments())) {
            MisLog.info("Different Bundle instance used. This might overwrite existing params");
        }
        if (bundle == null) {
            bundle = getArguments();
        }
        if (bundle == null) {
            bundle = new Bundle();
        }
        bundle.putInt("ARG_TOOLBAR_TITLE_RES", i);
        setArguments(bundle);
        return bundle;
    }
}
