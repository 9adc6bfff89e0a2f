/*
 * Supplies Hilt injection for SafeFolderFragment on top of BaseFragment. The component comes from
 * generatedComponent(), which creates one FragmentComponentManager on demand under
 * componentManagerLock. The attach callbacks cast that component to SafeFolderFragmentInjector and
 * call injectSafeFolderFragment() once, guarded by the injected flag. Before injecting, they store
 * a context wrapper in componentContext, which getContext() then returns in place of the plain
 * host context. Inflaters and the default view model factory are likewise routed through Hilt's
 * managers.
 */
package com.melvalio.example.presentation.safefolder;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import androidx.viewbinding.ViewBinding;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProvider;

import com.melvalio.example.core.base.BaseFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import kotlin.jvm.functions.Function3;

import safefolder.load.SafeFolderFragmentInjector;

public abstract class Hilt_SafeFolderFragment<B extends ViewBinding> extends BaseFragment<B> implements GeneratedComponentManager<Object> {
    /**
     * Null until getContext() or an onAttach overload first finds a host context; after that the
     * same wrapper is kept.
     */
    public ContextWrapper componentContext;
    /**
     * Volatile is what makes the double-checked creation in generatedComponent() publish a fully constructed
     * manager.
     */
    public volatile FragmentComponentManager componentManager;
    /**
     * Used only as the monitor in generatedComponent(), kept separate from the fragment instance.
     */
    public final Object componentManagerLock = new Object();
    /**
     * One-shot flag for injection, written without synchronization by the attach callbacks.
     */
    public boolean injected = false;

    /**
     * Forwards the function that builds the B binding from an inflater, a parent and a boolean to
     * BaseFragment unchanged.
     */
    public Hilt_SafeFolderFragment(Function3<? super LayoutInflater, ? super ViewGroup, ? super Boolean, ? extends B> triFunction) {
        super(triFunction);
    }

    // Returns the generated component, creating the manager once under double-checked locking.
    @Override
    public final Object generatedComponent() {
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    @Override
    public final Context getContext() {
        // Returns null only while neither a host context nor a stored wrapper exists. Otherwise it
        // builds the wrapper if needed and returns it.
        if (super.getContext() == null && this.componentContext == null) {
            return null;
        }
        if (this.componentContext == null) {
            this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
        }
        return this.componentContext;
    }

    /**
     * Unlike the Activity overload, this one does not check that a stored wrapper matches the new
     * host.
     */
    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        if (this.componentContext == null) {
            this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
        }
        if (!this.injected) {
            this.injected = true;
            // The object from generatedComponent() must implement SafeFolderFragmentInjector, or this cast throws.
            SafeFolderFragmentInjector component = (SafeFolderFragmentInjector) generatedComponent();
            SafeFolderFragment fragment = (SafeFolderFragment) this;
            component.injectSafeFolderFragment();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(savedInstanceState);
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.componentContext;
        // If a wrapper from an earlier attach maps to another activity, checkState throws
        // IllegalStateException with the message shown. A first attach, with no wrapper yet,
        // always passes.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        if (this.componentContext == null) {
            this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
        }
        if (!this.injected) {
            this.injected = true;
            SafeFolderFragmentInjector component = (SafeFolderFragmentInjector) generatedComponent();
            SafeFolderFragment fragment = (SafeFolderFragment) this;
            component.injectSafeFolderFragment();
        }
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
