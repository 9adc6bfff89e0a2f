/*
 * Links the all-image-folder fragment to a fragment-scoped dependency component. Its constructor
 * adapts AllImageFolderFragment.BindingInflater to the Function3 inflater BaseFragment takes.
 * generatedComponent creates the FragmentComponentManager once under a lock, getContext caches a
 * wrapper of the base context, and onGetLayoutInflater wraps the inflater's context. The first
 * onAttach casts the component to AllImageFolderFragmentComponent and calls inject, which injected
 * limits to once per instance.
 */
package com.melvalio.example.presentation.images.allfolder;

import allfolder.AllImageFolderFragmentComponent;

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

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class Hilt_AllImageFolderFragment<B extends ViewBinding> extends BaseFragment<B> implements GeneratedComponentManager<Object> {
  /**
   * Wrapper shared by getContext and both onAttach overloads; only the first of them to find it
   * null creates it.
   */
  public ContextWrapper componentContext;

  public volatile FragmentComponentManager componentManager;

  /**
   * Monitor held only while creating componentManager, never while reading it afterwards.
   */
  public final Object componentManagerLock = new Object();

  public boolean injected = false;

  /**
   * The raw cast skips checking B; at runtime inflate must implement Function3 or this throws
   * ClassCastException.
   */
  public Hilt_AllImageFolderFragment(AllImageFolderFragment.BindingInflater inflate) {
    super((Function3<? super LayoutInflater, ? super ViewGroup, ? super Boolean, ? extends B>) (Function3) inflate);
  }

  @Override
  public final Object generatedComponent() {
    // Double-checked locking over the volatile field: the lock is taken at most until a manager
    // has been stored.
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
    // When the host is an activity, super.onAttach(context) has already run onAttach(Activity),
    // which fills this field, so this branch only creates the wrapper when that overload did not.
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
    }
    if (!injected) {
      injected = true;
      AllImageFolderFragmentComponent component = (AllImageFolderFragmentComponent) this.generatedComponent();
      AllImageFolderFragment fragment = (AllImageFolderFragment) this;
      component.inject();
    }
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater baseLayoutInflater = super.onGetLayoutInflater(savedInstanceState);
    // A new wrapper each call, separate from componentContext, so views inflated through it can
    // reach this fragment's component.
    return LayoutInflater.from(FragmentComponentManager.createContextWrapper(baseLayoutInflater, this));
  }

  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    // Read before the assignment below, so the check sees the wrapper from any earlier attach, not
    // one made now.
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
      AllImageFolderFragmentComponent component = (AllImageFolderFragmentComponent) this.generatedComponent();
      AllImageFolderFragment fragment = (AllImageFolderFragment) this;
      component.inject();
    }
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
