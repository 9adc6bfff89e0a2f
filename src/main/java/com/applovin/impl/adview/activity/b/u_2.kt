/*
 * Runnable that casts b by a and runs one action. Branches 0–3 call static helpers on b. The
 * fragment branches report a safe-folder result or refresh files. The audio and image branches
 * both end by cancelling jobClipboard and clearing it. The image branch additionally records the
 * added paths and tears down the shared loading animation.
 */
package com.applovin.impl.adview.activity.b

import android.util.Log
import app.utils.showToastMessage
import app.activity.withActivity
import app.animation.finishAnimation
import app.images.actions.DismissCopyDialogLambda
import app.images.actions.ShowMainModelLambda
import app.ui.listeners.DismissFileDialogLambda2
import com.appsflyer.internal.AFd1fSDK
import com.melvalio.example.presentation.audios.AudiosFragment
import com.melvalio.example.presentation.images.ImagesFragment
import com.melvalio.example.presentation.dalrirel.DalriRelFragment
import com.filemanager.managefile.fileexplorer.fileextractor.R

/**
 * Any a outside 0–5 treats b as DalriRelFragment.
 */
class u_2(@JvmField val b: Any, @JvmField val a: Int) : Runnable {
    override fun run() {
        when (a) {
            0 -> f_2.p(b as f_2)
            1 -> com.applovin.impl.mediation.nativeAds.a.c_2.a(b as com.applovin.impl.mediation.nativeAds.a.c_2)
            2 -> com.applovin.impl.sdk.e.p_2.c(b as com.applovin.impl.sdk.e.p_2)
            3 -> AFd1fSDK.c(b as AFd1fSDK)
            // Failure path: the toast is skipped when context is null, but the callback, the job
            // cancel and the field reset still run.
            4 -> with(b as AudiosFragment) {
                context?.showToastMessage(getString(R.string.failed_to_add_in_safe_folder))
                withActivity(DismissFileDialogLambda2(this))
                jobClipboard?.cancel(null)
                jobClipboard = null
            }

            5 -> with(b as ImagesFragment) {
                imagesViewModel.isSelectionMode.i(false)
                // Every selected item must have a non-null path, or the !! throws
                // NullPointerException before any later step runs.
                mainViewModel.onAddedToSafeFolder(imagesViewModel.selectedItems.map { it.path!! })
                withActivity(ShowMainModelLambda(this))
                // loadingAnimation is reached through the class rather than the instance, so it is
                // state held at the type level, not per fragment.
                ImagesFragment.loadingAnimation?.finishAnimation()
                ImagesFragment.loadingAnimation = null

                withActivity(DismissCopyDialogLambda(this))
                imagesViewModel.isSelectionMode.i(false)

                jobClipboard?.cancel(null)
                jobClipboard = null
                // The success toast comes last, after the dialogs are dismissed and the job is
                // cleared.
                context?.showToastMessage(getString(R.string.successfully_added_to_safe_folder))
            }
            else -> with(b as DalriRelFragment) {
                val model = mainViewModel
                Log.d("zip/apk", "onPostExecute: call 2")
                // requireActivity throws IllegalStateException if the fragment is not attached
                // when this runs.
                model.refreshFiles(requireActivity())
            }
        }
    }
}
