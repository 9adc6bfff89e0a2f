/*
 * Handles a back press by taking the first case that matches, in a fixed order: hide the more
 * menu, hide the bottom menu and end the pending operation, end a pending operation, leave to the
 * root when the recent list's adapter holds at most one entry, or else reopen the entry just
 * before the last one. When it reopens that entry, it picks how to open it from three checks:
 * whether pending items exist, whether SAF permission covers its path, and whether the path is
 * restricted.
 */
package app.internalstorage.callbacks

import android.util.Log
import androidx.core.view.isVisible
import app.activity.makeGone
import app.adapter.FileListAdapter
import com.afollestad.materialcab.attached.destroy
import app.binding.FileManagerBinding
import app.store.PendingItemStore
import app.utils.DocumentFileHelper
import app.utils.ToastUtils
import com.melvalio.example.presentation.internalstorage.InternalStorageFragment
import java.io.File

/**
 * Lambda callback for handling back press in InternalStorage.
 * Closes an open menu, ends the pending operation or goes up one level.
 */
class BackPressAction(
    private val binding: FileManagerBinding,
    private val fragment: InternalStorageFragment
) : () -> Unit {

    override fun invoke() {
        // Order matters here: an open menu is closed before any pending operation is touched, and
        // navigation runs only when neither is active.
        when {
            binding.moreMenuLayout.root.isVisible -> binding.moreMenuLayout.root.makeGone()
            binding.bottomMenuLayout.root.isVisible -> {
                fragment.binding?.bottomMenuLayout?.root?.makeGone()
                fragment.pendingOp?.destroy()
            }
            fragment.pendingOp != null -> fragment.pendingOp?.destroy()
            // The elvis operator binds tighter than the comparison, so a missing adapter counts as
            // 0 and also exits; for example, 1 entry exits, while 3 entries reopen the entry at
            // index 1.
            fragment.binding?.recentList?.adapter.let { it as? FileListAdapter }?.itemCount ?: 0 <= 1 ->
                fragment.exitToRoot()
            else -> {
                val adapter = fragment.binding?.recentList?.adapter as? FileListAdapter
                adapter?.let {
                    val item = it.getItem(it.itemCount - 2)!!
                    val file = File(item.path)

                    // The current directory moves back only when the entry is a directory and the
                    // fragment is not at the root; otherwise it stays as it was.
                    if (file.isDirectory && !fragment.isRoot)
                        fragment.currentDir = File(file.absolutePath)

                    Log.d("TAG", "bindListeners: ${fragment.currentDir.absolutePath}")

                    if (PendingItemStore.hasPendingItems()) {
                        if (fragment.context?.let { ctx ->
                                DocumentFileHelper.hasSafPermission(
                                    ctx,
                                    file.absolutePath
                                )
                            } == true
                        ) {
                            if (DocumentFileHelper.isRestrictedPath(file.absolutePath)) {
                                if (fragment.accessCallback != null)
                                    fragment.openWithAccess(item.path, item.name)
                                else
                                    fragment.openDirectory(item.path, true)
                                // The access flag records which branch ran: true after a
                                // restricted path, and false after a non-restricted one.
                                fragment.accessGranted = true
                            } else {
                                fragment.openDirectory(item.path, false)
                                fragment.context?.let { ctx ->
                                    ToastUtils.showToast(ctx, 0, "obb")
                                }
                                fragment.accessGranted = false
                            }
                        } else {
                            fragment.openItem(item)
                        }
                    } else if (fragment.context?.let { ctx ->
                            DocumentFileHelper.hasSafPermission(
                                ctx,
                                file.absolutePath
                            )
                        } == true
                    ) {
                        // openFile runs only when checkStorage returns false, and
                        // PermissionResultCallback shows a toast only on a denied result.
                        if (!fragment.checkStorage(
                                file.absolutePath,
                                PermissionResultCallback(fragment)
                            )
                        )
                            fragment.openFile(item.path)
                    } else {
                        fragment.openItem(item)
                    }
                }
            }
        }
    }
}
