package com.melvalio.example.presentation.documents.detail;

import androidx.fragment.app.Fragment;

import kk.a_2;

import lk.k_2;

import ui.ViewModelHelpers;

/**
 * Factory for mainViewModel, taken from the hosting activity like the store and extras, so all
 * three describe the same owner.
 */
public final class DetailDocumentFactorySupplier extends k_2 implements a_2 {
    public final Fragment fragment;

    public Object invoke() {
        Object factory = ViewModelHelpers.activityViewModelFactory(this.fragment, "requireActivity().defaultViewModelProviderFactory");
    return factory;
    }

    public DetailDocumentFactorySupplier(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }
}
