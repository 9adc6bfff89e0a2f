/*
 * One click listener class serves several screens. selectionIconId picks the branch, and target is
 * cast to the type that branch expects. Id 0 shows the audio interstitial and then reloads ads. Id
 * 1 shows details for the selected documents. Id 2 shares the selected images and ends selection.
 * Id 3 opens the recent viewer, or first shows an interstitial. Id 4 starts a file task on the
 * selected SD card files. Any other id hides a binding's selection menu.
 */
package app.ui.listeners

import android.view.View
import androidx.lifecycle.lifecycleScope
import app.activity.makeGone
import app.activity.runFileTask
import app.activity.shareFiles
import app.activity.withActivity
import app.ads.AdManager
import com.afollestad.materialcab.attached.destroy
import app.documents.handlers.FileDetailShower
import app.sdcard.ActionFailedLambda
import app.sdcard.DownloadFilesCoroutine
import app.sdcard.ResetModelLambda
import app.sdcard.ShowCopyMoveDialogLambda
import app.binding.DalriRelBinding
import app.callbacks2.PreferenceStore
import app.recent.callbacks.RecentViewerCallback
import com.melvalio.example.presentation.audios.AudiosFragment
import com.melvalio.example.presentation.documents.DocumentsFragment
import com.melvalio.example.presentation.images.ImagesFragment
import com.melvalio.example.presentation.recent.RecentFragment
import com.melvalio.example.presentation.sdcard.SdCardFragment
import com.filemanager.managefile.fileexplorer.fileextractor.R

/**
 * Delegate for menu item actions in various fragments.
 */
class MenuClickListener(
    private val target: Any,
    private val selectionIconId: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (selectionIconId) {
            0 -> {
                val fragment = target as AudiosFragment
                AdManager.showInterstitial(
                    fragment.getString(R.string.audio_category_int),
                    fragment.requireActivity(),
                    AudiosToggleCallback(fragment)
                )
            }
            1 -> {
                val docFragment = target as DocumentsFragment
                val files2 = docFragment.viewModel().selectedItems
                // An empty selection does nothing, so FileDetailShower never receives an empty
                // list.
                if (files2.isEmpty()) return
                docFragment.withActivity(FileDetailShower(docFragment, files2))
            }
            2 -> {
                val imagesFragment = target as ImagesFragment
                // When the fragment has no activity, the share step is skipped, but the selection
                // is still ended below.
                if (imagesFragment.viewModel().selectedImages.size <= 0) return
                val activity = imagesFragment.activity
                if (activity != null) {
                    val selected = imagesFragment.viewModel().selectedImages
                    activity.shareFiles(selected.mapTo(ArrayList()) { it.path })
                }
                // Destroying pendingOperation and setting checkedState to false end selection mode
                // even when nothing could be shared.
                val animation = ImagesFragment.pendingOperation
                if (animation != null) animation.destroy()
                ImagesFragment.pendingOperation = null
                imagesFragment.viewModel().checkedState.setValue(false)
            }
            3 -> {
                val rFragment = target as RecentFragment
                // If the preference store does not report recent_viewer_int as shown, the
                // interstitial runs with RecentViewerCallback; otherwise the viewer opens at once.
                if (!PreferenceStore.isShown("recent_viewer_int")) {
                    AdManager.showInterstitial(
                        rFragment.getString(R.string.recents_viewBP_int),
                        rFragment.requireActivity(),
                        RecentViewerCallback(rFragment)
                    )
                } else {
                    rFragment.openViewer()
                }

            }
            4 -> {
                val fragment = target as SdCardFragment
                val current = fragment.currentDir
                fragment.run {
                    // run is inline, so this return leaves onClick itself; nothing happens unless
                    // the current directory is a writable directory.
                    if(current == null || !current.isDirectory || !current.canWrite()) return
                    // selectedFiles!! throws if the view model holds no selection list.
                    val files = viewModel().selectedFiles!!
                    // The previous file task is cancelled while the field still refers to it,
                    // before it is replaced.
                    fileTaskJob?.cancel()
                    // runFileTask gets four lambdas built on this fragment: the copy/move dialog,
                    // DownloadFilesCoroutine targeting current, the model reset and the failure
                    // action.
                    fileTaskJob = runFileTask(
                        lifecycleScope,
                        sj.s0_2.b,
                        ShowCopyMoveDialogLambda(this),
                        DownloadFilesCoroutine(files, this, current, null),
                        ResetModelLambda(this),
                        ActionFailedLambda(this)
                    )
                }
            }
            else -> {
                // Every other id expects a DalriRelBinding and only hides its selection menu.
                val b = target as DalriRelBinding
                b.selectionMenuLayout.root.makeGone()
            }
        }
    }
}
