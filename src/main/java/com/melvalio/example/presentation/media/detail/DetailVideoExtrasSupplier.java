/*
 * Returns the default creation extras of the NavBackStackEntry in owner; DetailVideoFragment hands
 * the same Lazy to the store and factory suppliers, so all three describe one entry.
 */
package com.melvalio.example.presentation.media.detail;

import kotlin.jvm.functions.Function0;

import androidx.navigation.NavBackStackEntry;

import androidx.lifecycle.viewmodel.CreationExtras;

import kotlin.Lazy;
import kotlin.Lazy;

public final class DetailVideoExtrasSupplier implements Function0<CreationExtras> {
    public final Lazy<NavBackStackEntry> owner;

    public final CreationExtras invoke() {
        return this.owner.getValue().getDefaultViewModelCreationExtras();
    }

    public DetailVideoExtrasSupplier(Lazy<NavBackStackEntry> owner) {
        super();
        this.owner = owner;
    }
}
