/*
 * Turns a click into one of three dialogs chosen by kind. It can show a compress confirmation for
 * internal storage items, a compress confirmation for media files, or a create-folder dialog for
 * OneDrive. The payload and extra values are typed only as Any and are cast inside onClick, so
 * each caller must pair a kind with the matching objects.
 */
package app.internalstorage.callbacks

import android.view.View
import app.binding.MainScreenBinding
import app.media.actions.ZipConfirmLambda
import app.model.FileItem
import app.model.FileItem2
import com.melvalio.example.presentation.dialog.ConfirmationDialog
import com.melvalio.example.presentation.dialog.CreateFolderDialog
import com.melvalio.example.presentation.internalstorage.InternalStorageFragment
import com.melvalio.example.presentation.media.MediaFragment
import com.melvalio.example.presentation.onedrive.OneDriveFragment
import com.filemanager.managefile.fileexplorer.fileextractor.R

class ActionClickListener(
    private val kind: Int,
    private val payload: Any,
    private val extra: Any
) : View.OnClickListener {
    override fun onClick(view: View?) {
        // Kinds 0 and 1 both show ConfirmationDialog. Any other value, not just 2, falls to the
        // create-folder branch.
        when (kind) {
            0 -> {
                @Suppress("UNCHECKED_CAST")
                val items = payload as List<FileItem2>
                val fragment = extra as InternalStorageFragment
                // An empty list shows no dialog, so the click does nothing.
                if (items.isNotEmpty()) {
                    val title = fragment.getString(R.string.confirmation)
                    val message = fragment.getString(R.string.are_you_sure_to_compress_these_files)
                    val callback = CompressCallback(fragment, items)

                    // title, message and callback are set through the class, not the instance, so
                    // each click replaces whatever an earlier click stored.
                    ConfirmationDialog.title = title
                    ConfirmationDialog.message = message
                    ConfirmationDialog.callback = callback
                    ConfirmationDialog().show(fragment.childFragmentManager, "")
                }
            }
            1 -> {
                @Suppress("UNCHECKED_CAST")
                val files = payload as ArrayList<FileItem>
                val fragment = extra as MediaFragment
                if (files.isNotEmpty()) {
                    val title = fragment.getString(R.string.confirmation)
                    val message = fragment.getString(R.string.are_you_sure_to_compress_these_files)
                    val callback = ZipConfirmLambda(fragment, files)

                    ConfirmationDialog.title = title
                    ConfirmationDialog.message = message
                    ConfirmationDialog.callback = callback
                    ConfirmationDialog().show(fragment.childFragmentManager, "")
                }
            }
            else -> {
                // Here the roles swap: payload holds the fragment and extra holds the binding.
                val fragment = payload as OneDriveFragment
                val binding = extra as MainScreenBinding
                val callback = OneDriveFragment.FolderCreateCallback(binding, fragment)
                CreateFolderDialog.callback = callback
                CreateFolderDialog().show(fragment.childFragmentManager, "")
            }
        }
    }
}
