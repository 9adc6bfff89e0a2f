package com.melvalio.example.presentation.media.detail;

import kk.a_2;

import lk.k_2;

import m1.f0_2;

import yj.c_2;
import yj.h_2;

/**
 * Store of the video nav-graph owner, looked up on every invoke.
 */
public final class DetailVideoStoreSupplier extends k_2 implements a_2 {
    public final c_2 owner;

    public final Object invoke() {
        return f0_2.a(this.owner).getViewModelStore();
    }

    public DetailVideoStoreSupplier(h_2 owner) {
        super(0);
        this.owner = owner;
    }
}
