package com.melvalio.example.presentation.documents.detail;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

/**
 * Creation extras for mainViewModel, read from the hosting activity. They pair with the
 * activity store from DetailDocumentStoreSupplier.
 */
public final class DetailDocumentExtrasSupplier extends Lambda<Object> implements Function0<Object> {
    public final Fragment fragment;

    public Object invoke() {
        Object extras = this.fragment.requireActivity().getDefaultViewModelCreationExtras();
    return extras;
    }

    public DetailDocumentExtrasSupplier(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }
}
