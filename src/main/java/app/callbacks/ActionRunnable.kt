/*
 * Runs one deferred action as a Runnable. run() picks a branch from caseId and casts receiver and
 * payload to the types that branch expects, so each caseId must be paired with matching objects or
 * the cast throws ClassCastException. The last branch adds the previewed image to the safe folder,
 * shows a toast, refreshes the adapter and closes the preview once no images remain.
 */
package app.callbacks

import com.applovin.impl.sdk.nativeAd.AppLovinNativeAdImpl
import com.melvalio.example.presentation.images.preview.ImagePreviewFragment
import com.google.android.material.appbar.MaterialToolbar
import app.activity.AppUtils
import utils.withActivity

/**
 * Runs one of several actions, chosen by [caseId], on [receiver] with [payload].
 */
class ActionRunnable(val caseId: Int, val receiver: Any, val payload: Any) : Runnable {

    override fun run() {
        // Only 0 and 2 have their own branches, so 1 and any other value, negative included, fall
        // to the image-preview branch.
        when (caseId) {
            0 -> {
                val playerSession = receiver as androidx.media3.exoplayer.drm.b_2.a_2
                val trackConfig = payload as androidx.media3.exoplayer.drm.b_2
                trackConfig.N(playerSession.a, playerSession.b)
            }

            2 -> {
                val nativeAdLoader = receiver as com.applovin.impl.sdk.nativeAd.e_2
                val nativeAdImpl = payload as AppLovinNativeAdImpl
                com.applovin.impl.sdk.nativeAd.e_2.c(nativeAdLoader, nativeAdImpl)
            }

            else -> {
                val fragment = receiver as ImagePreviewFragment
                val menuItem = payload as MaterialToolbar
                fragment.withActivity { activity ->
                    activity.addToSafeFolder(fragment.getMediaScannerFiles()[fragment.viewModel.currentPosition])
                }
                val context = menuItem.context
                if (context != null) {
                    AppUtils.showToastMessage(context, "Successfully add to safe folder")
                }
                fragment.imageAdapter?.refresh()
                if (fragment.viewModel.images.size == 0) {
                    fragment.closePreview()
                }
            }
        }
    }
}
