/*
 * Lets Hilt inject a transition-capable view-binding fragment. generatedComponent builds one
 * FragmentComponentManager lazily under a lock. Both onAttach overloads wrap the host context if
 * needed and then inject once, guarded by a flag. Context and layout inflater requests return Hilt
 * wrappers, and ViewModel creation goes through Hilt's default fragment factory wrapped around the
 * superclass one.
 */
package com.melvalio.example.presentation.audios;

import dagger.hilt.internal.Preconditions;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProvider;

import audiosinject.AudiosFragmentInjector;

import dagger.hilt.internal.GeneratedComponentManager;

import com.melvalio.example.core.base.BaseFragmentForTransition;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import kotlin.jvm.functions.Function3;

import androidx.viewbinding.ViewBinding;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class Hilt_AudiosFragment<B extends ViewBinding> extends BaseFragmentForTransition<B> implements GeneratedComponentManager<Object> {
   /**
    * Built on first use by getContext or onAttach and kept afterwards; the check in
    * onAttach(Activity) compares its activity with a new host.
    */
   public ContextWrapper componentContext;

   /**
    * Must be volatile for the unlocked first null check to see a completely constructed manager.
    */
   public volatile FragmentComponentManager componentManager;

   public final Object componentLock = new Object();

   /**
    * Flipped to true before the injector call, so injection happens at most once per instance even
    * if both attach overloads run.
    */
   public boolean injected = false;

   public Hilt_AudiosFragment(
       Function3<? super LayoutInflater, ? super ViewGroup, ? super Boolean, ? extends  B> factory) {
     super(factory);
   }

   @Override
   public final Object generatedComponent() {
     if (componentManager == null) {
       synchronized (componentLock) {
         if (componentManager == null) {
           // Only the first thread inside the lock creates the manager; later threads find it set
           // and skip this step.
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
     if (!injected) {
       injected = true;
       ((AudiosFragmentInjector) generatedComponent()).injectAudiosFragment();
     }
   }

   @Override
   public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
     LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
     // Returns an inflater over a wrapper around the parent inflater, so views it inflates get a
     // context tied to this fragment.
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

     // Runs after the activity check, so a wrapper is created only when none exists or the host
     // activity matches.
     if (componentContext == null) {
       componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
     }
     if (!injected) {
       injected = true;
       ((AudiosFragmentInjector) generatedComponent()).injectAudiosFragment();
     }
   }

   @Override
   public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
     return DefaultViewModelFactories.getFragmentFactory(
         this, super.getDefaultViewModelProviderFactory());
   }
}
