/*
 * Moves each image in the images view model's list to a safe folder on the calling dispatcher and
 * switches to the main thread for dialog work. The copy dialog is shown first. Before each file it
 * gets the position and title, and during the move it gets byte progress through ImageUiRunnable.
 * Each finished file has its safe folder saved, is passed to the media scanner and is reported to
 * the main view model. One of two fragment runnables is posted at the end, depending on whether
 * the whole loop threw.
 */
package app.images.actions

import android.media.MediaScannerConnection
import app.activity.MediaScanListener
import app.callbacks2.AppUtils
import com.applovin.impl.adview.activity.listeners.FragmentCallbackRunnable
import com.applovin.impl.adview.activity.listeners.FragmentRunnable
import com.melvalio.example.presentation.images.ImagesFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Moves every image of the view model's list into the safe folder while the copy dialog
 * shows which file is handled and how far it got.
 */
suspend fun ImageCopyCoroutine(fragment: ImagesFragment) {
    withContext(Dispatchers.Main) {
        fragment.copyFileDialog?.show(fragment.childFragmentManager, "")
    }
    // Any throw in the loop stops the remaining files and selects the failure runnable below. This
    // includes a null title or path, and cancellation raised at a withContext call.
    runCatching {
        fragment.imagesViewModel.images.forEachIndexed { index, imageItem ->
            withContext(Dispatchers.Main) {
                // The index starts at zero, so three images report (0,3), (1,3) and then (2,3).
                fragment.copyFileDialog?.updateProgress(Pair(index, fragment.imagesViewModel.images.size), imageItem.title!!)
            }
            AppUtils.hideFile(
                imageItem.path!!,
                "IMAGE",
                { progress, _ ->
                    fragment.activity?.runOnUiThread(
                        ImageUiRunnable(
                            fragment,
                            progress,
                            imageItem,
                            0,
                        )
                    )
                }) { safeFolder ->
                with(fragment) {
                    // Errors from saving, scanning or reporting are swallowed here, so they never
                    // reach runCatching.
                    try {
                        // A null folder means the file is not recorded, scanned or reported.
                        if (safeFolder != null) {
                            imagesViewModel.saveSafeFolder(safeFolder)
                            MediaScannerConnection.scanFile(
                                context,
                                arrayOf(imageItem.path.toString()),
                                null,
                                MediaScanListener()
                            )
                            mainViewModel.onFileHidden(imageItem.path!!)
                        }
                    } catch (_: Exception) {

                    }
                }
            }
        }
    }
        .onSuccess {
            // As with progress updates, nothing is posted if the fragment has lost its activity.
            fragment.activity?.runOnUiThread(FragmentRunnable(fragment, 5))
        }
        .onFailure {
            fragment.activity?.runOnUiThread(
                FragmentCallbackRunnable(
                    fragment,
                    3
                )
            )
        }
}
