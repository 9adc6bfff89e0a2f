/*
 * Connects a transition-capable view-binding fragment for media to dependency injection. A
 * FragmentComponentManager is created lazily behind a lock, and its component runs the media
 * injector once, right after attach has built the wrapped component context. The same wrapper is
 * returned from getContext and used for the layout inflater, while ViewModels come from a factory
 * that wraps the base class's default. The order is fixed: base context, then wrapper, then
 * injection.
 */
package com.melvalio.example.presentation.media;

import dagger.hilt.internal.Preconditions;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProvider;

import com.melvalio.example.core.base.BaseFragmentForTransition;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import kotlin.jvm.functions.Function3;

import mediadi.MediaFragmentInjector;

import androidx.viewbinding.ViewBinding;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.internal.GeneratedComponentManager;

abstract public class Hilt_MediaFragment<B extends ViewBinding> extends BaseFragmentForTransition<B>
    implements GeneratedComponentManager<Object>{
  /**
   * Created from the first available base context; the null check in initializeComponentContext
   * keeps it from being replaced.
   */
  public ContextWrapper componentContext;

  /**
   * Only assigned inside the synchronized block; volatile makes unlocked reads safe to publish
   * from there.
   */
  public volatile FragmentComponentManager componentManager;

  public final Object lock = new Object();

  /**
   * Guards against a second injection when both onAttach overloads run for one attach.
   */
  public boolean injected = false;

  public Hilt_MediaFragment(
      Function3<? super LayoutInflater, ? super ViewGroup, ? super Boolean, ? extends B> bindingInflater) {
    super(bindingInflater);
  }

  @Override
  public final Object generatedComponent() {
    // Example: two threads both see null, one enters the lock and creates the manager, and the
    // other then sees it non-null and skips creation.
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
    // Must precede initializeComponentContext, which reads super.getContext().
    super.onAttach(context);
    initializeComponentContext();
    inject();
  }

  protected void inject() {
    if (!injected) {
      injected = true;
      // Throws ClassCastException if the component lacks the media injector interface.
      MediaFragmentInjector injector = (MediaFragmentInjector) generatedComponent();
      MediaFragment fragment = (MediaFragment) this;
      injector.injectMediaFragment();
    }
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
    // Wraps rather than replaces the parent inflater, so its settings stay and only the context
    // changes.
    return LayoutInflater.from(FragmentComponentManager.createContextWrapper(
        layoutInflater, this));
  }

  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper contextWrapper = componentContext;
    // A null wrapper means the first attach and always passes; otherwise the wrapper's activity
    // must be the one passed in, or IllegalStateException is thrown.
    Preconditions.checkState(contextWrapper == null
        || FragmentComponentManager.findActivity(contextWrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments"
            + " should not be retained.");
    initializeComponentContext();
    inject();
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Delegates ViewModel creation to the fragment factory, with the inherited default as
    // fallback.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
