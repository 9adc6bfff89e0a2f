package com.melvalio.example.presentation.internalstorage

import android.app.Activity

class InternalStorageFragment_v_b_a(private val fragment: InternalStorageFragment) : (Activity) -> Unit {
    public override operator fun invoke(it: Activity) {
        fragment.getMainViewModel().loadImages(fragment.requireActivity())
        fragment.getMainViewModel().loadVideos(fragment.requireActivity())
        fragment.getMainViewModel().loadAudios(fragment.requireActivity())
        fragment.getMainViewModel().loadDocuments(fragment.requireActivity())
        fragment.getMainViewModel().loadApks(fragment.requireActivity())
        // Unlike the load-complete path, this dismisses the copy dialog and leaves loaded
        // unchanged before clearing the job.
        fragment.copyFileDialog?.dismiss()
        fragment.job?.cancel()
        fragment.job = null
        InternalStorageFragment.reloadFiles(fragment)
    }
}
