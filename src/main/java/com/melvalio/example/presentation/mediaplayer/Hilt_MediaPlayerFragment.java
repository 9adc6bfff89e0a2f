package com.melvalio.example.presentation.mediaplayer;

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

import mediaplayerdi.MediaPlayerFragment_GeneratedInjector;

import androidx.viewbinding.ViewBinding;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

/**
 * Hilt_MediaPlayerFragment (Hilt)
 *
 * Hilt-generated base class for {@link MediaPlayerFragment}.
 * Provides dependency injection by overriding:
 *  - getContext(): ensures Hilt's ContextWrapper
 *  - onAttach(): injects Hilt dependencies when the fragment is attached
 *  - generatedComponent(): returns the Hilt-generated component
 *  - getDefaultViewModelProviderFactory(): wraps ViewModel factory for Hilt
 *
 * @param <B> Generic ViewBinding type for this fragment.
 */
public abstract class Hilt_MediaPlayerFragment<B extends ViewBinding> extends BaseFragment<B> implements GeneratedComponentManager<Object> {
    /**
     * Created once from the base context, then returned by getContext() on every later call, so
     * callers always get the same wrapper.
     */
    public ContextWrapper contextWrapper;

    /**
     * Volatile so that threads skipping the lock in generatedComponent() see the manager fully
     * built.
     */
    public volatile FragmentComponentManager componentManager;

    public final Object componentLock = new Object();

    /**
     * Shared by both onAttach overloads, so injection runs at most once per instance.
     */
    public boolean injected = false;

    public Hilt_MediaPlayerFragment(Function3<? super LayoutInflater, ? super ViewGroup, ? super Boolean, ? extends B> bindingInflater) {
        super(bindingInflater);
    }

    /**
     * Double-checked locking: only the first caller creates the manager, and later calls return it
     * without taking the lock.
     */
    @Override
    public final Object generatedComponent() {
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    /** Null while there is no base context: before attach and after detach. */
    @Override
    public final Context getContext() {
        if (super.getContext() == null) {
            return null;
        }
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
        }
        return contextWrapper;
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
        }
        if (!injected) {
            // Set before injecting, so a second attach never injects again, even if the first
            // injection threw.
            injected = true;
            MediaPlayerFragment_GeneratedInjector injector = (MediaPlayerFragment_GeneratedInjector) generatedComponent();
            // Checks that this instance is the expected subclass.
            MediaPlayerFragment fragment = (MediaPlayerFragment) this;
            injector.injectMediaPlayerFragment();
        }
    }

    // Ensure onGetLayoutInflater returns an inflater that is backed by a context whose base context is associated with this fragment.
    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        // A new wrapper is built on every call, around the inflater the base class returns.
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = contextWrapper;
        // Fails when an earlier attach cached a wrapper whose activity differs from this one.
        Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
        }
        if (!injected) {
            injected = true;
            MediaPlayerFragment_GeneratedInjector injector = (MediaPlayerFragment_GeneratedInjector) generatedComponent();
            // Checks that this instance is the expected subclass.
            MediaPlayerFragment fragment = (MediaPlayerFragment) this;
            injector.injectMediaPlayerFragment();
        }
    }

    /**
     * The base class factory is passed along with this fragment instead of being returned
     * directly.
     */
    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
