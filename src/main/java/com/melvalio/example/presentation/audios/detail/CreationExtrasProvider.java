/*
 * Supplies the hosting activity's default view-model creation extras. Because requireActivity
 * throws when the fragment is not attached, invoke must run only while the fragment is attached.
 */
package com.melvalio.example.presentation.audios.detail;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class CreationExtrasProvider extends Lambda<Object> implements Function0<Object> {
    public final Fragment fragment;

    public CreationExtrasProvider(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        return this.fragment.requireActivity().getDefaultViewModelCreationExtras();
    }
}
