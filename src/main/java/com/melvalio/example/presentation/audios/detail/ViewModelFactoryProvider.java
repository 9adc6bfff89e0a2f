package com.melvalio.example.presentation.audios.detail;

import androidx.fragment.app.Fragment;

import d6.s0_2;

import kk.a_2;

import lk.k_2;

/**
 * Supplies the view model factory used to resolve mainViewModel in DetailAudioFragment.
 */
public final class ViewModelFactoryProvider extends k_2 implements a_2 {
    public final Fragment fragment;

    public ViewModelFactoryProvider(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        return s0_2.h(this.fragment, "requireActivity().defaultViewModelProviderFactory");
    }
}
