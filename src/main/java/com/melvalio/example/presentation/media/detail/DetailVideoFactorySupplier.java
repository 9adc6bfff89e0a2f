/*
 * Reads owner on every invoke, and since DetailVideoFragment builds owner with LazyKt.lazy, the
 * back stack lookup behind it runs only once however many suppliers call getValue.
 */
package com.melvalio.example.presentation.media.detail;

import kotlin.jvm.functions.Function0;

import androidx.navigation.NavBackStackEntry;

import androidx.lifecycle.ViewModelProvider;

import kotlin.Lazy;
import kotlin.Lazy;

/**
 * Factory taken from the nav-graph owner's default factory, matching its store and extras.
 */
public final class DetailVideoFactorySupplier implements Function0<ViewModelProvider.Factory> {
    public final Lazy<NavBackStackEntry> owner;

    public ViewModelProvider.Factory invoke() {
        return this.owner.getValue().getDefaultViewModelProviderFactory();
    }

    public DetailVideoFactorySupplier(Lazy<NavBackStackEntry> owner) {
        super();
        this.owner = owner;
    }
}
