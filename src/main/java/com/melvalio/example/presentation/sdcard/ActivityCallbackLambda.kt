package com.melvalio.example.presentation.sdcard

import android.app.Activity

/** Refreshes the view model data, dismisses the copy dialog and cancels the copy job. */
class ActivityCallbackLambda(private val sdCardFragment: SdCardFragment): (Activity) -> Unit {

    override fun invoke(activity: Activity) {
        // Each requireActivity() call throws IllegalStateException if the fragment is detached by
        // the time this runs.
        val t = sdCardFragment.mainViewModel()
        val requireActivity = sdCardFragment.requireActivity()
        t.loadImages(requireActivity)
        val requireActivity2 = sdCardFragment.requireActivity()
        t.loadVideos(requireActivity2)
        val requireActivity3 = sdCardFragment.requireActivity()
        t.loadAudios(requireActivity3)
        val requireActivity4 = sdCardFragment.requireActivity()
        t.loadDocuments(requireActivity4)
        val requireActivity5 = sdCardFragment.requireActivity()
        t.loadApks(requireActivity5)
        sdCardFragment.copyFileDialog?.dismiss()
        // The job is cancelled and set to null before refreshList, so copyJob is already null
        // when that callback runs.
        sdCardFragment.copyJob?.cancel(null)
        sdCardFragment.copyJob = null
        sdCardFragment.refreshList()
    }
}
