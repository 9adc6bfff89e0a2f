package com.melvalio.example.presentation.audios.detail;

import kk.a_2;

import lk.k_2;

import m1.f0_2;

import yj.c_2;
import yj.h_2;

/**
 * Provides creation extras from the same back stack entry as the store, keeping both tied to one
 * owner.
 */
public final class BackStackEntryExtrasProvider extends k_2 implements a_2 {
    public final c_2 backStackEntryLazy;

    public BackStackEntryExtrasProvider(h_2 backStackEntry) {
        super(0);
        this.backStackEntryLazy = backStackEntry;
    }

    @Override
    public final Object invoke() {
        return f0_2.a(this.backStackEntryLazy).getDefaultViewModelCreationExtras();
    }
}
