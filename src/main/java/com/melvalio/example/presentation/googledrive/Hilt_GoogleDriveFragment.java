/*
 * Connects the Google Drive fragment to a dependency component scoped to it. generatedComponent
 * lazily builds a FragmentComponentManager that holds the component, while getContext and
 * onGetLayoutInflater hand out context wrappers tied to this fragment instead of the plain host
 * context. On the first attach the component, cast to DriveFragmentCallback, receives the
 * fragment; the injected flag keeps that to once per instance across both onAttach overloads.
 */
package com.melvalio.example.presentation.googledrive;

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

import app.drive.DriveFragmentCallback;

import kotlin.jvm.functions.Function3;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class Hilt_GoogleDriveFragment<B extends ViewBinding> extends BaseFragment<B> implements GeneratedComponentManager<Object> {
  /**
   * Cached wrapper of the base context; created lazily by whichever of getContext or onAttach runs
   * first and then reused.
   */
  public ContextWrapper componentContext;

  /**
   * Volatile so the double-checked creation in generatedComponent publishes a fully built manager
   * to other threads.
   */
  public volatile FragmentComponentManager componentManager;

  public final Object componentManagerLock = new Object();

  public boolean injected = false;

  public Hilt_GoogleDriveFragment(Function3<? super LayoutInflater, ? super ViewGroup, ? super Boolean, ? extends B> inflate) {
    super(inflate);
  }

  @Override
  public final Object generatedComponent() {
    // The outer test skips locking once the manager exists; the inner one stops two racing threads
    // from each creating a manager.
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
    // androidx Fragment.onAttach(Context) calls onAttach(Activity) when the host is an activity,
    // so both overloads run on one attach and this flag keeps the callback to a single run.
    if (!injected) {
      injected = true;
      ((DriveFragmentCallback) this.generatedComponent()).onDriveFragmentAttached((GoogleDriveFragment) this);
    }
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater baseLayoutInflater = super.onGetLayoutInflater(savedInstanceState);
    // Wraps the base inflater's context anew on each call rather than reusing componentContext, so
    // views it inflates reach this fragment's component.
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
      // The cast to GoogleDriveFragment that follows throws ClassCastException for any other
      // concrete subclass.
      injected = true;
      ((DriveFragmentCallback) this.generatedComponent()).onDriveFragmentAttached((GoogleDriveFragment) this);
    }
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
