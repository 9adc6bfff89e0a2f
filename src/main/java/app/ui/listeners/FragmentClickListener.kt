/*
 * Runs one of three click actions for a fragment, with data carrying the extra object that action
 * needs: a tabs binding, a list of documents, or an optional popup. caseId 0 toggles the audio
 * selection menu and, when showing it, attaches per-action listeners built from the current audio
 * selection. caseId 1 opens the first selected document, and any other value dismisses the popup
 * and shows a create-folder dialog. Both data and fragment are cast to the branch's expected
 * types, so a mismatch throws ClassCastException.
 */
package app.ui.listeners

import android.view.View
import android.widget.PopupWindow

import androidx.fragment.app.Fragment

import com.afollestad.materialcab.attached.destroy

import com.melvalio.example.presentation.audios.AudiosFragment
import com.melvalio.example.presentation.dialog.CreateFolderDialog
import com.melvalio.example.presentation.documents.DocumentsFragment
import com.melvalio.example.presentation.internalstorage.InternalStorageFragment

import app.binding.MainTabsBinding

import app.cloud.DocumentItem

import extensions.launchFileTask
import extensions.makeGone
import extensions.makeVisible

// Click listener bound to a fragment plus extra data; caseId selects the action.
class FragmentClickListener(private val data: Any?, private val fragment: Fragment, private val caseId: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (caseId) {
            0 -> {
                val mainTabsBinding = data as MainTabsBinding
                val audiosFragment = fragment as AudiosFragment
                // Visibility 0 is View.VISIBLE, so a visible menu is hidden and the handler ends.
                // Otherwise the menu is shown and its actions are wired up.
                val isVisible = mainTabsBinding.selectionMenuLayout.root.visibility == 0
                val emptyView = mainTabsBinding.selectionMenuLayout
                if (isVisible) {
                    makeGone(emptyView.root)
                    return
                }
                makeVisible(emptyView.root)
                audiosFragment.binding?.let { fragmentAudioBinding ->
                    fragmentAudioBinding.selectionMenuLayout?.let { viewLayout3DotsDialog ->
                        val selectedFiles = audiosFragment.audiosViewModel.selectedAudios
                        val selectedCount = selectedFiles.size
                        val renameText = viewLayout3DotsDialog.txtSelectionRename
                        val openWithText = viewLayout3DotsDialog.txtSelectionOpenWith
                        // One selected audio shows both open-with and rename, while zero or three
                        // selected hide both.
                        if (selectedCount == 1) {
                            makeVisible(openWithText)
                            makeVisible(renameText)
                        } else {
                            makeGone(openWithText)
                            makeGone(renameText)
                        }
                        // Every action listener is handed the selectedAudios value read at this
                        // click.
                        openWithText.setOnClickListener(MultiActionClickListener(0, audiosFragment, selectedFiles))
                        renameText.setOnClickListener(DialogClickListener(0, audiosFragment, selectedFiles))
                        viewLayout3DotsDialog.detailText.setOnClickListener(ShareClickListener(audiosFragment, selectedFiles))
                        viewLayout3DotsDialog.zipText.setOnClickListener(FileActionClickListener(0, selectedFiles, audiosFragment))
                        viewLayout3DotsDialog.safeText.setOnClickListener(SafeFolderClickListener(0, selectedFiles, audiosFragment))
                        return@let
                    }
                    return
                }
                return
            }
            1 -> {
                val selectedFiles = data as ArrayList<DocumentItem>
                val documentsFragment = fragment as DocumentsFragment
                // Only the first selected document is opened, even when several are selected. A
                // null path ends the click without leaving selection mode.
                if (selectedFiles.isNotEmpty()) {
                    val uri = selectedFiles.first().path
                    if (uri != null) {
                        documentsFragment.documentsViewModel.isSelectionMode.setValue(false)
                        // Selection mode is turned off before launching. With no attached activity
                        // the launch is skipped, but the shared static animTreeView is still
                        // destroyed and cleared.
                        documentsFragment.getActivity()?.let { context ->
                            launchFileTask(context, uri)
                            return@let
                        }
                        val imageView = DocumentsFragment.animTreeView
                        if (imageView != null) {
                            imageView.destroy()
                        }
                        DocumentsFragment.animTreeView = null
                        return
                    }
                    return
                }
                return
            }
            else -> {
                val popupWindow = data as PopupWindow?
                val internalStorageFragment = fragment as InternalStorageFragment
                if (popupWindow != null) {
                    popupWindow.dismiss()
                }
                // The callback is a static field on CreateFolderDialog, so it is set before the
                // dialog is created and shown. The popup is dismissed first when one was passed.
                val callback = InternalStorageFragment.CreateFolderAction(internalStorageFragment)
                CreateFolderDialog.callback = callback
                CreateFolderDialog().show(internalStorageFragment.getChildFragmentManager(), "")
                return
            }
        }
    }
}
