/*
 * Prepares the FTP server fragment for Hilt before its own code runs. The first attach callback
 * wraps the host context, lazily creates a FragmentComponentManager under a lock, casts the
 * component to FtpServerComponent and calls inject on it. The injected flag stops the second
 * attach overload from injecting again. The wrapper then backs getContext, inflation uses a
 * wrapped inflater, and view models default to the Hilt factory.
 */
package com.melvalio.example.presentation.ftpserver;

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

import app.filelist3.FtpServerComponent;

import kotlin.jvm.functions.Function3;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

/**
 * Hilt base class: creates the fragment's component manager, wraps the context and injects the fragment on attach.
 */
public abstract class Hilt_FTPServerFragment<B extends ViewBinding> extends BaseFragment<B> implements GeneratedComponentManager<Object> {
  /**
   * Built at most once by generatedComponent; volatile so the unlocked check never sees a
   * half-built manager.
   */
  public volatile FragmentComponentManager componentManager;

  /**
   * Monitor for the locked re-check in generatedComponent, keeping manager creation to one.
   */
  public final Object componentLock = new Object();

  /**
   * Fragment-scoped wrapper of the host context, created on first attach or the first getContext
   * with a base context.
   */
  public ContextWrapper componentContext;

  /**
   * Lets only the first of the two attach overloads inject; the other finds the flag set and skips
   * it.
   */
  public boolean injected = false;

  /**
   * The inflater is handed to BaseFragment, which creates the view binding with it.
   */
  public Hilt_FTPServerFragment(Function3<? super LayoutInflater, ? super ViewGroup, ? super Boolean, ? extends B> inflater) {
    super(inflater);
  }

  @Override
  public final Object generatedComponent() {
    // Double-checked locking: the lock is taken only on the path where no manager exists yet.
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
   * super.onAttach is called first so super.getContext() holds the host context before it is
   * wrapped.
   */
  @Override
  public final void onAttach(Context context) {
    super.onAttach(context);
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
    }
    // With the flag set first, a failed injection is not attempted again on reattach.
    if (!injected) {
      injected = true;
      FtpServerComponent component = (FtpServerComponent) generatedComponent();
      FTPServerFragment fragment = (FTPServerFragment) this;
      component.inject();
    }
  }

  /**
   * checkState throws IllegalStateException if an existing wrapper's activity is not the one now
   * attaching, for example after the instance outlives a configuration change.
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
      FtpServerComponent component = (FtpServerComponent) generatedComponent();
      FTPServerFragment fragment = (FTPServerFragment) this;
      component.inject();
    }
  }

  /**
   * Each call builds a new wrapper around the default inflater so inflated views resolve bindings
   * through this fragment.
   */
  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    return LayoutInflater.from(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  /**
   * Returns Hilt's fragment factory, passing the superclass default factory in as its delegate.
   */
  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
