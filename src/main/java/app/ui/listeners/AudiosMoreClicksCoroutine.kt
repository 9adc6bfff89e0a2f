/*
 * Hides every audio item in the list through AppUtils.hideFile while the fragment's copy dialog
 * shows progress, then reports the outcome on the UI thread. run must be called from a coroutine.
 * It shows the dialog on the main dispatcher and updates it there before each item. It does the
 * hiding on the caller's context. Afterwards it posts exactly one of two runnables, chosen by
 * whether the loop threw or a callback set hideFailed. The nested lambda classes each take an
 * Activity but act only on the fragment they were built with.
 */
package app.ui.listeners

import android.app.Activity
import android.media.MediaScannerConnection
import android.util.Log
import app.activity.MediaScanListener
import app.callbacks2.AppUtils
import app.cloud.AudioItem
import com.applovin.exoplayer2.b.g0_2
import com.applovin.impl.adview.activity.listeners.u_2
import com.melvalio.example.presentation.audios.AudiosFragment
import com.melvalio.example.presentation.ui.activities.main.MainViewModel
import java.util.ArrayList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class AudiosMoreClicksCoroutine(private val fragment: AudiosFragment, private val list: ArrayList<AudioItem>) {

    /**
     * Does nothing when the fragment has no copy dialog.
     */
    class DismissFileDialogLambda(private val fragment: AudiosFragment) : (Activity) -> Unit {
        override fun invoke(p1: Activity) {
            fragment.copyFileDialog?.dismiss()
        }
    }

    class CloseFileDialogLambda(private val fragment: AudiosFragment) : (Activity) -> Unit {
        override fun invoke(p1: Activity) {
            fragment.copyFileDialog?.dismiss()
        }
    }

    /**
     * requireActivity throws if the fragment is not attached, so the fetch never runs with a null
     * activity.
     */
    class RefreshOnActivityLambda(private val fragment: AudiosFragment) : (Activity) -> Unit {
        override fun invoke(p1: Activity) {
            Log.d("audio_data_track", "get_Audios: 3")
            val mainViewModel: MainViewModel = fragment.mainViewModel
            val activity = fragment.requireActivity()
            mainViewModel.fetchAudios(activity)
        }
    }

    suspend fun run() {
        withContext(Dispatchers.Main) {
            fragment.copyFileDialog?.show(fragment.childFragmentManager, "")
        }

        // The first exception thrown in the loop skips the remaining items and takes the failure
        // branch. Exceptions inside the hideFile callback are caught by its own try, logged, and
        // mark the batch as failed.
        var hideFailed = false
        val result = runCatching {
            list.forEachIndexed { index, audio ->
                withContext(Dispatchers.Main) {
                    // Index is zero-based, so the third of five items reports (2, 5). A null title
                    // throws here and ends the loop through the failure branch.
                    fragment.copyFileDialog?.updateProgress(Pair(index, list.size), audio.title!!)
                }
                // Progress callback is built but not handed to hideFile
                val onProgress: (Double, Double) -> Unit = { progress, _ ->
                    fragment.activity?.runOnUiThread(UpdateCopyProgressRunnable(fragment, progress, audio))
                }
                // A null path throws before hideFile is called, which also ends the loop as a
                // failure.
                AppUtils.hideFile(audio.path!!, "AUDIO") {
                    try {
                        // A null result skips the media scan and the view-model updates. It is not
                        // counted as a failure either.
                        if (it != null) {
                            // Rescans the original path with no MIME types, then registers the
                            // returned value and drops the original path from the main list.
                            MediaScannerConnection.scanFile(fragment.context, arrayOf(audio.path.toString()), null, MediaScanListener())
                            fragment.audioViewModel.addSafeFolder(it)
                            fragment.mainViewModel.removeFile(audio.path!!)
                        }
                    } catch (e: Exception) {
                        Log.e("audio_data_track", "hideFile callback failed", e)
                        hideFailed = true
                    }
                }
            }
        }
        // This condition and the one below are exact opposites, so exactly one result runnable is
        // posted, and only if the fragment still has an activity.
        if (result.isFailure || hideFailed) {
            fragment.activity?.runOnUiThread(u_2(fragment, 4))
        }

        if (result.isSuccess && !hideFailed) {
            fragment.activity?.runOnUiThread(g0_2(1, fragment, list))
        }
    }

}
