/*
 * Returns the ViewModelStore of the NavBackStackEntry held in owner, so MediaViewModel survives
 * while that entry is on the back stack and is cleared once it is popped.
 */
package com.melvalio.example.presentation.media.detail;

import kotlin.jvm.functions.Function0;

import androidx.navigation.NavBackStackEntry;

import androidx.lifecycle.ViewModelStore;

import kotlin.Lazy;
import kotlin.Lazy;

public final class DetailVideoStoreSupplier implements Function0<ViewModelStore> {
    public final Lazy<NavBackStackEntry> owner;

    public final ViewModelStore invoke() {
        return this.owner.getValue().getViewModelStore();
    }

    public DetailVideoStoreSupplier(Lazy<NavBackStackEntry> owner) {
        super();
        this.owner = owner;
    }
}
