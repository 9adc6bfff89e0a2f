/*
 * Gives the home fragment a dependency component scoped to it and a context that resolves to that
 * component. A FragmentComponentManager is created on the first generatedComponent call and shared
 * by later calls; the wrapped context is cached in componentContext and also built around the
 * layout inflater. Whichever onAttach overload runs first casts the component to
 * HomeFragmentComponent and calls inject, guarded by injected so it happens once per instance.
 */
package com.melvalio.example.presentation.home;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProvider;

import androidx.viewbinding.ViewBinding;

import dagger.hilt.internal.Preconditions;

import com.melvalio.example.core.base.BaseFragment;

import dagger.hilt.internal.GeneratedComponentManager;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import kotlin.jvm.functions.Function3;

import app.home.callbacks.HomeFragmentComponent;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class Hilt_HomeFragment<B extends ViewBinding> extends BaseFragment<B> implements GeneratedComponentManager<Object> {
  /**
   * Kept for the fragment's lifetime; onAttach(Activity) rejects a later attach to an activity
   * other than the one this wraps.
   */
  public ContextWrapper componentContext;

  public volatile FragmentComponentManager componentManager;

  /**
   * Lock used only for creating componentManager; reads after creation take no lock.
   */
  public final Object componentManagerLock = new Object();

  public boolean injected = false;

  public Hilt_HomeFragment(Function3<? super LayoutInflater, ? super ViewGroup, ? super Boolean, ? extends B> inflate) {
    super(inflate);
  }

  @Override
  public final Object generatedComponent() {
    // Checked twice: once without the lock for the common already-built case, once inside it so
    // only one manager is ever stored.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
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
    // Both overloads can run during one attach, because the base Context overload forwards to the
    // Activity one when the host is an activity; the flag stops a second inject.
    if (!injected) {
      injected = true;
      HomeFragmentComponent component = (HomeFragmentComponent) this.generatedComponent();
      HomeFragment fragment = (HomeFragment) this;
      component.inject();
    }
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater baseLayoutInflater = super.onGetLayoutInflater(savedInstanceState);
    return LayoutInflater.from(FragmentComponentManager.createContextWrapper(baseLayoutInflater, this));
  }

  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrappedContext = componentContext;
    // An existing wrapped context must belong to the activity being attached.
    Preconditions.checkState(wrappedContext == null
        || FragmentComponentManager.findActivity(wrappedContext) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments "
        + "should not be retained.");
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
    }
    if (!injected) {
      injected = true;
      // Throws ClassCastException if the component does not implement HomeFragmentComponent.
      HomeFragmentComponent component = (HomeFragmentComponent) this.generatedComponent();
      HomeFragment fragment = (HomeFragment) this;
      component.inject();
    }
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // View models requested without an explicit factory use this wrapped factory, built around the
    // framework default.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
