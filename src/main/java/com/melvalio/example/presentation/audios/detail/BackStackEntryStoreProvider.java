package com.melvalio.example.presentation.audios.detail;

import kk.a_2;

import lk.k_2;

import m1.f0_2;

import yj.c_2;
import yj.h_2;

/**
 * Provides AudioViewModel's store from the graph's back stack entry, so the model lives as long as
 * that entry does.
 */
public final class BackStackEntryStoreProvider extends k_2 implements a_2 {
    public final c_2 backStackEntryLazy;

    public BackStackEntryStoreProvider(h_2 backStackEntry) {
        super(0);
        this.backStackEntryLazy = backStackEntry;
    }

    @Override
    public final Object invoke() {
        return f0_2.a(this.backStackEntryLazy).getViewModelStore();
    }
}
