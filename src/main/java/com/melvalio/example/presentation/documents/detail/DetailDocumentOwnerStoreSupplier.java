/*
 * Returns the ViewModelStore of the NavBackStackEntry held in owner, so DocumentViewModel lives as
 * long as that entry stays on the back stack, beyond any single fragment instance.
 */
package com.melvalio.example.presentation.documents.detail;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import androidx.navigation.NavBackStackEntry;

import kotlin.Lazy;

public final class DetailDocumentOwnerStoreSupplier extends Lambda<Object> implements Function0<Object> {
    public final Lazy<NavBackStackEntry> owner;

    public final Object invoke() {
        return this.owner.getValue().getViewModelStore();
    }

    public DetailDocumentOwnerStoreSupplier(Lazy<NavBackStackEntry> owner) {
        super(0);
        this.owner = owner;
    }
}
