/*
 * Connects DocumentsFragment, which builds on BaseFragmentForTransition, to Hilt. It lazily
 * creates a fragment component and sends getContext(), layout inflation and default ViewModel
 * creation through it. During attach it casts that component to DocumentsHandler and calls
 * inject() a single time. State is shared through componentManager, componentContext and the
 * injected flag. On an activity host, super.onAttach(Context) calls onAttach(Activity), so that
 * overload usually checks the host, wraps the context and injects, and the Context overload then
 * finds both done.
 */
package com.melvalio.example.presentation.documents;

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

import kotlin.jvm.functions.Function3;

import documentshandlers.DocumentsHandler;

import com.melvalio.example.core.base.BaseFragmentForTransition;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

public abstract class Hilt_DocumentsFragment<B extends ViewBinding> extends BaseFragmentForTransition<B> implements GeneratedComponentManager<Object> {
    public ContextWrapper componentContext;

    /**
     * Volatile so that a thread seeing it non-null without the lock also sees the finished
     * manager.
     */
    public volatile FragmentComponentManager componentManager;

    public final Object lock = new Object();

    /**
     * Set before inject() runs; a later attach of the same instance skips injection.
     */
    public boolean injected = false;

    public Hilt_DocumentsFragment(Function3<? super LayoutInflater, ? super ViewGroup, ? super Boolean, ? extends B> bindingInflater) {
        super(bindingInflater);
    }

    @Override
    public final Object generatedComponent() {
        // Fast path without locking; the inner check under the lock makes sure only one manager is
        // ever created.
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
        // Wrapper around the host context, created only on the first attach or the first
        // getContext() call.
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
        }

        if (!injected) {
            injected = true;
            DocumentsHandler handler = (DocumentsHandler) generatedComponent();
            DocumentsFragment fragment = (DocumentsFragment) this;
            handler.inject();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Gives views inflated for this fragment the fragment-bound context wrapper instead of the
        // bare host context.
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        Context parentContext = activity;
        ContextWrapper wrapper = componentContext;
        // Throws IllegalStateException when an existing wrapper belongs to another activity, for
        // example when the same instance is reattached after its activity is recreated.
        Preconditions.checkState(
                wrapper == null || FragmentComponentManager.findActivity(wrapper) == parentContext,
                "onAttach called multiple times with different Context! "
                        + "Hilt Fragments should not be retained.");
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
        }

        if (!injected) {
            injected = true;
            DocumentsHandler handler = (DocumentsHandler) generatedComponent();
            DocumentsFragment fragment = (DocumentsFragment) this;
            handler.inject();
        }
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's factory builds the ViewModels it has bindings for and passes all other classes to
        // the superclass factory.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
