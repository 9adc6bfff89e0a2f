/*
 * Prepares the Dropbox fragment for its component on first attach. The host context is wrapped
 * once and kept, a FragmentComponentManager is created lazily under a lock, and its component is
 * cast to UploadListener and has onFinished called on it. The injected flag makes the two attach
 * overloads do this only once. getContext and layout inflation then use wrapped contexts, and view
 * models come from the Hilt factory.
 */
package com.melvalio.example.presentation.dropbox;

import dagger.hilt.internal.Preconditions;

import androidx.lifecycle.ViewModelProvider;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.melvalio.example.core.base.BaseFragment;

import dagger.hilt.internal.GeneratedComponentManager;

import app.dropbox.callbacks.UploadListener;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import kotlin.jvm.functions.Function3;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

/**
 * Hilt base class: creates the fragment's component manager, wraps the context and injects the fragment on attach.
 */
public abstract class Hilt_DropBoxFragment<B extends ViewBinding> extends BaseFragment<B> implements GeneratedComponentManager<Object> {
  /**
   * Lazily built by generatedComponent; volatile so the first null check can be done without the
   * lock.
   */
  public volatile FragmentComponentManager componentManager;

  /**
   * Lock for the second null check in generatedComponent, so racing first calls create one
   * manager.
   */
  public final Object componentLock = new Object();

  /**
   * Wrapper around the host context, made by the first attach or by getContext when a base context
   * exists.
   */
  public ContextWrapper componentContext;

  /**
   * Set before the component call, so when both onAttach overloads run for one attach, only the
   * first reaches onFinished.
   */
  public boolean injected = false;

  /**
   * BaseFragment takes the inflater as given and uses it to build the view binding.
   */
  public Hilt_DropBoxFragment(Function3<? super LayoutInflater, ? super ViewGroup, ? super Boolean, ? extends B> inflater) {
    super(inflater);
  }

  @Override
  public final Object generatedComponent() {
    // Double-checked locking: after the manager exists, callers return without locking.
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
   * super.onAttach runs first, otherwise super.getContext() would still be null when the wrapper
   * is made.
   */
  @Override
  public final void onAttach(Context context) {
    super.onAttach(context);
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
    }
    // Because the flag flips before the call, a throw from onFinished is not retried on a later
    // attach.
    if (!injected) {
      injected = true;
      UploadListener component = (UploadListener) generatedComponent();
      DropBoxFragment fragment = (DropBoxFragment) this;
      component.onFinished();
    }
  }

  /**
   * checkState throws IllegalStateException when a wrapper already exists for a different
   * activity, e.g. the same instance attached again to a new activity.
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
      UploadListener component = (UploadListener) generatedComponent();
      DropBoxFragment fragment = (DropBoxFragment) this;
      component.onFinished();
    }
  }

  /**
   * The default inflater is wrapped on each call, so views inflated for this fragment reach its
   * component.
   */
  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    return LayoutInflater.from(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  /**
   * Hilt's fragment factory is returned, with the superclass default factory as its delegate.
   */
  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
