package com.melvalio.example.presentation.internalstorage

import android.app.Activity

/** Runs once copying ends: updates the view model with the activity, closes the progress dialog and cancels the copy job. */
class ResetAfterCopy(private val fragment: InternalStorageFragment) : Function1<Activity, Unit> {
    override fun invoke(activity: Activity) {
        // Uses requireActivity rather than the passed activity, which throws IllegalStateException
        // if the fragment is detached.
        fragment.viewModel.loadImages(fragment.requireActivity())
        fragment.viewModel.loadVideos(fragment.requireActivity())
        fragment.viewModel.loadAudios(fragment.requireActivity())
        fragment.viewModel.loadDocuments(fragment.requireActivity())
        fragment.viewModel.loadApks(fragment.requireActivity())
        fragment.copyFileDialog?.dismiss()
        fragment.copyJob?.cancel()
        // Null marks that no copy is running.
        fragment.copyJob = null
        // Runs last, after the dialog and job are cleared.
        InternalStorageFragment.resetState(fragment)
    }
}
