package com.melvalio.example.presentation.others.allfolder;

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

import allfolderdi.AllOtherFolderFragment_GeneratedInjector;

import androidx.viewbinding.ViewBinding;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

/**
 * Hilt_AllOtherFolderFragment (Hilt)
 * <p>
 * Hilt-generated base class for {@link AllOtherFolderFragment}.
 * Provides dependency injection by overriding:
 *  - getContext(): ensures Hilt's ContextWrapper
 *  - onAttach(): injects Hilt dependencies when the fragment is attached
 *  - generatedComponent(): returns the Hilt-generated component
 *  - getDefaultViewModelProviderFactory(): wraps ViewModel factory for Hilt
 *
 * @param <B> Generic ViewBinding type for this fragment.
 */
public abstract class Hilt_AllOtherFolderFragment<B extends ViewBinding> extends BaseFragment<B>
        implements GeneratedComponentManager<Object> {
    /**
     * Set once from the base context and reused. getContext() always returns this same wrapper
     * after creation.
     */
    public ContextWrapper contextWrapper;

    /**
     * Volatile so threads reading without the lock see the manager only once it is fully
     * constructed.
     */
    public volatile FragmentComponentManager componentManager;

    public final Object componentLock = new Object();

    /**
     * Checked by both onAttach overloads, so injection runs once per instance.
     */
    public boolean injected = false;

    /**
     * The cast through raw Function3 skips generic checks. It compiles only if BindingInflater
     * can be a Function3, and at run time a non-Function3 argument fails with
     * ClassCastException.
     */
    public Hilt_AllOtherFolderFragment(AllOtherFolderFragment.BindingInflater bindingInflater) {
        super((Function3<? super LayoutInflater, ? super ViewGroup, ? super Boolean, ? extends B>) (Function3) bindingInflater);
    }

    /**
     * Double-checked locking: the first caller creates the manager under the lock, and later calls
     * skip locking.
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
            // Set before injecting, so another attach never repeats injection, even after a failed
            // attempt.
            injected = true;
            AllOtherFolderFragment_GeneratedInjector injector =
                    (AllOtherFolderFragment_GeneratedInjector) generatedComponent();
            // Checks that this instance is the expected subclass.
            AllOtherFolderFragment fragment = (AllOtherFolderFragment) this;
            injector.injectAllOtherFolderFragment();
        }
    }

    // Ensure onGetLayoutInflater returns an inflater that is backed by a context whose base context is associated with this fragment.
    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        // A fresh wrapper around the base class inflater is built on each call.
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = contextWrapper;
        // Fails when a wrapper cached by an earlier attach refers to a different activity.
        Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
        }
        if (!injected) {
            injected = true;
            AllOtherFolderFragment_GeneratedInjector injector =
                    (AllOtherFolderFragment_GeneratedInjector) generatedComponent();
            // Checks that this instance is the expected subclass.
            AllOtherFolderFragment fragment = (AllOtherFolderFragment) this;
            injector.injectAllOtherFolderFragment();
        }
    }

    /**
     * The base class factory is passed with this fragment instead of being returned unchanged.
     */
    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
