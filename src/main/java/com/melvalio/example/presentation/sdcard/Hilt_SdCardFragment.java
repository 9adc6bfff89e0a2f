/*
 * Wires SdCardFragment into Hilt through this BaseFragment subclass. Attaching through either the
 * Context or the Activity overload fills componentContext with a wrapper around the host context.
 * Then, the first time only, it casts generatedComponent() to SdCardFragmentComponent and runs
 * injectSdCardFragment(). generatedComponent() lazily creates a single FragmentComponentManager
 * under a lock and returns that manager's component. getContext() hands out the stored wrapper,
 * and the inflater and view model factory overrides also route through Hilt.
 */
package com.melvalio.example.presentation.sdcard;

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

import app.sdcard.SdCardFragmentComponent;

public abstract class Hilt_SdCardFragment<B extends ViewBinding> extends BaseFragment<B> implements GeneratedComponentManager<Object> {
    /**
     * Wrapper of the host context tied to this fragment. This class creates it at most once, on
     * first need, and never resets it.
     */
    public ContextWrapper componentContext;
    /**
     * Volatile so the first, unlocked null check in generatedComponent() cannot see a half-initialised manager.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentManagerLock = new Object();
    /**
     * Prevents a second injection when both onAttach overloads run or the fragment is attached
     * again.
     */
    public boolean injected = false;

    public Hilt_SdCardFragment(Function3<? super LayoutInflater, ? super ViewGroup, ? super Boolean, ? extends B> triFunction) {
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
        // Called before attach, both values are null and the result is null. Called after detach,
        // super returns null but the stored wrapper is still returned.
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
            // generatedComponent() must return an SdCardFragmentComponent, or this cast throws.
            SdCardFragmentComponent component = (SdCardFragmentComponent) generatedComponent();
            SdCardFragment fragment = (SdCardFragment) this;
            component.injectSdCardFragment();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        // Each call wraps a fresh context around the superclass inflater's context and this
        // fragment, so views inflated with it can reach this fragment through their context.
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(savedInstanceState);
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.componentContext;
        // Only the Activity overload checks that an already stored wrapper belongs to the
        // attaching activity. A mismatch throws IllegalStateException.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        if (this.componentContext == null) {
            this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
        }
        if (!this.injected) {
            this.injected = true;
            SdCardFragmentComponent component = (SdCardFragmentComponent) generatedComponent();
            SdCardFragment fragment = (SdCardFragment) this;
            component.injectSdCardFragment();
        }
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
