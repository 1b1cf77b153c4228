package app.sports;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;
import androidx.lifecycle.ViewModelProvider;

import app.base.BaseFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

public abstract class HiltFragment extends BaseFragment implements GeneratedComponentManager<Object> {
    // Lazily created component manager of this fragment
    public volatile FragmentComponentManager componentManager;
    // Used to ensure that the componentManager isn't being created by multiple threads
    public final Object componentLock = new Object();
    // Used to ensure injection only happens once
    public boolean injected = false;

    // Fragment context wrapper returned by getContext
    public ContextWrapper contextWrapper;

    @Override
    public Context getContext() {
        // Stays null until onAttach runs injectIfNeeded, so callers before attach get null rather
        // than the base context.
        return contextWrapper;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Lets Hilt view models resolve here, falling back to the default factory for others.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    /**
     * Wraps the context once and injects this fragment through its component.
     */
    public final void injectIfNeeded() {
        if (contextWrapper == null) {
            // Created once; later attaches reuse it, which is why onAttach(Activity) checks that
            // it still belongs to the same activity.
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);

            if (!injected) {
                // Checked apart from contextWrapper so injection runs at most once; the cast means
                // any subclass other than SportsFragment fails here.
                injected = true;
                ((SportsFragmentInjector) generatedComponent()).inject((SportsFragment) this);
            }
        }
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking so the manager is created only once
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        // volatile makes the instance created under the lock visible to other threads; every call
        // then delegates to that same manager.
        return componentManager.generatedComponent();
    }

    @CallSuper
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        injectIfNeeded();
    }

    // Wraps the inflater so inflated views see the fragment context wrapper
    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Views inflated through this inflater get a context wrapped for this fragment's
        // component.
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    // Rejects attaching to a different activity than the one already wrapped
    @CallSuper
    @MainThread
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        Preconditions.checkState(
                contextWrapper == null
                        || FragmentComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments"
                        + " should not be retained.");
        injectIfNeeded();
    }
}
