/*
 * Ties the image preview fragment to its own dependency component and context. A
 * FragmentComponentManager is built on the first generatedComponent call, getContext returns a
 * cached context wrapper tied to this fragment, and onGetLayoutInflater returns an inflater over a
 * fresh wrapper. The first onAttach casts the component to ImagePreviewFragmentComponent and calls
 * inject, and injected records that so it runs once.
 */
package com.melvalio.example.presentation.images.preview;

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

import app.imagepreview.ImagePreviewFragmentComponent;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class Hilt_ImagePreviewFragment<B extends ViewBinding> extends BaseFragment<B> implements GeneratedComponentManager<Object> {
  /**
   * Stays set after detach; getContext still returns null then because it tests the base context
   * first.
   */
  public ContextWrapper componentContext;

  /**
   * Volatile so the unlocked first check in generatedComponent sees a fully constructed manager.
   */
  public volatile FragmentComponentManager componentManager;

  public final Object componentManagerLock = new Object();

  public boolean injected = false;

  public Hilt_ImagePreviewFragment(Function3<? super LayoutInflater, ? super ViewGroup, ? super Boolean, ? extends B> inflate) {
    super(inflate);
  }

  @Override
  public final Object generatedComponent() {
    // Fast path skips the lock once the manager exists; the recheck inside stops racing callers
    // from replacing it.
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
    // Whichever overload runs first injects; androidx's Context overload calls the Activity one
    // when the host is an activity, so this branch usually finds the flag set.
    if (!injected) {
      injected = true;
      ImagePreviewFragmentComponent component = (ImagePreviewFragmentComponent) this.generatedComponent();
      ImagePreviewFragment fragment = (ImagePreviewFragment) this;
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
      // The component must implement ImagePreviewFragmentComponent or this cast throws
      // ClassCastException.
      ImagePreviewFragmentComponent component = (ImagePreviewFragmentComponent) this.generatedComponent();
      ImagePreviewFragment fragment = (ImagePreviewFragment) this;
      component.inject();
    }
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Wraps the framework default factory, which is passed in as the base, so view models
    // requested without an explicit factory use the wrapped one.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
