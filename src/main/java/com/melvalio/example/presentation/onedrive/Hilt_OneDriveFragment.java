package com.melvalio.example.presentation.onedrive;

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

import onedrivedi.OneDriveFragment_GeneratedInjector;

import dagger.hilt.internal.GeneratedComponentManager;

import androidx.viewbinding.ViewBinding;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

/**
 * Hilt_OneDriveFragment (Hilt)
 * <p>
 * Hilt-generated base class for {@link OneDriveFragment}.
 * Provides dependency injection by overriding:
 *  - getContext(): ensures Hilt's ContextWrapper
 *  - onAttach(): injects Hilt dependencies when the fragment is attached
 *  - generatedComponent(): returns the Hilt-generated component
 *  - getDefaultViewModelProviderFactory(): wraps ViewModel factory for Hilt
 *
 * @param <B> Generic ViewBinding type for this fragment.
 */
public abstract class Hilt_OneDriveFragment<B extends ViewBinding> extends BaseFragment<B>
        implements GeneratedComponentManager<Object> {
    /**
     * Built once from the base context and reused afterwards. getContext() returns this instance
     * rather than the raw context.
     */
    public ContextWrapper contextWrapper;

    /**
     * Volatile so that a reader outside the lock never sees a partly constructed manager.
     */
    public volatile FragmentComponentManager componentManager;

    public final Object componentLock = new Object();

    /**
     * Both onAttach overloads check this, so dependencies are injected only once per instance.
     */
    public boolean injected = false;

    public Hilt_OneDriveFragment(Function3<? super LayoutInflater, ? super ViewGroup, ? super Boolean, ? extends B> bindingInflater) {
        super(bindingInflater);
        }

    /**
     * Double-checked locking: at most one manager is ever created, and the lock is skipped once it
     * exists.
     */
    @Override
    public final Object generatedComponent() {
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    /** Null while there is no base context: before attach and after detach. */
    @Override
    public final Context getContext() {
        if (super.getContext() == null) {
            return null;
        }
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
        }
        return contextWrapper;
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
        }
        if (!injected) {
            // Marked before injection, so a later attach does not inject again, even when the
            // first attempt threw.
            injected = true;
            OneDriveFragment_GeneratedInjector injector = (OneDriveFragment_GeneratedInjector) generatedComponent();
            // Checks that this instance is the expected subclass.
            OneDriveFragment fragment = (OneDriveFragment) this;
            injector.injectOneDriveFragment();
        }
    }

    // Ensure onGetLayoutInflater returns an inflater that is backed by a context whose base context is associated with this fragment.
    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        // A new wrapper around the base class inflater is created on each call.
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = contextWrapper;
        // Fails when an earlier attach already cached a wrapper for a different activity.
        Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
        }
        if (!injected) {
            injected = true;
            OneDriveFragment_GeneratedInjector injector = (OneDriveFragment_GeneratedInjector) generatedComponent();
            // Checks that this instance is the expected subclass.
            OneDriveFragment fragment = (OneDriveFragment) this;
            injector.injectOneDriveFragment();
        }
    }

    /**
     * The base class factory goes into the wrapper alongside this fragment rather than being used
     * as is.
     */
    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
