/*
 * Resolves, through the given fragment, the value for R.id.audio_nav_graph. DetailAudioFragment
 * wraps this provider into the lazy back stack entry that feeds both the store and the extras for
 * its audio view model.
 */
package com.melvalio.example.presentation.audios.detail;

import a0.e;

import androidx.fragment.app.Fragment;

import com.filemanager.managefile.fileexplorer.fileextractor.R;

import kk.a_2;

import lk.k_2;

public final class NavGraphEntryProvider extends k_2 implements a_2 {
    public final Fragment fragment;

    public NavGraphEntryProvider(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        return e.s(this.fragment).d(R.id.audio_nav_graph);
    }
}
