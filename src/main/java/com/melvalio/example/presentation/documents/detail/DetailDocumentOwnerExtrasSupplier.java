/*
 * Returns the default creation extras of the NavBackStackEntry held in owner;
 * DetailDocumentFragment passes the same owner to DetailDocumentOwnerStoreSupplier, so
 * DocumentViewModel's extras and store describe one entry.
 */
package com.melvalio.example.presentation.documents.detail;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import androidx.navigation.NavBackStackEntry;

import kotlin.Lazy;

public final class DetailDocumentOwnerExtrasSupplier extends Lambda<Object> implements Function0<Object> {
    public final Lazy<NavBackStackEntry> owner;

    public final Object invoke() {
        return this.owner.getValue().getDefaultViewModelCreationExtras();
    }

    public DetailDocumentOwnerExtrasSupplier(Lazy<NavBackStackEntry> owner) {
        super(0);
        this.owner = owner;
    }
}
