/*
 * Wires a view-binding fragment for internal storage into dependency injection. Attaching sets the
 * base context, creates one wrapped component context, and then triggers a single injection
 * through the component that a lazily built FragmentComponentManager returns. getContext, the
 * layout inflater and the ViewModel factory all pass through the same manager-bound wrappers.
 * Because injected is raised before the injector call, either onAttach overload can run first;
 * whichever runs second finds the injection already done.
 */
package com.melvalio.example.presentation.internalstorage;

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
import dagger.hilt.android.internal.managers.ViewComponentManager;

import kotlin.jvm.functions.Function3;

import internalstoragedi.InternalStorageFragmentInjector;

import androidx.viewbinding.ViewBinding;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

abstract public class Hilt_InternalStorageFragment<B extends ViewBinding> extends BaseFragment<B>
    implements GeneratedComponentManager<Object>{
  /**
   * Lazily assigned wrapper around the base context; stays non-null after detach because nothing
   * here resets it.
   */
  public ContextWrapper componentContext;

  /**
   * Read outside the lock on the fast path, which is why it must be volatile.
   */
  public volatile FragmentComponentManager componentManager;

  /**
   * Final and private to this instance, so only the manager creation below contends for it.
   */
  public final Object lock = new Object();

  public boolean injected = false;

  public Hilt_InternalStorageFragment(
      Function3<? super LayoutInflater, ? super ViewGroup, ? super Boolean, ? extends B> bindingInflater) {
    super(bindingInflater);
  }

  @Override
  public final Object generatedComponent() {
    // First check avoids locking on every call; the second, under the lock, guarantees only one
    // manager is ever assigned.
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
    // Returns null before attach and after detach instead of exposing a wrapper around a missing
    // context.
    if (super.getContext() == null) {
      return null;
    } else {
      initializeComponentContext();
      return componentContext;
    }
  }

  private void initializeComponentContext() {
    // Precondition: super.getContext() is non-null, which both callers ensure, by testing it or by
    // calling after super.onAttach.
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
    }
  }

  @Override
  public final void onAttach(Context context) {
    super.onAttach(context);
    initializeComponentContext();
    // A no-op if the other onAttach overload already injected.
    inject();
  }

  protected void inject() {
    if (!injected) {
      injected = true;
      // The cast fails with ClassCastException unless the component implements the internal
      // storage injector.
      InternalStorageFragmentInjector injector = (InternalStorageFragmentInjector) generatedComponent();
      InternalStorageFragment fragment = (InternalStorageFragment) this;
      injector.injectInternalStorageFragment();
    }
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
    // Each call wraps the inflater from super anew; nothing is cached.
    return LayoutInflater.from(FragmentComponentManager.createContextWrapper(
        layoutInflater, this));
  }

  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper contextWrapper = componentContext;
    // For example, a fragment first attached to activity A keeps a wrapper whose activity is A, so
    // attaching it to a recreated activity B fails this check.
    Preconditions.checkState(contextWrapper == null
        || FragmentComponentManager.findActivity(contextWrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments"
            + " should not be retained.");
    initializeComponentContext();
    inject();
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // The fragment factory takes precedence, and the base class's default factory handles the
    // rest.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

}
