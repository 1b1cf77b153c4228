/*
 * Hilt injection base for a fragment. On attach it wraps the host context in a component-aware
 * wrapper, builds the fragment component lazily and asks that component, once, to inject the
 * concrete fragment. Both attach callbacks lead into injectIfNeeded, and its null check on
 * contextWrapper turns every later call into a no-op. getContext and the layout inflater both hand
 * out the wrapper, so views and view models created afterwards see the Hilt component.
 */
package app.products.overview;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;
import androidx.lifecycle.ViewModelProvider;

import app.base.BaseFragment;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

public abstract class BaseHiltFragment extends BaseFragment implements GeneratedComponentManager<Object> {
    /**
     * Built at most once, by generatedComponent. It is volatile so that the unlocked first check
     * of the double-checked lock only ever sees a fully built manager.
     */
    public volatile FragmentComponentManager componentManager;
    public ContextWrapper contextWrapper;
    public final Object componentLock = new Object();
    public boolean injected = false;

    public final void injectIfNeeded() {
        // Only the first attach builds the wrapper, from the base context returned by
        // super.getContext rather than from the overridden getContext.
        if (this.contextWrapper == null) {
            Context context = super.getContext();
            this.contextWrapper = FragmentComponentManager.createContextWrapper(context, this);
            // Keeps injection to one call per instance. The casts require the component to
            // implement GalveDexCallback and this object to be a GalveDexFragment; anything else
            // throws ClassCastException here.
            if (!this.injected) {
                this.injected = true;
                ((GalveDexCallback) generatedComponent()).onOverviewChanged((GalveDexFragment) this);
            }
        }
    }

    @Override // dagger.hilt.internal.GeneratedComponentManager
    public final Object generatedComponent() {
        // Double-checked locking on componentLock. Concurrent first calls create a single
        // FragmentComponentManager, and later calls skip the lock entirely.
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    @Override // app.base.BaseFragment
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the default factory with Hilt's fragment factory, so that injected view models are
        // created through the component and other view models still reach the default factory.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override // app.base.BaseFragment
    @CallSuper
    public void onAttach(Context context) {
        super.onAttach(context);
        injectIfNeeded();
    }

    @Override // androidx.fragment.app.Fragment
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // Re-wraps the inflater from super so that views inflated by this fragment get a context
        // tied to the fragment's component.
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    @Override // app.base.BaseFragment
    public Context getContext() {
        // Returns null until the first onAttach has run injectIfNeeded. Requirecontext-style
        // callers therefore receive this wrapper, not the base context.
        return this.contextWrapper;
    }

    @Override // app.base.BaseFragment
    @CallSuper
    @MainThread
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.contextWrapper;
        // Throws IllegalStateException when a wrapper already exists but belongs to a different
        // activity, which happens when one instance is attached to a second host.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        injectIfNeeded();
    }
}
