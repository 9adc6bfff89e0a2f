/*
 * Prepares the downloads fragment for Hilt. The first attach callback wraps the host context,
 * lazily creates a FragmentComponentManager under a lock, casts its component to DownloadComponent
 * and calls inject on it. The injected flag stops the other attach overload from repeating this.
 * The stored wrapper is returned by getContext, layout inflation is routed through a wrapped
 * inflater, and the default view-model factory is Hilt's.
 */
package com.melvalio.example.presentation.downloads;

import dagger.hilt.internal.Preconditions;

import androidx.lifecycle.ViewModelProvider;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import app.download.callbacks.DownloadComponent;

import androidx.viewbinding.ViewBinding;

import com.melvalio.example.core.base.BaseFragment;

import dagger.hilt.internal.GeneratedComponentManager;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import kotlin.jvm.functions.Function3;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

/**
 * Hilt base class: creates the fragment's component manager, wraps the context and injects the fragment on attach.
 */
public abstract class Hilt_DownloadFragment<B extends ViewBinding> extends BaseFragment<B> implements GeneratedComponentManager<Object> {
  /**
   * Created once, on first use, by generatedComponent; volatile so the unlocked read sees a
   * complete object.
   */
  public volatile FragmentComponentManager componentManager;

  /**
   * Serialises the creation path in generatedComponent so two first callers still produce one
   * manager.
   */
  public final Object componentLock = new Object();

  /**
   * Host context wrapped for this fragment; built by the first attach or by getContext once a base
   * context exists.
   */
  public ContextWrapper componentContext;

  /**
   * One-shot guard: the first onAttach overload to run injects, and the other then skips it.
   */
  public boolean injected = false;

  /**
   * The inflater goes straight to BaseFragment, which uses it to create the view binding.
   */
  public Hilt_DownloadFragment(Function3<? super LayoutInflater, ? super ViewGroup, ? super Boolean, ? extends B> inflater) {
    super(inflater);
  }

  @Override
  public final Object generatedComponent() {
    // Double-checked locking avoids taking the lock once the manager has been built.
    if (componentManager == null) {
      synchronized (componentLock) {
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

  /**
   * Calling super first makes super.getContext() non-null, which the wrapper creation below needs.
   */
  @Override
  public final void onAttach(Context context) {
    super.onAttach(context);
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
    }
    // The flag is set ahead of the component call, so an exception during injection is not retried
    // on reattach.
    if (!injected) {
      injected = true;
      DownloadComponent component = (DownloadComponent) generatedComponent();
      DownloadFragment fragment = (DownloadFragment) this;
      component.inject();
    }
  }

  /**
   * If a wrapper already exists and its activity differs from this one, checkState throws
   * IllegalStateException before any state changes.
   */
  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrappedContext = componentContext;
    Preconditions.checkState(wrappedContext == null || FragmentComponentManager.findActivity(wrappedContext) == activity, "onAttach called multiple times with different Context! " + "Hilt Fragments should not be retained.");
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
    }
    if (!injected) {
      injected = true;
      DownloadComponent component = (DownloadComponent) generatedComponent();
      DownloadFragment fragment = (DownloadFragment) this;
      component.inject();
    }
  }

  /**
   * Each call wraps the default inflater anew, so views inflated here reach Hilt bindings through
   * the fragment.
   */
  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    return LayoutInflater.from(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  /**
   * Returns Hilt's fragment factory, which receives the superclass default factory as its
   * delegate.
   */
  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
