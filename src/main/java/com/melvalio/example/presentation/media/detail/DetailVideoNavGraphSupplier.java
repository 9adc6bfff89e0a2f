/*
 * On each invoke, finds the back stack entry of R.id.video_nav_graph through the fragment's
 * NavController; this throws IllegalStateException without a NavController and
 * IllegalArgumentException when that graph is not on the back stack.
 */
package com.melvalio.example.presentation.media.detail;

import androidx.navigation.fragment.NavHostFragment;

import androidx.fragment.app.Fragment;

import com.filemanager.managefile.fileexplorer.fileextractor.R;

import kotlin.jvm.functions.Function0;

import androidx.navigation.NavBackStackEntry;

public final class DetailVideoNavGraphSupplier implements Function0<NavBackStackEntry> {
    public final Fragment fragment;

    public NavBackStackEntry invoke() {
        return NavHostFragment.findNavController(this.fragment).getBackStackEntry(R.id.video_nav_graph);
    }

    public DetailVideoNavGraphSupplier(Fragment fragment) {
        super();
        this.fragment = fragment;
    }
}
