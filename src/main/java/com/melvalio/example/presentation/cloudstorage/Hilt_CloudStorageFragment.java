/*
 * Connects CloudStorageFragment to Hilt through one lazily built fragment component. The
 * component's context wrapper is used for getContext() and for layout inflation, and its factory
 * is used for default ViewModel creation. Its inject() runs once, guarded by the injected flag.
 * State is shared through componentContext and componentManager. On an activity host,
 * super.onAttach(Context) calls onAttach(Activity) first, so the activity check, the wrapping and
 * the injection usually happen inside that overload. Within each method the wrapper is created
 * before the component is asked for, so injection always finds the context already wrapped.
 */
package com.melvalio.example.presentation.cloudstorage;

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

import cloudstoragecallbacks.CloudStorageCallbacks;

import com.melvalio.example.core.base.BaseFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import kotlin.jvm.functions.Function3;

import androidx.viewbinding.ViewBinding;

public abstract class Hilt_CloudStorageFragment<B extends ViewBinding> extends BaseFragment<B> implements GeneratedComponentManager<Object> {
    public ContextWrapper componentContext;

    /**
     * Holds the FragmentComponentManager that builds the component; volatile so the unlocked null
     * check in generatedComponent() is reliable.
     */
    public volatile FragmentComponentManager componentManager;

    public final Object lock = new Object();

    public boolean injected = false;

    public Hilt_CloudStorageFragment(Function3<? super LayoutInflater, ? super ViewGroup, ? super Boolean, ? extends B> bindingInflater) {
        super(bindingInflater);
    }

    @Override
    public final Object generatedComponent() {
        if (componentManager == null) {
            // Only one thread builds the manager; a thread that loses the race sees the non-null
            // value on the inner check.
            synchronized (lock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    @Override
    public final Context getContext() {
        // Null while there is no base context: before attach and after detach.
        if (super.getContext() == null) {
            return null;
        }
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
        }
        return componentContext;
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // Usually already set here because the framework's onAttach(Context) has just run
        // onAttach(Activity); this covers hosts without an activity.
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
        }

        if (!injected) {
            injected = true;
            CloudStorageCallbacks callbacks = (CloudStorageCallbacks) generatedComponent();
            CloudStorageFragment fragment = (CloudStorageFragment) this;
            callbacks.inject();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        Context parentContext = activity;
        ContextWrapper wrapper = componentContext;
        // Rejects a second attach to a different activity with IllegalStateException; the first
        // attach passes because no wrapper exists yet.
        Preconditions.checkState(
                wrapper == null || FragmentComponentManager.findActivity(wrapper) == parentContext,
                "onAttach called multiple times with different Context! "
                        + "Hilt Fragments should not be retained.");
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
        }

        // Injection happens once per instance; reattaching the same fragment skips it.
        if (!injected) {
            injected = true;
            CloudStorageCallbacks callbacks = (CloudStorageCallbacks) generatedComponent();
            CloudStorageFragment fragment = (CloudStorageFragment) this;
            callbacks.inject();
        }
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the default factory so Hilt-bound ViewModels are created by Hilt and others by the
        // superclass's factory.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
