/*
 * Handles clicks that either confirm adding selected audios to the safe folder, confirm
 * compressing selected recent items, or open a search history entry. param_number picks the branch
 * and fixes the types of param_one and param_two. A wrong type throws ClassCastException. Every
 * value other than 0 or 1, negatives included, goes to the search branch. Confirmations set
 * ConfirmationDialog's class-level title, message and callback before showing a new instance.
 */
package app.ui.listeners

import android.view.View
import app.activity.AppUtils
import app.cloud.AudioItem
import app.cloud.RecentItem
import app.search.SearchAdapter
import com.melvalio.example.presentation.audios.AudiosFragment
import com.melvalio.example.presentation.dialog.ConfirmationDialog
import com.melvalio.example.presentation.recent.RecentFragment
import com.filemanager.managefile.fileexplorer.fileextractor.R
import java.util.ArrayList
import recent.callbacks.RecentCompressClick

class SafeFolderClickListener(private val param_number: Int, private val param_one: Any?, private val param_two: Any?) : View.OnClickListener {

    override fun onClick(p0: View?) {
        when (param_number) {
            // The element type of the list is not checked by the cast below.
            0 -> {
                val fragment = param_two as AudiosFragment
                val list = param_one as ArrayList<AudioItem>
                if (list.isNotEmpty()) {
                    val callback = SecureFilesLambda(fragment, list)
                    ConfirmationDialog.title = "Safe Folder"
                    ConfirmationDialog.message = "Are you sure to add these files to safe folder?"
                    ConfirmationDialog.callback = callback
                    ConfirmationDialog().show(fragment.childFragmentManager, "")
                } else {
                    // An empty audio selection shows a toast, but only while the fragment has a
                    // context. An empty recent selection in the next branch does nothing.
                    fragment.context?.let { AppUtils.showToastMessage(it, fragment.getString(R.string.select_audios_to_add)) }
                }
            }

            1 -> {
                val fragment = param_two as RecentFragment
                val list = param_one as ArrayList<RecentItem>?
                if (list != null && list.isNotEmpty()) {
                    // Title and message come from string resources here, unlike the audio branch,
                    // which uses fixed text.
                    val title = fragment.getString(R.string.confirmation)
                    val message = fragment.getString(R.string.are_you_sure_to_compress_these_files)
                    val callback = RecentCompressClick(fragment, list)
                    ConfirmationDialog.title = title
                    ConfirmationDialog.message = message
                    ConfirmationDialog.callback = callback
                    ConfirmationDialog().show(fragment.childFragmentManager, "")
                }
            }

            else -> {
                val adapter = param_one as SearchAdapter
                val history = param_two as String
                adapter.onItemClick(history)
            }
        }
    }
}
