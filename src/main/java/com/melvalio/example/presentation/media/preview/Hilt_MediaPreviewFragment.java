/*
 * Provides dependency injection for a view-binding media preview fragment. Attaching sets up a
 * single wrapped component context and then invokes the media preview injector once, through the
 * component of a FragmentComponentManager created on first request. The lock, the volatile manager
 * and the injected flag together keep creation and injection to one time each, however the attach
 * callbacks arrive. The wrapped context also serves getContext and the layout inflater, and
 * ViewModel requests go through a factory that wraps the base class's default.
 */
package com.melvalio.example.presentation.media.preview;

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

import mediapreviewdi.MediaPreviewFragmentInjector;

import androidx.viewbinding.ViewBinding;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

abstract public class Hilt_MediaPreviewFragment<B extends ViewBinding> extends BaseFragment<B>
    implements GeneratedComponentManager<Object>{
  /**
   * Holds the first wrapper built for this fragment; it is assigned once and not cleared on
   * detach.
   */
  public ContextWrapper componentContext;

  /**
   * Volatile so that the unlocked null check sees a manager only after it is fully constructed.
   */
  public volatile FragmentComponentManager componentManager;

  public final Object lock = new Object();

  /**
   * Checked and set by inject, so repeated attach callbacks inject only once.
   */
  public boolean injected = false;

  public Hilt_MediaPreviewFragment(
      Function3<? super LayoutInflater, ? super ViewGroup, ? super Boolean, ? extends B> bindingInflater) {
    super(bindingInflater);
  }

  @Override
  public final Object generatedComponent() {
    // Double-checked creation: a lock only while no manager exists, and the second check keeps it
    // single.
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
    // Before attach or after detach the base context is null, and so is the result.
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
    // Must run first, since the wrapper is built from super.getContext().
    super.onAttach(context);
    initializeComponentContext();
    inject();
  }

  protected void inject() {
    if (!injected) {
      injected = true;
      // The component must implement the media preview injector, or this cast throws
      // ClassCastException.
      MediaPreviewFragmentInjector injector = (MediaPreviewFragmentInjector) generatedComponent();
      MediaPreviewFragment fragment = (MediaPreviewFragment) this;
      injector.injectMediaPreviewFragment();
    }
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
    // A fresh wrapper is made for each inflater request, with this fragment as its owner.
    return LayoutInflater.from(FragmentComponentManager.createContextWrapper(
        layoutInflater, this));
  }

  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper contextWrapper = componentContext;
    // Example: attached first to activity A, then to activity B, the wrapper still finds A, so
    // checkState throws IllegalStateException.
    Preconditions.checkState(contextWrapper == null
        || FragmentComponentManager.findActivity(contextWrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments"
            + " should not be retained.");
    initializeComponentContext();
    inject();
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Wraps the inherited default factory, which serves ViewModels the fragment factory does not
    // provide.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
