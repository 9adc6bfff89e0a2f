package com.melvalio.example.presentation.documents.detail;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.g1_2;

import kk.a_2;

import lk.k_2;

/**
 * Creation extras for mainViewModel, read through g1_2.k for this fragment. They pair with the
 * activity store from DetailDocumentStoreSupplier.
 */
public final class DetailDocumentExtrasSupplier extends k_2 implements a_2 {
    public final Fragment fragment;

    public Object invoke() {
        Object extras = g1_2.k(this.fragment, "requireActivity().defaultViewModelCreationExtras");
    return extras;
    }

    public DetailDocumentExtrasSupplier(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }
}
