package com.melvalio.example.presentation.media.detail;

import a0.e;

import androidx.fragment.app.Fragment;

import com.filemanager.managefile.fileexplorer.fileextractor.R;

import kk.a_2;

import lk.k_2;

/**
 * Returns the object keyed by R.id.video_nav_graph. MediaViewModel's store, extras and factory all
 * derive from it.
 */
public final class DetailVideoNavGraphSupplier extends k_2 implements a_2 {
    public final Fragment fragment;

    public Object invoke() {
        return e.s(this.fragment).d(R.id.video_nav_graph);
    }

    public DetailVideoNavGraphSupplier(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }
}
