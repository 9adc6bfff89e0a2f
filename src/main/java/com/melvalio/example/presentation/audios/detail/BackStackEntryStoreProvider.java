/*
 * Supplies the view-model store of a lazily resolved navigation back stack entry.
 * DetailAudioFragment builds this and the extras provider from the same lazy entry, so both read
 * one entry.
 */
package com.melvalio.example.presentation.audios.detail;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import androidx.navigation.NavBackStackEntry;

import kotlin.Lazy;

public final class BackStackEntryStoreProvider extends Lambda<Object> implements Function0<Object> {
    public final Lazy<NavBackStackEntry> backStackEntryLazy;

    public BackStackEntryStoreProvider(Lazy<NavBackStackEntry> backStackEntry) {
        super(0);
        this.backStackEntryLazy = backStackEntry;
    }

    @Override
    public final Object invoke() {
        return this.backStackEntryLazy.getValue().getViewModelStore();
    }
}
