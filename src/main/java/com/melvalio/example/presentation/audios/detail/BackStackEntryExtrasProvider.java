/*
 * Supplies the default view-model creation extras of a navigation back stack entry. The entry is
 * held lazily and resolved only when invoke runs, not when the provider is built.
 */
package com.melvalio.example.presentation.audios.detail;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import androidx.navigation.NavBackStackEntry;

import kotlin.Lazy;

public final class BackStackEntryExtrasProvider extends Lambda<Object> implements Function0<Object> {
    public final Lazy<NavBackStackEntry> backStackEntryLazy;

    public BackStackEntryExtrasProvider(Lazy<NavBackStackEntry> backStackEntry) {
        super(0);
        this.backStackEntryLazy = backStackEntry;
    }

    @Override
    public final Object invoke() {
        return this.backStackEntryLazy.getValue().getDefaultViewModelCreationExtras();
    }
}
