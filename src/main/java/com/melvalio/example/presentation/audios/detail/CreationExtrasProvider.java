package com.melvalio.example.presentation.audios.detail;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.g1_2;

import kk.a_2;

import lk.k_2;

/**
 * Supplies the creation extras used to resolve mainViewModel in DetailAudioFragment.
 */
public final class CreationExtrasProvider extends k_2 implements a_2 {
    public final Fragment fragment;

    public CreationExtrasProvider(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        return g1_2.k(this.fragment, "requireActivity().defaultViewModelCreationExtras");
    }
}
