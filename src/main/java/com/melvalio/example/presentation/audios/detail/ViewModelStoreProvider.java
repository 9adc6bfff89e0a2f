package com.melvalio.example.presentation.audios.detail;

import a7.c_2;

import androidx.fragment.app.Fragment;

import kk.a_2;

import lk.k_2;

/**
 * Supplies the view model store used to resolve mainViewModel in DetailAudioFragment.
 */
public final class ViewModelStoreProvider extends k_2 implements a_2 {
    public final Fragment fragment;

    public ViewModelStoreProvider(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        return c_2.h(this.fragment, "requireActivity().viewModelStore");
    }
}
