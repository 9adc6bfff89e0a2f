/*
 * Activity callback that reloads the five media categories into the view model, marks it loaded,
 * cancels and clears the fragment's job, then refreshes the file list.
 */
package com.melvalio.example.presentation.internalstorage

import android.app.Activity

class InternalStorageFragment_i_d(private val fragment: InternalStorageFragment) : (Activity) -> Unit {
    /**
     * The passed activity is unused; each load call takes requireActivity() instead.
     */
    public override operator fun invoke(it: Activity) {
        fragment.mainViewModel.loadImages(fragment.requireActivity())
        fragment.mainViewModel.loadVideos(fragment.requireActivity())
        fragment.mainViewModel.loadAudios(fragment.requireActivity())
        fragment.mainViewModel.loadDocuments(fragment.requireActivity())
        fragment.mainViewModel.loadApks(fragment.requireActivity())
        fragment.mainViewModel.loaded = true
        fragment.job?.cancel()
        fragment.job = null
        fragment.refreshFiles()
    }
}
