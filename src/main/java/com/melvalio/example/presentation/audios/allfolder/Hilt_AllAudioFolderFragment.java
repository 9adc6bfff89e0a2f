/*
 * Hilt injection base for a view-binding fragment whose binding factory is a BindingInflater. It
 * keeps one lazily created FragmentComponentManager behind a lock. On attach, it wraps the host
 * context and then injects itself once. The wrapped context is also what getContext returns and
 * what inflated views see. ViewModels come from Hilt's default fragment factory layered over the
 * superclass factory.
 */
package com.melvalio.example.presentation.audios.allfolder;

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

import audiofolderinject.AllAudioFolderFragmentInjector;

import kotlin.jvm.functions.Function3;

import androidx.viewbinding.ViewBinding;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class Hilt_AllAudioFolderFragment<B extends ViewBinding> extends BaseFragment<B> implements GeneratedComponentManager<Object> {
   /**
    * Holds the wrapped host context once created; it is reused across calls and is not reset on
    * detach.
    */
   public ContextWrapper componentContext;

   /**
    * Volatile so the unlocked null check in generatedComponent never sees a partly built manager.
    */
   public volatile FragmentComponentManager componentManager;

   public final Object componentLock = new Object();

   /**
    * Guards injection to a single run; it is set before injecting, so an injection that throws is
    * not attempted again.
    */
   public boolean injected = false;

   /**
    * A factory whose output is not really B fails only later, with a ClassCastException where its
    * result is used as B.
    */
   public Hilt_AllAudioFolderFragment(AllAudioFolderFragment.BindingInflater factory) {
     // The cast through the raw Function3 is unchecked, so the compiler does not verify that the
     // factory produces B.
     super((Function3<? super LayoutInflater, ? super ViewGroup, ? super Boolean, ? extends  B>) (Function3) factory);
   }

   @Override
   public final Object generatedComponent() {
     if (componentManager == null) {
       synchronized (componentLock) {
         if (componentManager == null) {
           // Re-checking inside the lock keeps threads racing past the first check from each
           // creating a manager.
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
     // Builds the wrapper from the base context that the superclass attach has just set, so
     // super.onAttach must run first.
     if (componentContext == null) {
       componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
     }
     if (!injected) {
       injected = true;
       ((AllAudioFolderFragmentInjector) generatedComponent()).injectAllAudioFolderFragment();
     }
   }

   @Override
   public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
     LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
     // Wraps the parent inflater so views inflated for this fragment get a context tied to it
     // instead of the plain host.
     return LayoutInflater.from(FragmentComponentManager.createContextWrapper(inflater, this));
   }

   @Override
   public final void onAttach(Activity activity) {
     super.onAttach(activity);

     // A ContextWrapper has only one base context, so the fragment must not be
     // attached again to a different activity
     ContextWrapper wrapper = componentContext;
     Preconditions.checkState(
         wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
         "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");

     if (componentContext == null) {
       componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
     }
     if (!injected) {
       injected = true;
       ((AllAudioFolderFragmentInjector) generatedComponent()).injectAllAudioFolderFragment();
     }
   }

   @Override
   public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
     // Passes the superclass factory as the fallback that Hilt's fragment factory wraps.
     return DefaultViewModelFactories.getFragmentFactory(
         this, super.getDefaultViewModelProviderFactory());
   }
}
