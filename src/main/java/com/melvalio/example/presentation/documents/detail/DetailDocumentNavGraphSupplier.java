/*
 * Looks up R.id.doc_nav_graph on what e.s returns for the held fragment, on every invoke;
 * DetailDocumentFragment wraps it with d_2.b to supply DocumentViewModel's store and extras.
 */
package com.melvalio.example.presentation.documents.detail;

import a0.e;

import androidx.fragment.app.Fragment;

import com.filemanager.managefile.fileexplorer.fileextractor.R;

import kk.a_2;

import lk.k_2;

public final class DetailDocumentNavGraphSupplier extends k_2 implements a_2 {
    public final Fragment fragment;

    public Object invoke() {
        return e.s(this.fragment).d(R.id.doc_nav_graph);
    }

    public DetailDocumentNavGraphSupplier(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }
}
