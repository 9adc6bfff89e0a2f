package com.melvalio.example.presentation.others;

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

import othersdi.OthersFragment_GeneratedInjector;

import dagger.hilt.internal.GeneratedComponentManager;

import androidx.viewbinding.ViewBinding;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

/**
 * Hilt_OthersFragment (Hilt)
 * <p>
 * Hilt-generated base class for {@link OthersFragment}.
 * Provides dependency injection by overriding:
 *  - getContext(): ensures Hilt's ContextWrapper
 *  - onAttach(): injects Hilt dependencies when the fragment is attached
 *  - generatedComponent(): returns the Hilt-generated component
 *  - getDefaultViewModelProviderFactory(): wraps ViewModel factory for Hilt
 *
 * @param <B> Generic ViewBinding type for this fragment.
 */
public abstract class Hilt_OthersFragment<B extends ViewBinding> extends BaseFragment<B>
        implements GeneratedComponentManager<Object> {
    /**
     * Cached wrapper around the base context. It is set on first need and never replaced, so
     * getContext() stays stable.
     */
    public ContextWrapper contextWrapper;

    /**
     * Volatile so the double-checked read in generatedComponent() sees a completely built manager.
     */
    public volatile FragmentComponentManager componentManager;

    public final Object componentLock = new Object();

    /**
     * Both onAttach overloads share this flag, so only one injection happens per instance.
     */
    public boolean injected = false;

    public Hilt_OthersFragment(Function3<? super LayoutInflater, ? super ViewGroup, ? super Boolean, ? extends B> bindingInflater) {
        super(bindingInflater);
    }

    /**
     * Double-checked locking: creation happens once under the lock, and later calls read the field
     * directly.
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
            // Set ahead of injection, so repeated attaches, or a retry after a thrown injection,
            // do nothing.
            injected = true;
            OthersFragment_GeneratedInjector injector = (OthersFragment_GeneratedInjector) generatedComponent();
            // Checks that this instance is the expected subclass.
            OthersFragment fragment = (OthersFragment) this;
            injector.injectOthersFragment();
        }
    }

    // Ensure onGetLayoutInflater returns an inflater that is backed by a context whose base context is associated with this fragment.
    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        // Every call builds a fresh wrapper around the base class inflater.
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = contextWrapper;
        // Fails when the previously cached wrapper belongs to a different activity than the one
        // given here.
        Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
        }
        if (!injected) {
            injected = true;
            OthersFragment_GeneratedInjector injector = (OthersFragment_GeneratedInjector) generatedComponent();
            // Checks that this instance is the expected subclass.
            OthersFragment fragment = (OthersFragment) this;
            injector.injectOthersFragment();
        }
    }

    /**
     * The base class factory is handed in together with this fragment rather than returned
     * directly.
     */
    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
