/*
 * Returns the hosting activity's default ViewModelProvider factory on each invoke, so
 * mainViewModel is built with the activity's factory; requireActivity throws IllegalStateException
 * if the fragment is detached.
 */
package com.melvalio.example.presentation.documents.detail;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;


public final class DetailDocumentFactorySupplier extends Lambda<Object> implements Function0<Object> {
    public final Fragment fragment;

    public Object invoke() {
        Object factory = this.fragment.requireActivity().getDefaultViewModelProviderFactory();
    return factory;
    }

    public DetailDocumentFactorySupplier(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }
}
