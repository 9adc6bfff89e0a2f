package com.melvalio.example.presentation.documents.detail;

import kk.a_2;

import lk.k_2;

import m1.f0_2;

import yj.c_2;
import yj.h_2;

/**
 * Default creation extras of the same nav-graph owner that supplies the store for
 * DocumentViewModel.
 */
public final class DetailDocumentOwnerExtrasSupplier extends k_2 implements a_2 {
    public final c_2 owner;

    public final Object invoke() {
        return f0_2.a(this.owner).getDefaultViewModelCreationExtras();
    }

    public DetailDocumentOwnerExtrasSupplier(h_2 owner) {
        super(0);
        this.owner = owner;
    }
}
