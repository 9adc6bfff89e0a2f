/*
 * One click listener that serves two screens, chosen by kind. Kind 0 scrolls the media folder list
 * to its first item, expands the activity's app bar without animation and hides the binding's
 * card. Any other kind builds a ZipConfirmLambda from the fragment and the file list, stores it
 * together with a title and message in ConfirmationDialog's static fields, and then shows a new
 * dialog. An empty file list does nothing.
 */
package app.media.allfolder

import android.view.View
import app.activity.makeGone
import app.others.ZipConfirmLambda
import com.melvalio.example.core.base.BaseFragment
import com.melvalio.example.presentation.dialog.ConfirmationDialog
import com.melvalio.example.presentation.media.allfolder.AllMediaFolderFragment
import com.melvalio.example.presentation.others.OthersFragment
import com.filemanager.managefile.fileexplorer.fileextractor.R
import com.google.android.material.appbar.AppBarLayout
import app.binding.RecyclerCardBinding2

/**
 * Shared click handler: kind 0 scrolls the media folder list back to the top,
 * any other kind asks for confirmation before compressing the selected files.
 */
class ActionClickListener(private val kind: Int, private val fragment: BaseFragment<*>, private val payload: Any) : View.OnClickListener {
    /**
     * The payload type must match kind: RecyclerCardBinding2 with AllMediaFolderFragment for 0,
     * ArrayList<FileItem> with OthersFragment otherwise; a mismatch throws ClassCastException.
     */
    override fun onClick(v: View) {
        when (kind) {
            0 -> {
                val binding = payload as RecyclerCardBinding2
                val frag = fragment as AllMediaFolderFragment
                binding.list.scrollToPosition(0)
                val activity = frag.activity
                if (activity != null) {
                    val appBar = activity.findViewById<AppBarLayout>(R.id.appBar)
                    // The second argument turns off the expand animation. The safe call covers an
                    // activity layout that has no view with the appBar id.
                    appBar?.setExpanded(true, false)
                }
                makeGone(binding.card)
            }
            else -> {
                val list = payload as ArrayList<app.ui.base.FileItem>
                val frag = fragment as OthersFragment
                if (list.isNotEmpty()) {

                    val title = frag.getString(R.string.confirmation)
                    val str = frag.getString(R.string.are_you_sure_to_compress_these_files)
                    val callback = ZipConfirmLambda(frag, list)

                    // All three static fields are assigned before the new dialog instance is
                    // created and shown, so they are set by the time it appears.
                    ConfirmationDialog.title = title
                    ConfirmationDialog.message = str
                    ConfirmationDialog.callback = callback

                    com.melvalio.example.presentation.dialog.ConfirmationDialog()
                        .show(frag.childFragmentManager, "")
                }
            }
        }
    }

}
