package com.melvalio.example.presentation.documents.detail;

import kk.a_2;

import lk.k_2;

import m1.f0_2;

import yj.c_2;
import yj.h_2;

/**
 * Store of the nav-graph owner, looked up again on every invoke rather than cached here.
 */
public final class DetailDocumentOwnerStoreSupplier extends k_2 implements a_2 {
    public final c_2 owner;

    public final Object invoke() {
        return f0_2.a(this.owner).getViewModelStore();
    }

    public DetailDocumentOwnerStoreSupplier(h_2 owner) {
        super(0);
        this.owner = owner;
    }
}
