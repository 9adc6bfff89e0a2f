/*
 * Connects ChooseLockScreenFragment to Hilt. It builds a fragment-level component on first use and
 * sends the fragment's context, layout inflation and default ViewModel creation through it. It
 * also runs the component's inject() once, at attach. generatedComponent() keeps the
 * FragmentComponentManager, while getContext(), both onAttach overloads and onGetLayoutInflater
 * share componentContext, a wrapper around the host context. Attach order matters: on an activity
 * host, super.onAttach(Context) calls onAttach(Activity). That overload therefore does the host
 * check, the wrapping and the injection, and the Context overload then finds both already done.
 */
package com.melvalio.example.presentation.chooselockscreen;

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

import chooselockcallbacks.ChooseLockCallbacks;

import com.melvalio.example.core.base.BaseFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import kotlin.jvm.functions.Function3;

import androidx.viewbinding.ViewBinding;

public abstract class Hilt_ChooseLockScreenFragment<B extends ViewBinding> extends BaseFragment<B> implements GeneratedComponentManager<Object> {
    public ContextWrapper componentContext;

    /**
     * Volatile so that a thread reading it as non-null outside the lock also sees a fully built
     * manager.
     */
    public volatile FragmentComponentManager componentManager;

    public final Object lock = new Object();

    /**
     * Set before inject() runs, so a second attach of the same instance never injects again.
     */
    public boolean injected = false;

    public Hilt_ChooseLockScreenFragment(Function3<? super LayoutInflater, ? super ViewGroup, ? super Boolean, ? extends B> bindingInflater) {
        super(bindingInflater);
    }

    @Override
    public final Object generatedComponent() {
        // Checked outside and again inside the lock: only the first caller builds the manager, and
        // later calls take no lock at all.
        if (componentManager == null) {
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
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
        }

        if (!injected) {
            injected = true;
            ChooseLockCallbacks callbacks = (ChooseLockCallbacks) generatedComponent();
            ChooseLockScreenFragment fragment = (ChooseLockScreenFragment) this;
            callbacks.inject();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Wraps the inflater so that views inflated for this fragment get the fragment-bound
        // context rather than the bare host one.
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        Context parentContext = activity;
        ContextWrapper wrapper = componentContext;
        // Throws IllegalStateException if a wrapper already exists for a different activity, for
        // example when the same instance is attached to a recreated activity.
        Preconditions.checkState(
                wrapper == null || FragmentComponentManager.findActivity(wrapper) == parentContext,
                "onAttach called multiple times with different Context! "
                        + "Hilt Fragments should not be retained.");
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
        }

        if (!injected) {
            injected = true;
            ChooseLockCallbacks callbacks = (ChooseLockCallbacks) generatedComponent();
            ChooseLockScreenFragment fragment = (ChooseLockScreenFragment) this;
            callbacks.inject();
        }
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's factory builds the ViewModels it has bindings for and hands every other class to
        // the superclass default factory.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
