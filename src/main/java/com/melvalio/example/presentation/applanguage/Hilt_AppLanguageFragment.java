/*
 * Base for a view-binding fragment that Hilt injects. A component manager is built lazily on first
 * use and kept for later calls. On attach, the fragment wraps its host context and then injects
 * itself once through the generated component cast to its injector. getContext and
 * onGetLayoutInflater hand out wrapped contexts, and the ViewModel factory defers to Hilt's
 * default fragment factory.
 */
package com.melvalio.example.presentation.applanguage;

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

import languageinject.AppLanguageFragmentInjector;

import androidx.viewbinding.ViewBinding;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class Hilt_AppLanguageFragment<B extends ViewBinding> extends BaseFragment<B> implements GeneratedComponentManager<Object> {
   /**
    * Created on first need and then reused; nothing here clears it, so after a detach it still
    * wraps the old host context.
    */
   public ContextWrapper componentContext;

   /**
    * Volatile, so a thread that sees it non-null also sees a fully built manager under the
    * double-checked lock below.
    */
   public volatile FragmentComponentManager componentManager;

   public final Object componentLock = new Object();

   /**
    * Set before injection runs, so a second attach or the other onAttach overload does not inject
    * again, and an injection that throws is not retried.
    */
   public boolean injected = false;

   public Hilt_AppLanguageFragment(
       Function3<? super LayoutInflater, ? super ViewGroup, ? super Boolean, ? extends  B> factory) {
     super(factory);
   }

   @Override
   public final Object generatedComponent() {
     if (componentManager == null) {
       synchronized (componentLock) {
         // This second check inside the lock stops two threads that both passed the first check
         // from building two managers.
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
     if (!injected) {
       injected = true;
       ((AppLanguageFragmentInjector) generatedComponent()).injectAppLanguageFragment();
     }
   }

   @Override
   public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
     LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
     // Wraps the inflater so views inflated for this fragment get a context wrapper tied to it
     // rather than the bare host context.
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
       ((AppLanguageFragmentInjector) generatedComponent()).injectAppLanguageFragment();
     }
   }

   @Override
   public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
     return DefaultViewModelFactories.getFragmentFactory(
         this, super.getDefaultViewModelProviderFactory());
   }
}
