/*
 * Connects PDFViewerFragment, a BaseFragment subclass, to Hilt dependency injection. On first
 * attach, either onAttach overload wraps the host context in componentContext. It then gets the
 * component through generatedComponent() and asks it to inject the fragment, and the injected flag
 * keeps that to one run. After that, getContext() returns the wrapper, layout inflaters are
 * rebuilt around the fragment, and view models go through Hilt's fragment factory. The component
 * manager is created lazily, guarded by double-checked locking on a dedicated lock object.
 */
package com.melvalio.example.presentation.pdfviewer;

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

import pdfviewer.PdfViewerFragmentComponent;

import androidx.viewbinding.ViewBinding;

public abstract class Hilt_PDFViewerFragment<B extends ViewBinding> extends BaseFragment<B> implements GeneratedComponentManager<Object> {
    /**
     * Context wrapper built lazily from the host context and this fragment. Once set, this class
     * never clears it, so it survives detach and is reused on later attaches.
     */
    public ContextWrapper componentContext;
    /**
     * Volatile so the unlocked first check in generatedComponent() never sees a manager that another thread has
     * only partly built.
     */
    public volatile FragmentComponentManager componentManager;
    /**
     * Dedicated monitor for creating componentManager, kept separate from the fragment instance
     * itself.
     */
    public final Object componentManagerLock = new Object();
    /**
     * Set to true before the inject call, so injection happens once per instance. If the cast or
     * the injection throws, the flag stays true and later attaches do not retry.
     */
    public boolean injected = false;

    /**
     * Passes the factory that builds the B binding from an inflater, a parent and a boolean
     * straight to BaseFragment; this class keeps no copy.
     */
    public Hilt_PDFViewerFragment(Function3<? super LayoutInflater, ? super ViewGroup, ? super Boolean, ? extends B> triFunction) {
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
        // Null only before the first attach. Once componentContext exists it is returned even
        // after super.getContext() turns null, for example after detach.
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
            // The component from generatedComponent() must implement PdfViewerFragmentComponent, or this cast
            // throws.
            PdfViewerFragmentComponent component = (PdfViewerFragmentComponent) generatedComponent();
            PDFViewerFragment fragment = (PDFViewerFragment) this;
            component.injectPDFViewerFragment();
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
        // Throws IllegalStateException when a wrapper from an earlier attach belongs to a
        // different activity than the one now attaching. The Context overload makes no such check.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        if (this.componentContext == null) {
            this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
        }
        if (!this.injected) {
            this.injected = true;
            PdfViewerFragmentComponent component = (PdfViewerFragmentComponent) generatedComponent();
            PDFViewerFragment fragment = (PDFViewerFragment) this;
            component.injectPDFViewerFragment();
        }
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
