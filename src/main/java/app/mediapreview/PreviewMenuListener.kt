/*
 * Dispatches clicks on the preview toolbar's menu. Delete opens a dialog whose answer goes to
 * DeleteConfirmLambda. More opens a popup whose entries get listeners bound to the current video.
 * Share hands the current path to runFileTask.
 */
package app.mediapreview

import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.widget.PopupWindow
import androidx.appcompat.widget.Toolbar
import app.activity.isValidIndexIn
import app.activity.runFileTask
import app.activity.showPopupWindow
import app.binding.ImagePreviewMenuBinding
import app.binding.ViewPagerToolbarBinding
import app.cloud.MediaItem
import com.melvalio.example.presentation.dialog.DeleteFileDialog
import com.melvalio.example.presentation.media.preview.MediaPreviewFragment
import com.filemanager.managefile.fileexplorer.fileextractor.R
import com.google.android.material.appbar.MaterialToolbar

class PreviewMenuListener(
    private val binding: ViewPagerToolbarBinding,
    private val fragment: MediaPreviewFragment,
    private val toolbar: MaterialToolbar
) : Toolbar.OnMenuItemClickListener {
    override fun onMenuItemClick(item: MenuItem): Boolean {
        // Returns true for the three handled ids so the click is consumed; any other id returns
        // false.
        return when (item.itemId) {
            R.id.btnImagePreDelete -> {
                // The callback is a static field on the dialog class, so it must be set before
                // show(), and each delete click replaces it.
                DeleteFileDialog.callback =
                    DeleteConfirmLambda(binding, fragment, toolbar)
                DeleteFileDialog().show(fragment.childFragmentManager, "")
                true
            }

            R.id.btnImagePreMore -> {
                // The video is picked once, when the popup opens; an out-of-range position falls
                // back to an empty MediaItem so the listeners still get a value.
                val currentItemVideo = if (binding.viewPager.currentItem.isValidIndexIn(
                        fragment.mediaViewModel.previewVideos
                    )
                ) {
                    fragment.mediaViewModel.previewVideos[binding.viewPager.currentItem]
                } else MediaItem()

                val menuBinding = ImagePreviewMenuBinding.inflate(LayoutInflater.from(toolbar.context)).apply {
                    // The safe calls yield null when the fragment has no activity or the button
                    // view is not found, so each listener takes a nullable popup.
                    val popupWindow: PopupWindow? = fragment.activity?.findViewById<View>(R.id.btnImagePreMore)?.showPopupWindow(this)

                    copyText.setOnClickListener { }

                    detailText.setOnClickListener(
                        VideoActionClickListener(
                            popupWindow,
                            currentItemVideo,
                            fragment
                        )
                    )

                    zipText.setOnClickListener(
                        CompressClickListener(
                            popupWindow,
                            currentItemVideo,
                            fragment
                        )
                    )

                    safeText.setOnClickListener(
                        SafeFolderClickListener(
                            popupWindow,
                            fragment,
                            currentItemVideo,
                            toolbar,
                            binding
                        )
                    )
                }

                true
            }

            R.id.btnImagePreShare -> {
                // Runs only while the fragment is attached; otherwise the share is skipped but the
                // click is still consumed.
                fragment.activity?.run {
                    runFileTask(arrayListOf(fragment.mediaViewModel.previewVideos[binding.viewPager.currentItem].path!!))
                }
                true
            }
            else -> false
        }
    }
}
