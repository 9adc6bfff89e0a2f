/*
 * Makes a view-binding fragment for the list of all media folders injectable. On attach it wraps
 * the base context once and runs the all-folder injector through a component from a lazily created
 * FragmentComponentManager. The constructor accepts the fragment's own BindingInflater type and
 * converts it to the Function3 that the base fragment needs. getContext, the inflater and the
 * ViewModel factory reuse the manager-bound wrapping, so injection and views see the same fragment
 * context.
 */
package com.melvalio.example.presentation.media.allfolder;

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

import allfolderdi.AllMediaFolderFragmentInjector;

import androidx.viewbinding.ViewBinding;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

abstract public class Hilt_AllMediaFolderFragment<B extends ViewBinding> extends BaseFragment<B>
    implements GeneratedComponentManager<Object>{
  /**
   * Never reset in this class; the activity check in onAttach(Activity) relies on it keeping the
   * first activity.
   */
  public ContextWrapper componentContext;

  /**
   * Declared volatile because generatedComponent reads it before taking the lock.
   */
  public volatile FragmentComponentManager componentManager;

  public final Object lock = new Object();

  /**
   * Plain boolean set on the attach path before the injector call; a failed injection is not
   * retried.
   */
  public boolean injected = false;

  /**
   * Takes the fragment's own BindingInflater type; the raw cast needs it to implement Function3,
   * else construction throws ClassCastException, and the result type B is not checked.
   */
  public Hilt_AllMediaFolderFragment(AllMediaFolderFragment.BindingInflater bindingInflater) {
    super((Function3<? super LayoutInflater, ? super ViewGroup, ? super Boolean, ? extends B>) (Function3) bindingInflater);
  }

  @Override
  public final Object generatedComponent() {
    // Skips synchronization after the first call; the repeated check under the lock prevents a
    // second manager.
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
    // With no base context there is nothing to wrap, so null is returned before any wrapper is
    // created.
    if (super.getContext() == null) {
      return null;
    } else {
      initializeComponentContext();
      return componentContext;
    }
  }

  private void initializeComponentContext() {
    // Only the first call with a base context creates the wrapper, and later calls return at once.
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
    }
  }

  @Override
  public final void onAttach(Context context) {
    // Sets the base context before wrapping and injecting depend on it.
    super.onAttach(context);
    initializeComponentContext();
    inject();
  }

  protected void inject() {
    if (!injected) {
      injected = true;
      // A component that does not implement the all-folder injector makes this cast throw
      // ClassCastException.
      AllMediaFolderFragmentInjector injector = (AllMediaFolderFragmentInjector) generatedComponent();
      AllMediaFolderFragment fragment = (AllMediaFolderFragment) this;
      injector.injectAllMediaFolderFragment();
    }
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
    // Views inflated in this fragment get a context wrapped around the parent inflater's context
    // and this fragment.
    return LayoutInflater.from(FragmentComponentManager.createContextWrapper(
        layoutInflater, this));
  }

  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper contextWrapper = componentContext;
    // Rejects reattaching to a different activity while the old wrapper exists, throwing
    // IllegalStateException; the first attach and same-activity reattaches pass.
    Preconditions.checkState(contextWrapper == null
        || FragmentComponentManager.findActivity(contextWrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments"
            + " should not be retained.");
    initializeComponentContext();
    inject();
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // ViewModels not covered by the fragment factory come from the inherited default factory.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
