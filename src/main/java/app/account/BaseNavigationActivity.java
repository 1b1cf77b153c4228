/*
 * Hilt-backed base activity. The constructor registers a listener that injects fields once a
 * context exists, and the activity component manager is built lazily on first request. View models
 * are created through Hilt's activity factory, which wraps the default factory.
 */
package app.account;

import androidx.lifecycle.ViewModelProvider;

import app.settings.base.ActivityState;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class BaseNavigationActivity extends ActivityState implements GeneratedComponentManager<Object> {

    /**
     * Volatile so the double-checked read in generatedComponent sees a fully built manager from
     * another thread.
     */
    public volatile ActivityComponentManager componentManager;

    public final Object lock = new Object();

    /**
     * Set by ContextAvailableListener before it injects, so injection runs at most once per
     * instance.
     */
    public boolean injected = false;

    public BaseNavigationActivity() {
        addOnContextAvailableListener(new ContextAvailableListener(this));
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        ViewModelProvider.Factory defaultFactory = super.getDefaultViewModelProviderFactory();
        return DefaultViewModelFactories.getActivityFactory(this, defaultFactory);
    }

    @Override
    public final Object generatedComponent() {
        if (componentManager == null) {
            // The null check is repeated under the lock so two racing callers cannot both create a
            // manager.
            synchronized (lock) {
                if (componentManager == null) {
                    componentManager = new ActivityComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }
}
