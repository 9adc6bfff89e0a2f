/*
 * Prepares a document-folder fragment for Hilt before its own code runs. On the first attach
 * callback it wraps the host context in a fragment-scoped wrapper, lazily builds a
 * FragmentComponentManager, casts the component to AllDocFolderComponent and calls inject on it. A
 * flag stops the second attach overload from repeating that work. Later calls to getContext and
 * layout inflation hand out wrapped contexts, and view models default to the Hilt factory.
 */
package com.melvalio.example.presentation.documents.allfolder;

import dagger.hilt.internal.Preconditions;

import adapter.AllDocFolderComponent;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProvider;

import androidx.viewbinding.ViewBinding;

import com.melvalio.example.core.base.BaseFragment;

import dagger.hilt.internal.GeneratedComponentManager;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import kotlin.jvm.functions.Function3;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

/**
 * Hilt base class: creates the fragment's component manager, wraps the context and injects the fragment on attach.
 */
public abstract class Hilt_AllDocFolderFragment<B extends ViewBinding> extends BaseFragment<B> implements GeneratedComponentManager<Object> {
  /**
   * Built at most once, by generatedComponent; volatile so the unlocked null check sees a fully
   * constructed manager.
   */
  public volatile FragmentComponentManager componentManager;

  /**
   * Monitor for the second null check in generatedComponent, so two threads racing on first access
   * create a single manager.
   */
  public final Object componentLock = new Object();

  /**
   * Built by the first attach, or by the first getContext call that finds a base context, and then
   * reused.
   */
  public ContextWrapper componentContext;

  /**
   * Set before injecting so that, when both onAttach overloads run for one attach, only the first
   * one injects.
   */
  public boolean injected = false;

  /**
   * The binding inflater is cast through raw Function3 to the type BaseFragment expects, so at
   * runtime the object must implement Function3 or the cast throws ClassCastException.
   */
  public Hilt_AllDocFolderFragment(AllDocFolderFragment.BindingInflater inflater) {
    super((Function3<? super LayoutInflater, ? super ViewGroup, ? super Boolean, ? extends B>) (Function3) inflater);
  }

  @Override
  public final Object generatedComponent() {
    // Double-checked locking: once the manager exists, this path returns without taking the lock.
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
    // Before attach or after detach there is no base context, so this returns null.
    if (super.getContext() == null) {
      return null;
    }
    // The wrapper is never cleared, but it is returned only while a base context exists.
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
    }
    return componentContext;
  }

  /**
   * super.onAttach runs first so that super.getContext() already returns the host context the
   * wrapper is built on.
   */
  @Override
  public final void onAttach(Context context) {
    super.onAttach(context);
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
    }
    // The flag is set before the component is fetched, so a later attach skips injection even if
    // this call throws.
    if (!injected) {
      injected = true;
      AllDocFolderComponent component = (AllDocFolderComponent) generatedComponent();
      AllDocFolderFragment fragment = (AllDocFolderFragment) this;
      component.inject();
    }
  }

  /**
   * Before wrapping or injecting, checkState throws IllegalStateException if a wrapper already
   * exists for a different activity, for example when this instance is attached to a new activity
   * after a configuration change.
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
      AllDocFolderComponent component = (AllDocFolderComponent) generatedComponent();
      AllDocFolderFragment fragment = (AllDocFolderFragment) this;
      component.inject();
    }
  }

  /**
   * Each call builds a new wrapper around the default inflater, so views inflated for this
   * fragment resolve Hilt bindings through the fragment.
   */
  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    return LayoutInflater.from(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  /**
   * Hilt's fragment factory is returned, with the superclass default factory passed in as its
   * delegate.
   */
  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
