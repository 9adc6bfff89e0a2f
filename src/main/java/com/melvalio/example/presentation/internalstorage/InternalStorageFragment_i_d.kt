package com.melvalio.example.presentation.internalstorage

import android.app.Activity

/**
 * Reloads every media list, marks loading done, then clears the pending job and refreshes the file
 * list.
 */
class InternalStorageFragment_i_d(private val fragment: InternalStorageFragment) : (Activity) -> Unit {
    public override operator fun invoke(it: Activity) {
        fragment.getMainViewModel().loadImages(fragment.requireActivity())
        fragment.getMainViewModel().loadVideos(fragment.requireActivity())
        fragment.getMainViewModel().loadAudios(fragment.requireActivity())
        fragment.getMainViewModel().loadDocuments(fragment.requireActivity())
        fragment.getMainViewModel().loadApks(fragment.requireActivity())
        fragment.getMainViewModel().loaded = true
        // The job is cancelled and nulled before reloadFiles, so the reload starts with no job
        // stored on the fragment.
        fragment.job?.cancel()
        fragment.job = null
        InternalStorageFragment.reloadFiles(fragment)
    }
}
