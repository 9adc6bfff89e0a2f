/*
 * Adds dependency injection to a view-binding fragment: once attached, it builds a wrapped context
 * and then asks a lazily created fragment component to run the image viewer injector a single
 * time. One FragmentComponentManager, created on first use under a lock, supplies that component,
 * and the same fragment identity backs the wrapped context from getContext and the wrapped layout
 * inflater. ViewModel creation goes through a factory that wraps the base class's default factory.
 * Attach must happen before any of this, because the wrapper can only be built from a non-null
 * base context.
 */
package com.melvalio.example.presentation.imageviewer;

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

import imageviewerdi.ImageViewerFragmentInjector;

import androidx.viewbinding.ViewBinding;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

abstract public class Hilt_ImageViewerFragment<B extends ViewBinding> extends BaseFragment<B>
    implements GeneratedComponentManager<Object>{
  /**
   * Set once from the first non-null base context and never cleared in this class, so a later
   * reattach keeps using the same wrapper.
   */
  public ContextWrapper componentContext;

  /**
   * Volatile so that a manager assigned inside the lock is fully visible to threads that read it
   * without taking the lock.
   */
  public volatile FragmentComponentManager componentManager;

  public final Object lock = new Object();

  /**
   * Raised before the injector runs, so injection happens at most once even if the first attempt
   * throws.
   */
  public boolean injected = false;

  public Hilt_ImageViewerFragment(
      Function3<? super LayoutInflater, ? super ViewGroup, ? super Boolean, ? extends B> bindingInflater) {
    super(bindingInflater);
  }

  @Override
  public final Object generatedComponent() {
    // Double-checked locking: the outer test skips the lock once a manager exists, and the inner
    // test stops two racing threads from each creating one.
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
    } else {
      initializeComponentContext();
      return componentContext;
    }
  }

  private void initializeComponentContext() {
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
    }
  }

  @Override
  public final void onAttach(Context context) {
    // Runs first so the base context is set; wrapping before it would hand a null context to
    // createContextWrapper.
    super.onAttach(context);
    initializeComponentContext();
    inject();
  }

  protected void inject() {
    if (!injected) {
      injected = true;
      // Throws ClassCastException if the component does not implement the image viewer injector
      // interface.
      ImageViewerFragmentInjector injector = (ImageViewerFragmentInjector) generatedComponent();
      ImageViewerFragment fragment = (ImageViewerFragment) this;
      injector.injectImageViewerFragment();
    }
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
    // Builds a new wrapper on every call, so views inflated through this inflater see a context
    // tied to this fragment.
    return LayoutInflater.from(FragmentComponentManager.createContextWrapper(
        layoutInflater, this));
  }

  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper contextWrapper = componentContext;
    // Passes on the first attach because no wrapper exists yet, and passes on a reattach to the
    // same activity. A wrapper left over from activity A with a new activity B throws
    // IllegalStateException.
    Preconditions.checkState(contextWrapper == null
        || FragmentComponentManager.findActivity(contextWrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments"
            + " should not be retained.");
    initializeComponentContext();
    inject();
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Falls back to the base class's default factory for ViewModels that the fragment factory does
    // not create.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
