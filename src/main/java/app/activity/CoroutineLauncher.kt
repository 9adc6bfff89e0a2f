package app.activity

import android.os.Environment
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

/**
 * Starts the screens' background jobs, and names the places the trash and the safe folder keep
 * the files put in them.
 */
object CoroutineLauncher {

    /** Runs block in scope, on context (the scope's own when null). */
    @JvmStatic
    fun launch(scope: CoroutineScope, context: CoroutineContext?, block: suspend CoroutineScope.() -> Unit): Job =
        scope.launch(context ?: EmptyCoroutineContext, block = block)

    /**
     * Runs uiOpBefore on the main thread, then mainOp on dispatcher, then hands its result to
     * uiOpAfter on the main thread. A failure of mainOp goes to onError (its message) instead;
     * cancelling the job calls neither.
     */
    @JvmStatic
    fun <R> launch(
        scope: CoroutineScope,
        dispatcher: CoroutineContext,
        uiOpBefore: () -> Unit,
        mainOp: suspend () -> R,
        uiOpAfter: (R) -> Unit,
        onError: (String) -> Unit,
    ): Job = scope.launch(Dispatchers.Main) {
        uiOpBefore()
        val result = try {
            withContext(dispatcher) { mainOp() }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            onError(e.message ?: e.toString())
            return@launch
        }
        uiOpAfter(result)
    }

    /** The app's folder in shared storage, which holds the trash and the safe folder. */
    private fun appFolder(): File = File(Environment.getExternalStorageDirectory(), "File Manager")

    /** The trash: files moved there keep their name behind a dot, so the gallery skips them. */
    @JvmStatic
    fun trashFolder(): File = File(appFolder(), ".Trash")

    /** The safe folder, which holds the files hidden from the other screens and apps. */
    @JvmStatic
    fun safeFolder(): File = File(appFolder(), ".SafeFolder")

    /**
     * Where file goes in the trash: ".name.ext", or, when unique (that name being taken),
     * ".name_<time in ms>.ext".
     */
    @JvmStatic
    fun trashFileFor(file: File, unique: Boolean): File = File(ensureFolder(trashFolder()), hiddenName(file, unique))

    /** Where file goes in the safe folder, named as in trashFileFor. */
    @JvmStatic
    fun hiddenFileFor(file: File, unique: Boolean): File = File(ensureFolder(safeFolder()), hiddenName(file, unique))

    /** Where folder goes in the safe folder: ".name". */
    @JvmStatic
    fun hiddenFolderFor(folder: File): File = File(ensureFolder(safeFolder()), ".${folder.name}")

    private fun hiddenName(file: File, unique: Boolean): String {
        if (!unique) return ".${file.name}"
        val suffix = if (file.extension.isEmpty()) "" else ".${file.extension}"
        return ".${file.nameWithoutExtension}_${System.currentTimeMillis()}$suffix"
    }

    /** Creates folder, with a .nomedia file so that MediaStore leaves its content out. */
    private fun ensureFolder(folder: File): File {
        if (!folder.exists()) folder.mkdirs()
        val noMedia = File(folder, ".nomedia")
        if (folder.isDirectory && !noMedia.exists()) {
            try {
                noMedia.createNewFile()
            } catch (_: Exception) {
            }
        }
        return folder
    }
}
