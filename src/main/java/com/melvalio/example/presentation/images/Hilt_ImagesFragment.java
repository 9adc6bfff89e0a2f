/*
 * Attaches the images fragment, built on BaseFragmentForTransition, to a dependency component of
 * its own. The component comes from a FragmentComponentManager created lazily and thread-safely in
 * generatedComponent; getContext and the inflater from onGetLayoutInflater carry wrappers that
 * point back to this fragment. On first attach the component is cast to ImagesFragmentComponent
 * and inject is called, with injected ensuring one run per instance.
 */
package com.melvalio.example.presentation.images;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProvider;

import androidx.viewbinding.ViewBinding;

import dagger.hilt.internal.Preconditions;

import com.melvalio.example.core.base.BaseFragmentForTransition;

import dagger.hilt.internal.GeneratedComponentManager;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import kotlin.jvm.functions.Function3;

import app.images.actions.ImagesFragmentComponent;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class Hilt_ImagesFragment<B extends ViewBinding> extends BaseFragmentForTransition<B> implements GeneratedComponentManager<Object> {
  public ContextWrapper componentContext;

  /**
   * Null until generatedComponent first runs; volatile so a thread seeing it non-null also sees
   * the constructed manager.
   */
  public volatile FragmentComponentManager componentManager;

  public final Object componentManagerLock = new Object();

  /**
   * Set in the first onAttach and never cleared in this class, so a later attach of the same
   * instance skips injection.
   */
  public boolean injected = false;

  public Hilt_ImagesFragment(Function3<? super LayoutInflater, ? super ViewGroup, ? super Boolean, ? extends B> inflate) {
    super(inflate);
  }

  @Override
  public final Object generatedComponent() {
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
    // Returns null whenever the base context is null, so the wrapper is only ever built from a
    // real context.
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
    // Usually already set by onAttach(Activity), which the base Context overload calls first when
    // hosted by an activity.
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
    }
    if (!injected) {
      injected = true;
      ImagesFragmentComponent component = (ImagesFragmentComponent) this.generatedComponent();
      ImagesFragment fragment = (ImagesFragment) this;
      component.inject();
    }
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater baseLayoutInflater = super.onGetLayoutInflater(savedInstanceState);
    // Not cached: each call wraps the context of the inflater just returned by super.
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
      // ClassCastException here means the component lacks ImagesFragmentComponent.
      ImagesFragmentComponent component = (ImagesFragmentComponent) this.generatedComponent();
      ImagesFragment fragment = (ImagesFragment) this;
      component.inject();
    }
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
