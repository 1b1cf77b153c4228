/*
 * Wires Hilt dependency injection into a fragment by hand: on attach it wraps the host context,
 * lazily builds a fragment component and injects the fragment through FragmentInjector. The
 * wrapped context is returned from getContext() and used for layout inflation, and the view-model
 * factory is wrapped so Hilt view models can be created. Injection casts this to LandlineFragment,
 * so any other subclass fails with ClassCastException on attach.
 */
package app.landline.ui;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

import app.base.BaseFragment;

public abstract class BaseHiltFragment extends BaseFragment implements GeneratedComponentManager<Object> {
    public ContextWrapper contextWrapper;
    public final Object componentLock = new Object();
    /**
     * Built once under componentLock in generatedComponent(); volatile so the unlocked null check
     * there sees a fully constructed manager.
     */
    public volatile FragmentComponentManager componentManager;
    public boolean injected = false;

    @Override
    public Context getContext() {
        // Null until ensureInjected() runs during attach, so calls made before onAttach get null.
        return this.contextWrapper;
    }

    public final void ensureInjected() {
        // Androidx's onAttach(Context) also calls onAttach(Activity), so this runs twice per
        // attach; the null check and the injected flag make the second call a no-op.
        if (this.contextWrapper == null) {
            this.contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            if (!this.injected) {
                this.injected = true;
                ((FragmentInjector) generatedComponent()).inject((LandlineFragment) this);
             }
       }
   }

    @Override
    @CallSuper
    public void onAttach(Context context) {
        super.onAttach(context);
        ensureInjected();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // Wrapping the inflater's context lets views inflated by this fragment reach the same
        // fragment component.
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    @Override
    @CallSuper
    @MainThread
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper attachedContext = this.contextWrapper;
        // A repeated attach is allowed only to the same activity; attaching to a different
        // activity fails this check with IllegalStateException.
        Preconditions.checkState(attachedContext == null || FragmentComponentManager.findActivity(attachedContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureInjected();
    }



    @Override
    public final Object generatedComponent() {
        if (this.componentManager == null) {
            Object object = this.componentLock;
            synchronized (object) {
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
