/*
 * Renames the first selected item to a new base name with the source file's extension, then
 * refreshes the fragment. With the pending store disabled, it renames through the document
 * provider, records a pending rename and sends a change notice for both paths; otherwise it
 * renames the file directly.
 */
package app.sdcard

import android.content.ContextWrapper
import android.provider.DocumentsContract
import androidx.lifecycle.lifecycleScope
import app.model.FileItem2
import com.melvalio.example.presentation.sdcard.SdCardFragment
import app.utils.FileNameUtils as FileExtensionUtils
import app.store.PendingItemStore
import app.utils.DocumentFileHelper
import app.utils.FileNameUtils
import utils.PendingRename
import app.utils.ToastUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.io.File
import java.io.FileNotFoundException

class RenameFileLambda(private val files: List<FileItem2>, private val file: File, private val fragment: SdCardFragment) : (Any?) -> Unit {
	override fun invoke(p1: Any?) {
		// The argument must be a String: the new name without extension.
		val newName = p1 as String
		val items = files
		val source = file
		val frag = fragment

		val useFileApi = PendingItemStore.isEnabled
		if (!useFileApi) {
			// Only the first item is renamed; an empty list makes first() throw.
			val f = File(items.first().path)
			val old = f.absolutePath
			//expected new path
			val path = "${FileNameUtils.getParentPath(old)}/$newName.${FileExtensionUtils.getExtension(source)}"
			val ctx = frag.requireContext()
			var df = DocumentFileHelper.findDocumentFile(ctx, old)
			if (df == null) {
				// The fallback lookup runs only when the first finds nothing; if both fail, the
				// method does nothing.
				df = DocumentFileHelper.findDocumentFileFallback(ctx, old)
			}
			if (df != null) {
				try {
					DocumentsContract.renameDocument(
						frag.requireContext().contentResolver,
						df.uri, FileNameUtils.normalizeName(path)
					)
				} catch (e: FileNotFoundException) {
					frag.context?.let { ToastUtils.showError(it, e) }
					return
				} catch (e: Exception) {
					frag.context?.let { ToastUtils.showError(it, e) }
					return
				}
				// The pending rename is recorded only once the document was renamed.
				frag.context?.let { PendingItemStore.add(PendingRename(it as ContextWrapper, old, path)) }
				frag.context?.let { DocumentFileHelper.notifyChange(it, arrayListOf(old, path), DeleteOldPathLambda(frag, old)) }
				frag.lifecycleScope.launch(Dispatchers.Main) { frag.refresh() }
			}
		}
		else {
			val f = File(items.first().path)
			val parent = f.parentFile
			val newFile = File(parent?.absolutePath, "${newName}.${FileExtensionUtils.getExtension(source)}")
			// A missing source file skips both the rename and the refresh.
			if (f.exists()) {
				f.renameTo(newFile)
				frag.lifecycleScope.launch(Dispatchers.Main) { frag.refresh() }
			}
		}
	}
}
