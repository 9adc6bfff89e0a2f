/*
 * Adds Hilt injection to SearchFragment, which extends this BaseFragment subclass. The first
 * attach wraps the host context in componentContext, gets the component from generatedComponent(),
 * casts it to SearchFragmentComponent and calls injectSearchFragment(). The injected flag makes
 * this a one-time step. generatedComponent() holds the only construction of
 * FragmentComponentManager, done lazily under componentManagerLock. The other overrides expose the
 * stored wrapper, rewrap inflaters and put Hilt's factory in front of the default view model
 * factory.
 */
package com.melvalio.example.presentation.search;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.internal.Preconditions;

import app.search.clicks.SearchFragmentComponent;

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

import androidx.viewbinding.ViewBinding;

public abstract class Hilt_SearchFragment<B extends ViewBinding> extends BaseFragment<B> implements GeneratedComponentManager<Object> {
    /**
     * Set by whichever of getContext() or onAttach first sees a host context, then reused rather
     * than rebuilt.
     */
    public ContextWrapper componentContext;
    /**
     * Volatile so the unlocked read in generatedComponent() sees either null or a fully built manager.
     */
    public volatile FragmentComponentManager componentManager;
    /**
     * Final and used only in generatedComponent(), so at most one manager is created per fragment.
     */
    public final Object componentManagerLock = new Object();
    /**
     * Set before injecting. An exception during the cast or the inject call still leaves it true,
     * so no later attach retries.
     */
    public boolean injected = false;

    public Hilt_SearchFragment(Function3<? super LayoutInflater, ? super ViewGroup, ? super Boolean, ? extends B> triFunction) {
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
        // Returns null only before any context is known. A stored wrapper is returned even when
        // super.getContext() has become null.
        if (super.getContext() == null && this.componentContext == null) {
            return null;
        }
        if (this.componentContext == null) {
            this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
        }
        return this.componentContext;
    }

    /**
     * The injection block matches the Activity overload: whichever runs first injects, and the
     * other finds injected already true.
     */
    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        if (this.componentContext == null) {
            this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
        }
        if (!this.injected) {
            this.injected = true;
            // The component from generatedComponent() must implement SearchFragmentComponent, or the cast throws.
            SearchFragmentComponent component = (SearchFragmentComponent) generatedComponent();
            SearchFragment fragment = (SearchFragment) this;
            component.injectSearchFragment();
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
        // Fails with IllegalStateException when the stored wrapper's activity is not the attaching
        // one. With no wrapper yet, the check passes.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        if (this.componentContext == null) {
            this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
        }
        if (!this.injected) {
            this.injected = true;
            SearchFragmentComponent component = (SearchFragmentComponent) generatedComponent();
            SearchFragment fragment = (SearchFragment) this;
            component.injectSearchFragment();
        }
    }

    /**
     * Passes the superclass default factory to Hilt's fragment factory, which delegates to it for
     * view models Hilt does not supply.
     */
    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
