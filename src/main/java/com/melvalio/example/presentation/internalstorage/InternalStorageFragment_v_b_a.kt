/*
 * Reloads the five media categories, dismisses the copy dialog if one is shown, cancels and clears
 * the job, then refreshes the list.
 */
package com.melvalio.example.presentation.internalstorage

import android.app.Activity

class InternalStorageFragment_v_b_a(private val fragment: InternalStorageFragment) : (Activity) -> Unit {
    /**
     * Unlike InternalStorageFragment_i_d, this callback leaves mainViewModel.loaded untouched and
     * calls refreshList rather than refreshFiles.
     */
    public override operator fun invoke(it: Activity) {
        fragment.mainViewModel.loadImages(fragment.requireActivity())
        fragment.mainViewModel.loadVideos(fragment.requireActivity())
        fragment.mainViewModel.loadAudios(fragment.requireActivity())
        fragment.mainViewModel.loadDocuments(fragment.requireActivity())
        fragment.mainViewModel.loadApks(fragment.requireActivity())
        fragment.copyFileDialog?.dismiss()
        fragment.job?.cancel()
        fragment.job = null
        fragment.refreshList()
    }
}
