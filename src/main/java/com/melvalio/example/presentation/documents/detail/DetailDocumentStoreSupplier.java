package com.melvalio.example.presentation.documents.detail;

import androidx.fragment.app.Fragment;

import helpers.Extensions;

import kk.a_2;

import lk.k_2;

/**
 * Gives mainViewModel the hosting activity's view model store, so the instance outlives this
 * fragment.
 */
public final class DetailDocumentStoreSupplier extends k_2 implements a_2 {
    public final Fragment fragment;

    public Object invoke() {
        Object store = Extensions.requireActivityViewModelStore(this.fragment, "requireActivity().viewModelStore");
    return store;
    }

    public DetailDocumentStoreSupplier(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }
}
