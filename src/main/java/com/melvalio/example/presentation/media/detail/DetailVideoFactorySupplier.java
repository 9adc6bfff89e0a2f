package com.melvalio.example.presentation.media.detail;

import kk.a_2;

import lk.k_2;

import m1.f0_2;

import yj.c_2;
import yj.h_2;

/**
 * Factory taken from the nav-graph owner's field I, matching its store and extras.
 */
public final class DetailVideoFactorySupplier extends k_2 implements a_2 {
    public final c_2 owner;

    public Object invoke() {
        return f0_2.a(this.owner).I;
    }

    public DetailVideoFactorySupplier(h_2 owner) {
        super(0);
        this.owner = owner;
    }
}
