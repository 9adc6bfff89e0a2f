/*
 * Deletes the selected audio files one at a time through AppUtils.deleteFiles, and touches the
 * copy dialog only on the main dispatcher or the UI thread. Each deletion callback drops the path
 * from the view model and posts a progress update. A DeleteRunnable is posted once the loop ends.
 * The nested classes are activity callbacks that reload the audio list or dismiss the dialog.
 */
package app.ui.listeners

import android.app.Activity
import android.util.Log
import app.callbacks2.AppUtils
import app.cloud.AudioItem
import app.dispatch.DeleteRunnable
import com.melvalio.example.presentation.audios.AudiosFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Processes the selected audio files one by one while the copy dialog shows the progress. */
class CopySelectionCoroutine(
    private val fragment: AudiosFragment,
    private val selectedItems: ArrayList<AudioItem>
) {
    suspend fun run() {
        withContext(Dispatchers.Main) {
            fragment.copyDialog?.show(fragment.childFragmentManager, "")
        }
        selectedItems.forEachIndexed { index, audioItem ->
            withContext(Dispatchers.Main) {
                val copyFileDialog = fragment.copyDialog
                if (copyFileDialog != null) {
                    // Shows the item's zero-based index over the total, so the third of five items
                    // gives Pair(2, 5); a null name throws.
                    copyFileDialog.updateProgress(
                        Pair(index, selectedItems.size),
                        audioItem.name!!
                    )
                }
            }
            val files = arrayListOf(audioItem.path!!)
            AppUtils.deleteFiles(fragment.requireContext(), files) {
                fragment.mainViewModel().removeFile(audioItem.path!!)
                // Kind 0 makes SelectionCountUpdater use the audios dialog; if the fragment has no
                // activity, the update is dropped.
                fragment.activity?.runOnUiThread(SelectionCountUpdater(fragment, index, selectedItems, 0))
            }
        }
        fragment.activity?.runOnUiThread(DeleteRunnable(1, fragment, selectedItems))
    }

    /** Logs and reloads the audio list through the view model. */
    class LoadAudiosAction(
        private val fragment: AudiosFragment
    ) : (Activity) -> Unit {
        override fun invoke(activity: Activity) {
            Log.d("audio_data_track", "get_Audios: 0")
            // Uses requireActivity rather than the activity passed in, so it throws if the
            // fragment is detached.
            fragment.mainViewModel().loadAudios(fragment.requireActivity())
        }
    }

    /** Dismisses the copy dialog. */
    class DismissDialogAction(
        private val fragment: AudiosFragment
    ) : (Activity) -> Unit {
        override fun invoke(activity: Activity) {
            fragment.copyDialog?.dismiss()
        }
    }
}
