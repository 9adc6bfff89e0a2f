package recent.callbacks

import app.callbacks2.AppUtils
import app.cloud.RecentItem
import app.cloud.TrashFolderItem
import app.data.repository.TrashRepositoryImpl
import app.database.AppDatabase
import com.afollestad.materialcab.attached.destroy
import com.melvalio.example.presentation.recent.RecentFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import trash.TrashItemSaver

/** The progress dialog's cancel while deleting: stops the deletion after the file in hand. */
class RecentDeleteDialogCancel(private val fragment: RecentFragment) : () -> Unit {
    override fun invoke() {
        fragment.deleteJob?.cancel()
        fragment.deleteJob = null
    }
}

/** The progress dialog's cancel while moving to the trash: stops after the file in hand. */
class RecentDeleteDialogDismiss(private val fragment: RecentFragment) : () -> Unit {
    override fun invoke() {
        fragment.deleteJob?.cancel()
        fragment.deleteJob = null
    }
}

/**
 * Deletes the files for good, the dialog counting them; their entries leave the recent files and
 * the selection ends.
 */
suspend fun recentDeleteFiles(fragment: RecentFragment, files: ArrayList<RecentItem>) {
    val context = fragment.requireContext().applicationContext
    withContext(Dispatchers.Main) { fragment.copyFileDialog?.show(fragment.childFragmentManager, "") }
    files.forEachIndexed { index, file ->
        withContext(Dispatchers.Main) { fragment.copyFileDialog?.updateProgress(Pair(index, files.size), file.name) }
        AppUtils.deleteFiles(context, arrayListOf(file.path)) {}
    }
    finishRecentDeletion(fragment, files)
}

/**
 * Moves the files to the trash, each recorded there with its category (a document for any file
 * that is no image, video or song); then as recentDeleteFiles.
 */
suspend fun recentDeleteFilesFallback(fragment: RecentFragment, files: ArrayList<RecentItem>) {
    val context = fragment.requireContext().applicationContext
    val saver = TrashItemSaver(TrashRepositoryImpl(AppDatabase.getInstance(context).trashDao()))
    withContext(Dispatchers.Main) { fragment.copyFileDialog?.show(fragment.childFragmentManager, "") }
    files.forEachIndexed { index, file ->
        withContext(Dispatchers.Main) { fragment.copyFileDialog?.updateProgress(Pair(index, files.size), file.name) }
        val category = if (file.type in setOf("IMAGE", "VIDEO", "AUDIO")) file.type else "DOCUMENT"
        val trashed = ArrayList<TrashFolderItem>()
        AppUtils.addToTrash(file.path, category, { _, _ -> }) { trashed.add(it) }
        trashed.forEach { saver.insertTrashItem(it) }
    }
    finishRecentDeletion(fragment, files)
}

private suspend fun finishRecentDeletion(fragment: RecentFragment, files: ArrayList<RecentItem>) {
    RecentDeleteCoroutine(fragment.recentViewModel, files).run()
    withContext(Dispatchers.Main) {
        fragment.copyFileDialog?.dismissAllowingStateLoss()
        fragment.copyFileDialog = null
        fragment.deleteJob = null
        // Closing the selection bar runs its teardown, which clears the marks.
        fragment.actionMode?.destroy()
        fragment.actionMode = null
    }
}
