/*
 * Gives RecentFragment, a BaseFragment subclass, its Hilt wiring. Whichever onAttach overload runs
 * first wraps the host context in componentContext, casts generatedComponent() to
 * RecentFragmentComponent and calls its inject method. The injected flag stops the other overload,
 * or a re-attach, from repeating this. generatedComponent() builds its FragmentComponentManager
 * lazily under a lock. getContext(), onGetLayoutInflater() and
 * getDefaultViewModelProviderFactory() expose the wrapped context, a rewrapped inflater and a
 * Hilt-aware view model factory.
 */
package com.melvalio.example.presentation.recent;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.internal.Preconditions;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.internal.GeneratedComponentManager;

import com.melvalio.example.core.base.BaseFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import kotlin.jvm.functions.Function3;

import recent.callbacks.RecentFragmentComponent;

import androidx.viewbinding.ViewBinding;

public abstract class Hilt_RecentFragment<B extends ViewBinding> extends BaseFragment<B> implements GeneratedComponentManager<Object> {
    /**
     * Shared by getContext() and both onAttach overloads. Each creates it only when it is null, so
     * whichever of them runs first fixes the wrapper for the fragment's lifetime.
     */
    public ContextWrapper componentContext;
    /**
     * Volatile so the unlocked first check in generatedComponent() cannot observe a partly constructed manager from
     * another thread.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentManagerLock = new Object();
    /**
     * Flips to true before the inject call, so a second attach through either overload skips
     * injection.
     */
    public boolean injected = false;

    public Hilt_RecentFragment(Function3<? super LayoutInflater, ? super ViewGroup, ? super Boolean, ? extends B> triFunction) {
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
        // Before any attach, both sources are null and null is returned. Once the wrapper exists,
        // this method keeps returning it, even after the underlying fragment context is gone.
        if (super.getContext() == null && this.componentContext == null) {
            return null;
        }
        if (this.componentContext == null) {
            this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
        }
        return this.componentContext;
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        if (this.componentContext == null) {
            this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
        }
        if (!this.injected) {
            this.injected = true;
            // generatedComponent() must return a RecentFragmentComponent here, or the cast throws
            // ClassCastException.
            RecentFragmentComponent component = (RecentFragmentComponent) generatedComponent();
            RecentFragment fragment = (RecentFragment) this;
            component.injectRecentFragment();
        }
    }

    /**
     * Wraps the superclass inflater's context with this fragment on every call, without caching,
     * so views inflated through it get a context tied to this fragment.
     */
    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(savedInstanceState);
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.componentContext;
        // Re-attaching to the same activity passes. A stored wrapper whose activity differs from
        // the new one makes checkState throw IllegalStateException.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        if (this.componentContext == null) {
            this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
        }
        if (!this.injected) {
            this.injected = true;
            RecentFragmentComponent component = (RecentFragmentComponent) generatedComponent();
            RecentFragment fragment = (RecentFragment) this;
            component.injectRecentFragment();
        }
    }

    /**
     * Passes the superclass factory to Hilt's DefaultViewModelFactories as the delegate, which is
     * used for view models Hilt does not supply itself.
     */
    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
