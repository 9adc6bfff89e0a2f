package app.search.clicks

import app.model.FileItem2
import app.safefolder.SelectionSafeFolderTask
import app.ui.base.FileItem
import app.utils.ToastUtils
import com.afollestad.materialcab.attached.destroy
import com.melvalio.example.presentation.search.SearchFragment
import com.filemanager.managefile.fileexplorer.fileextractor.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File

/**
 * Moves the selected results into the safe folder as the other lists do (SelectionSafeFolderTask,
 * each entry recorded through the view model's AddSafeFolderUseCase), with the dialog counting
 * them; the moved results leave the list, the dialog closes and the selection ends. Run it off the
 * main thread.
 */
suspend fun SearchFragment.secureSelectedItems(items: ArrayList<FileItem>) {
    withContext(Dispatchers.Main) {
        copyFileDialog?.show(childFragmentManager, "")
    }
    val picked = items.filter { it.path != null }
    val context = requireContext().applicationContext
    val failed = SelectionSafeFolderTask(picked.map { FileItem2(it.path!!, File(it.path!!).name, size = File(it.path!!).length()) }, copyFileDialog) {
        searchViewModel.addSafeFolderUseCase.execute(it)
    }.run()
    searchViewModel.removeFiles(picked.filter { !File(it.path!!).exists() }) {
        activity?.runOnUiThread {
            copyFileDialog?.dismiss()
            pendingOperation?.destroy()
            pendingOperation = null
            if (failed.isNotEmpty()) ToastUtils.show(context, 0, context.getString(R.string.failed_to_perform_action))
            else ToastUtils.show(context, 0, context.getString(R.string.successfully_added_to_safe_folder))
        }
    }
}
