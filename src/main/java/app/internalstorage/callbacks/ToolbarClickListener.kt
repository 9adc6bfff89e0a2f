/*
 * Handles the toolbar navigation click as a back action, checked in priority order. It first
 * closes the more menu, then the bottom menu together with its pending operation, then a pending
 * operation alone. Only when none of these applies does it step back one entry in the path list.
 * Stepping back opens the second-to-last entry by one of several routes, falling back to
 * openBreadcrumb when no URI permission exists for it.
 */
package app.internalstorage.callbacks

import android.util.Log
import android.view.View
import android.widget.Toast
import extensions.makeGone
import app.adapter.FileListAdapter
import com.afollestad.materialcab.attached.destroy
import app.binding.FileManagerBinding
import pending.PendingItemStore
import app.utils.DocumentFileHelper
import app.utils.ToastUtils
import com.melvalio.example.presentation.internalstorage.InternalStorageFragment
import com.google.android.material.appbar.MaterialToolbar
import java.io.File

class ToolbarClickListener(private val binding: FileManagerBinding, private val fragment: InternalStorageFragment, private val toolbar: MaterialToolbar): View.OnClickListener {
    override fun onClick(v: View?) {
        when {
            binding.moreMenuLayout.root.visibility == View.VISIBLE -> {
                binding.moreMenuLayout.root.makeGone()

            }
            binding.bottomMenuLayout.root.visibility == View.VISIBLE -> {
                fragment.binding?.bottomMenuLayout?.root?.makeGone()
                // One click closes both the menu and any pending operation.
                fragment.pendingOperation?.destroy()
            }
            else -> {
                if (fragment.pendingOperation != null) {
                    fragment.pendingOperation?.destroy()
                } else {
                    val adapter = fragment.binding?.recentList?.adapter as? FileListAdapter
                    // With zero or one entry there is no earlier entry to return to, so the
                    // fragment navigates up instead.
                    if ((adapter?.itemCount?:0) <= 1) {
                        fragment.navigateUp()
                    } else {
                        val adapter = fragment.binding?.recentList?.adapter as? FileListAdapter
                        adapter?.let {
                            // itemCount - 2 picks the entry before the last, e.g. itemCount 3
                            // reads index 1; a null item throws.
                            val openingItem = it.getItem(it.itemCount-2)!!
                            val item = File(openingItem.path)
                            if (item.isDirectory) {
                                // currentFolder changes only for a directory outside root mode;
                                // otherwise it keeps its old value, which the log below prints.
                                if (!fragment.isRoot) {
                                    fragment.currentFolder = File(item.absolutePath)
                                }
                            }
                            Log.d("TAG", "bindListeners: ${fragment.currentFolder.absolutePath}")
                            val itemPath = openingItem.path
                            // PendingItemStore's pending state chooses between two routes that
                            // share the same URI permission check.
                            if (!PendingItemStore.hasPending()) {
                                val hasPermission = DocumentFileHelper.hasUriPermission(toolbar.context, item.absolutePath)
                                if (hasPermission) {
                                    // When checkPermission returns false, the path is opened as a
                                    // storage root right away; the lambda is handed to
                                    // checkPermission for its own use.
                                    if (!fragment.checkPermission(item.absolutePath) { path -> fragment.openStorageRoot(path) }) {
                                        fragment.openStorageRoot(itemPath)
                                    }
                                } else {
                                    fragment.openBreadcrumb(openingItem)
                                }
                            }else {
                                val hasPermission = DocumentFileHelper.hasUriPermission(toolbar.context, item.absolutePath)
                                if (hasPermission) {
                                    // open records which route ran: true for special paths, false
                                    // for others, which also show a short toast. It is then stored
                                    // as the fragment's hasPermission.
                                    val open = if (DocumentFileHelper.isSpecialPath(item.absolutePath)) {
                                        if (fragment.onPathSelected != null) {
                                            fragment.onPathSelected!!.invoke(itemPath, openingItem.title)
                                            true
                                        }
                                        else {
                                            fragment.openPath(itemPath, true)
                                            true
                                        }
                                    }else {
                                        fragment.openPath(itemPath, false)
                                        ToastUtils.show(toolbar.context, Toast.LENGTH_SHORT, "obb")
                                        false
                                    }
                                    fragment.apply {
                                        this.hasPermission = open
                                    }
                                } else {
                                    fragment.openBreadcrumb(openingItem)
                                }
                            }
                        }

                    }
                }
            }
        }
    }

}
