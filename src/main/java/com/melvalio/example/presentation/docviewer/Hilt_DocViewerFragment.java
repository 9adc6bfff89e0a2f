/*
 * Prepares the document viewer fragment for Hilt. On attach the host context is wrapped once and
 * kept, a FragmentComponentManager is created lazily under a lock, and its component, cast to
 * DocViewerComponent, has inject called on it. The injected flag keeps the two attach overloads
 * from injecting twice. The wrapped context then backs getContext and layout inflation, and view
 * models come from the Hilt factory.
 */
package com.melvalio.example.presentation.docviewer;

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

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import app.docviewer.DocViewerComponent;

import kotlin.jvm.functions.Function3;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

/**
 * Hilt base class: creates the fragment's component manager, wraps the context and injects the fragment on attach.
 */
public abstract class Hilt_DocViewerFragment<B extends ViewBinding> extends BaseFragment<B> implements GeneratedComponentManager<Object> {
  /**
   * Lazily created by generatedComponent; volatile so the first, unlocked null check is safe
   * across threads.
   */
  public volatile FragmentComponentManager componentManager;

  /**
   * Lock object for the second null check in generatedComponent, which ensures only one manager is
   * built.
   */
  public final Object componentLock = new Object();

  /**
   * Fragment-scoped wrapper around the host context, created on first attach or the first
   * getContext call with a base context.
   */
  public ContextWrapper componentContext;

  /**
   * Guards injection, because both onAttach overloads can run during one attach and only the first
   * may inject.
   */
  public boolean injected = false;

  /**
   * The binding inflater is passed unchanged to BaseFragment, which owns view creation.
   */
  public Hilt_DocViewerFragment(Function3<? super LayoutInflater, ? super ViewGroup, ? super Boolean, ? extends B> inflater) {
    super(inflater);
  }

  @Override
  public final Object generatedComponent() {
    // Double-checked locking: the lock is taken only while no manager exists yet.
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
   * super.onAttach must come first, because the wrapper is built from super.getContext(), which is
   * null before it.
   */
  @Override
  public final void onAttach(Context context) {
    super.onAttach(context);
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
    }
    // Setting the flag before fetching the component means a failure here is not retried on a
    // later attach.
    if (!injected) {
      injected = true;
      DocViewerComponent component = (DocViewerComponent) generatedComponent();
      DocViewerFragment fragment = (DocViewerFragment) this;
      component.inject();
    }
  }

  /**
   * checkState throws IllegalStateException when an existing wrapper belongs to an activity other
   * than the one passed in, such as after the fragment instance outlives its first activity.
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
      DocViewerComponent component = (DocViewerComponent) generatedComponent();
      DocViewerFragment fragment = (DocViewerFragment) this;
      component.inject();
    }
  }

  /**
   * A fresh wrapper is built around the default inflater on each call, so inflated views resolve
   * bindings through this fragment.
   */
  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    return LayoutInflater.from(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  /**
   * Hilt's fragment factory is returned, with the superclass default factory supplied as its
   * delegate.
   */
  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
