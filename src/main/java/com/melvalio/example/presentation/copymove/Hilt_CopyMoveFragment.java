/*
 * Connects CopyMoveFragment to Hilt. It holds a lazily created fragment component, wraps the host
 * context and the layout inflater with that component, and runs the component's inject() a single
 * time when the fragment attaches. generatedComponent(), getContext() and the two onAttach
 * overloads share componentManager, componentContext and the injected flag. On an activity host,
 * super.onAttach(Context) calls onAttach(Activity), so that overload usually does the host check,
 * wrapping and injection, and the Context overload then finds them done. ViewModels requested
 * without an explicit factory go through Hilt's factory.
 */
package com.melvalio.example.presentation.copymove;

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

import copymovecallbacks.OnFragmentClickD;

import com.melvalio.example.core.base.BaseFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import kotlin.jvm.functions.Function3;

import androidx.viewbinding.ViewBinding;

public abstract class Hilt_CopyMoveFragment<B extends ViewBinding> extends BaseFragment<B> implements GeneratedComponentManager<Object> {
    public ContextWrapper componentContext;

    public volatile FragmentComponentManager componentManager;

    /**
     * Guards the one-time creation of componentManager.
     */
    public final Object lock = new Object();

    /**
     * Flips to true before inject() is called, so injection is never repeated for this instance.
     */
    public boolean injected = false;

    public Hilt_CopyMoveFragment(Function3<? super LayoutInflater, ? super ViewGroup, ? super Boolean, ? extends B> bindingInflater) {
        super(bindingInflater);
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked: most calls return without locking, and the lock only serialises the
        // first creation.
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
        // Wraps super.getContext(), the host's base context; the wrapper is built once and reused
        // by getContext().
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
        }

        if (!injected) {
            injected = true;
            OnFragmentClickD callbacks = (OnFragmentClickD) generatedComponent();
            CopyMoveFragment fragment = (CopyMoveFragment) this;
            callbacks.inject();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Views inflated through this inflater receive the fragment-bound context wrapper.
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        Context parentContext = activity;
        ContextWrapper wrapper = componentContext;
        // Passes when no wrapper exists yet or when the wrapper resolves to this same activity;
        // otherwise it throws IllegalStateException.
        Preconditions.checkState(
                wrapper == null || FragmentComponentManager.findActivity(wrapper) == parentContext,
                "onAttach called multiple times with different Context! "
                        + "Hilt Fragments should not be retained.");
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
        }

        if (!injected) {
            injected = true;
            OnFragmentClickD callbacks = (OnFragmentClickD) generatedComponent();
            CopyMoveFragment fragment = (CopyMoveFragment) this;
            callbacks.inject();
        }
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's factory serves the ViewModels it has bindings for and delegates the rest to the
        // superclass default.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
