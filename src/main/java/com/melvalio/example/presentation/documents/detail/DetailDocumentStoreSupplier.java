/*
 * Returns the hosting activity's ViewModelStore on each invoke, giving MainViewModel activity
 * scope; requireActivity throws IllegalStateException if the fragment is detached at that moment.
 */
package com.melvalio.example.presentation.documents.detail;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class DetailDocumentStoreSupplier extends Lambda<Object> implements Function0<Object> {
    public final Fragment fragment;

    public Object invoke() {
        Object store = this.fragment.requireActivity().getViewModelStore();
    return store;
    }

    public DetailDocumentStoreSupplier(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }
}
