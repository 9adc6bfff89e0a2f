package com.melvalio.example.presentation.musicplayer;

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

import musicplayerdi.MusicPlayerFragment_GeneratedInjector;

import androidx.viewbinding.ViewBinding;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

/**
 * Hilt_MusicPlayerFragment (Hilt)
 *
 * Hilt-generated base class for {@link MusicPlayerFragment}.
 * Provides dependency injection by overriding:
 *  - getContext(): ensures Hilt's ContextWrapper
 *  - onAttach(): injects Hilt dependencies when the fragment is attached
 *  - generatedComponent(): returns the Hilt-generated component
 *  - getDefaultViewModelProviderFactory(): wraps ViewModel factory for Hilt
 *
 * @param <B> Generic ViewBinding type for this fragment.
 */
public abstract class Hilt_MusicPlayerFragment<B extends ViewBinding> extends BaseFragment<B> implements GeneratedComponentManager<Object> {
    /**
     * Created lazily from the base context and kept for the life of the instance. getContext()
     * hands out this same object every time.
     */
    public ContextWrapper contextWrapper;

    /**
     * Volatile so the manager assigned under the lock is fully visible to callers that find it
     * non-null without locking.
     */
    public volatile FragmentComponentManager componentManager;

    public final Object componentLock = new Object();

    /**
     * One flag guards both onAttach overloads, so whichever runs first does the injection.
     */
    public boolean injected = false;

    public Hilt_MusicPlayerFragment(Function3<? super LayoutInflater, ? super ViewGroup, ? super Boolean, ? extends B> bindingInflater) {
        super(bindingInflater);
    }

    /**
     * Double-checked locking: the manager is created once, and only the first callers contend for
     * the lock.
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
            // Flipped before the injector call, so a repeat attach skips injection even if the
            // earlier call failed.
            injected = true;
            MusicPlayerFragment_GeneratedInjector injector = (MusicPlayerFragment_GeneratedInjector) generatedComponent();
            // Checks that this instance is the expected subclass.
            MusicPlayerFragment fragment = (MusicPlayerFragment) this;
            injector.injectMusicPlayerFragment();
        }
    }

    // Ensure onGetLayoutInflater returns an inflater that is backed by a context whose base context is associated with this fragment.
    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        // Each call wraps the base inflater in a fresh context wrapper tied to this fragment.
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = contextWrapper;
        // Fails if a wrapper from a previous attach points at a different activity than the one
        // now attaching.
        Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
        }
        if (!injected) {
            injected = true;
            MusicPlayerFragment_GeneratedInjector injector = (MusicPlayerFragment_GeneratedInjector) generatedComponent();
            // Checks that this instance is the expected subclass.
            MusicPlayerFragment fragment = (MusicPlayerFragment) this;
            injector.injectMusicPlayerFragment();
        }
    }

    /**
     * Keeps the base class factory by passing it to the wrapper together with this fragment.
     */
    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
