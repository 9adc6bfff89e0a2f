/*
 * Moves files and folders into a trash area or a hidden area on device storage, restores them, and
 * deletes, renames or compresses files; it also formats dates, durations and sizes. The trash and
 * hide flows share one pattern. First the source is copied (or, for hideFile, renamed) to a target
 * path. Then a TrashFolderItem or SafeFolder record holding both paths is built. Finally the
 * source is removed, either through DocumentFileHelper when PendingItemStore.isAvailable() is
 * false and the path requires SAF, or by direct deletion otherwise. The recovery methods reverse
 * this using the record's originalPath, trashPath and type, and progress comes from
 * ExtractFolderCoroutine.copyWithProgress as (read, max) pairs.
 */
package app.callbacks2

import android.content.Context
import android.content.Intent
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Environment
import android.provider.MediaStore
import android.text.format.DateFormat
import android.text.format.DateUtils
import android.util.Log
import androidx.fragment.app.FragmentActivity
import com.melvalio.example.FileManagerApp
import com.mg.zeearchiver.utils.Constants
import com.mg.zeearchiver.utils.compression.CInfo
import app.activity.CoroutineLauncher
import app.activity.copyFileRecursive
import app.activity.getAlternativeFile
import app.cloud.SafeFolder
import app.cloud.TrashFolderItem
import app.compress.task.CompressListener
import app.compress.task.CompressTask
import app.utils.DocumentFileHelper
import app.utils.FileNameUtils
import app.utils.MediaScanHelper
import app.utils.ToastUtils as Toaster
import app.store.PendingItemStore
import app.model.FileItem
import org.apache.commons.io.FileUtils
import androidx.documentfile.provider.DocumentFile
import java.io.File
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.io.FileAlreadyExistsException

/**
 * Holds no state of its own; each method works only from its arguments, the application instance
 * and the helper objects it calls.
 */
object AppUtils {

    /**
     * Copies a whole directory into the trash, deletes the original and reports a record typed
     * "FOLDER", which recoverTrashFile later sends back through restoreFolder or
     * copyFileRecursive. If the path does not exist, the method returns without calling either
     * callback. A FileAlreadyExistsException from the copy shows a toast and stops before any
     * deletion; other exceptions from the copy propagate to the caller.
     */
    suspend fun moveFolderToTrash(
        path: String,
        trashFolderProgress: (read: Double, max: Double) -> Unit,
        actionResult: (TrashFolderItem) -> Unit
    ) {
        val pathFile = File(path)
        Log.d(
            "TAG",
            "initSelectionClicks: addfoldertotrash pathFile.length() ${pathFile.length()}"
        )
        if (pathFile.exists()) {
            val newName = pathFile.nameWithoutExtension
            // The trash entry is named "." plus the folder's name without its extension, so a
            // folder "Album.v2" goes to ".Album". The leading dot marks the entry as hidden by the
            // Unix naming convention.
            val trashPath =
                (Environment.getExternalStorageDirectory()
                    .toString() + File.separator + "File Manager" + File.separator + ".Trash" + File.separator + "." + pathFile.nameWithoutExtension)
            val newPathFile = File(trashPath)
            // mkdir creates only the last path element, and its result is not checked before the
            // copy starts.
            if (!newPathFile.exists()) {
                newPathFile.mkdir()
            }
            try {
                // The copy runs before any deletion, so the original is still in place if the copy
                // throws.
                ExtractFolderCoroutine.copyWithProgress(pathFile, newPathFile) { read, max ->
                    trashFolderProgress(read, max)
                }
            } catch (_: FileAlreadyExistsException) {
                // The toast is shown on the main dispatcher, and the early return below means
                // actionResult is never called for this failure.
                withContext(Dispatchers.Main) {
                    Toaster.show(
                        FileManagerApp.instance!!,
                        0,
                        "Failed to move ${pathFile.name}"
                    )
                }
                return
            }
            // The record is built before deletion because pathFile's metadata is read here. For a
            // directory, File.length() is left unspecified by the Java API, so sizeInBytes does
            // not hold the total size of the folder's contents.
            val data = TrashFolderItem(
                name = newName,
                originalPath = path,
                trashPath = newPathFile.absolutePath,
                sizeInBytes = pathFile.length(),
                dateModified = pathFile.lastModified(),
                extension = pathFile.extension,
                type = "FOLDER"
            )
            // From Android 11 on (PendingItemStore.isAvailable()), the direct-delete path below is
            // used without checking for document access.
            if (!PendingItemStore.isAvailable())
                // On this branch actionResult is called only from inside the callback that
                // DocumentFileHelper.deleteDocument receives. Whether and when it runs therefore
                // depends on that helper.
                if (DocumentFileHelper.requiresSaf(
                        FileManagerApp.instance!!,
                        pathFile.absolutePath
                    )
                ) {
                    DocumentFileHelper.deleteDocument(
                        FileManagerApp.instance!!,
                        FileItem(
                            path,
                            pathFile.name
                        ), true
                    ) {
                        actionResult(data)
                    }
                } else {
                    try {
                        // deleteDirectory throws on failure, which skips removeFromMediaStore and
                        // actionResult and leads to the toast below. The record is reported only
                        // after both calls return.
                        FileUtils.deleteDirectory(pathFile)
                        DocumentFileHelper.removeFromMediaStore(
                            FileManagerApp.instance!!,
                            arrayListOf(pathFile.absolutePath),
                            null
                        )

                        actionResult(data)
                    } catch (e: Exception) {
                        withContext(Dispatchers.Main) {
                            Toaster.show(
                                FileManagerApp.instance!!,
                                0,
                                "Failed to delete ${pathFile.name}"
                            )
                        }
                    }
                }
            else
                try {
                    // Runs the same delete, media-index cleanup and report as the non-SAF branch
                    // above.
                    FileUtils.deleteDirectory(pathFile)
                    DocumentFileHelper.removeFromMediaStore(
                        FileManagerApp.instance!!,
                        arrayListOf(pathFile.absolutePath),
                        null
                    )

                    actionResult(data)
                } catch (e: Exception) {
                    withContext(Dispatchers.Main) {
                        Toaster.show(
                            FileManagerApp.instance!!,
                            0,
                            "Failed to delete ${pathFile.name}"
                        )
                    }
                }
        }
    }

    /**
     * Trashes one file and blocks the calling thread while it works, since it is not a suspend
     * function. Missing files and zero-length files are skipped silently, with no callback. The
     * target comes from CoroutineLauncher.trashFileFor: the false variant is tried first, and the
     * true variant is used when the first already exists. If the chosen target also exists,
     * nothing is copied or deleted. A record pointing at that existing trash file is still
     * reported.
     */
    fun addToTrash(
        path: String,
        type: String,
        trashFolderProgress: (read: Double, max: Double) -> Unit,
        actionResult: (TrashFolderItem) -> Unit
    ) {
        Log.d("TAG", "addToTrash: $path")

        val pathFile = File(path)

        if (pathFile.exists() && pathFile.length() > 0) {
            // For example, when the false variant's path is already taken by an earlier trashing
            // of a same-named file, imagePath switches to the true variant.
            val newHidePath = CoroutineLauncher.trashFileFor(pathFile, false)
            val imagePath = if (newHidePath.exists()) {
                CoroutineLauncher.trashFileFor(pathFile, true)
            } else newHidePath

            if (!imagePath.exists()) {

                // Any exception from the copy propagates to the caller before the record is built
                // or the source is touched.
                ExtractFolderCoroutine.copyWithProgress(pathFile, imagePath) { read, max ->
                    trashFolderProgress(read, max)
                }

                val data = TrashFolderItem(
                    name = pathFile.nameWithoutExtension,
                    originalPath = path,
                    trashPath = imagePath.absolutePath,
                    sizeInBytes = pathFile.length(),
                    dateModified = pathFile.lastModified(),
                    extension = pathFile.extension,
                    type = type
                )

                if (!PendingItemStore.isAvailable()) {
                    if (DocumentFileHelper.requiresSaf(
                            FileManagerApp.instance!!,
                            pathFile.absolutePath
                        )
                    ) {

                        DocumentFileHelper.deleteDocument(
                            FileManagerApp.instance!!,
                            FileItem(
                                path,
                                pathFile.name
                            ), true
                        ) {
                            actionResult(data)
                        }

                    } else {
                        // deleteFiles calls its onAction after attempting deletion without
                        // checking whether each delete succeeded. So actionResult runs here unless
                        // deleteFiles itself hits an exception.
                        val objectPathList = arrayListOf(path)
                        deleteFiles(
                            context = FileManagerApp.instance!!,
                            paths = objectPathList, onAction = {
                                actionResult(data)
                            }
                        )

                    }
                } else {
                    val objectPathList = arrayListOf(path)
                    deleteFiles(
                        context = FileManagerApp.instance!!,
                        paths = objectPathList, onAction = {
                            actionResult(data)
                        }
                    )
                }
            } else {
                // Neither file is touched on this branch; the original stays where it was and the
                // record simply points at the file already in the trash.
                Log.d("TAG", "addToTrash: path already exist")
                val data = TrashFolderItem(
                    name = pathFile.nameWithoutExtension,
                    originalPath = path,
                    trashPath = imagePath.absolutePath,
                    sizeInBytes = pathFile.length(),
                    dateModified = pathFile.lastModified(),
                    extension = pathFile.extension,
                    type = type
                )
                actionResult(data)
            }

        }
    }


    /**
     * Fills a CInfo for adding the given paths to a Deflate archive at desPath and hands it to a
     * CompressTask. The numeric settings (-1, 0L and the format index) are passed through to CInfo
     * unchanged. This method returns right after execute, and compressListener goes to the task
     * along with the activity.
     */
    fun compressFiles(
        files: List<String>,
        desPath: String,
        activity: FragmentActivity,
        compressListener: CompressListener
    ) {
        val cInfo = CInfo().apply {
            this.files = files.toTypedArray()
            UpdateMode = Constants.EEnum.kAdd
            Level = -1
            Order = -1
            OrderMode = false
            ArchiveName = desPath
            Method = "Deflate"
            FormatIndex = 52
            Dictionary = -1
            EncryptHeaders = false
            EncryptHeadersIsAllowed = false
            SolidBlockSize = 0L
            SolidIsSpecified = false
            SFXMode = false
            OpenShareForWrite = false
            Password = ""
            MultiThreadIsAllowed = true
        }
        CompressTask(activity, compressListener).execute(cInfo)
    }

    /**
     * Deletes each existing path as far as possible, asks the media scanner to rescan all the
     * given paths, then calls onAction. Individual delete results are ignored. A missing path is
     * simply skipped. An exception anywhere outside the scan block is logged, and onAction is not
     * called.
     */
    fun deleteFiles(context: Context, paths: ArrayList<String>, onAction: () -> Unit) {
        try {
            for (path in paths) {
                val fileDel = File(path)

                if (fileDel.exists()) {
                    fileDel.delete()
                    // Deleting canonicalFile as well covers a path that is a symbolic link: the
                    // first call removes the link and this one removes the file it resolved to.
                    fileDel.canonicalFile.delete()
                    // context.deleteFile accepts only a bare name inside the app's private files
                    // directory, so this fallback applies only when the file's canonical parent is
                    // exactly that directory.
                    if (fileDel.exists() && fileDel.canonicalFile.parentFile == context.filesDir.canonicalFile) {
                        context.deleteFile(fileDel.canonicalFile.name)
                    }
                }
            }

            try {
                // Rescanning paths that no longer exist lets the media index drop their entries.
                // Errors from starting the scan are swallowed so that onAction still runs.
                MediaScannerConnection.scanFile(
                    context,
                    paths.toTypedArray(),
                    null
                ) { _, uri ->
                    // Let observers of the scanned entry refresh
                    if (uri != null) context.contentResolver.notifyChange(uri, null)
                }
            } catch (_: Exception) {
            }
            // Runs as soon as the scan has been requested, before any scan completion callback.
            onAction()
        } catch (e: Exception) {
            Log.d("TAG", "initSelectionClicks: deleteFile: Exception ${e.message}")
        }

    }

    /**
     * asSeconds multiplies by 1000 for timestamps in seconds. If the time plus one day falls
     * today, the time itself was yesterday; for example, a moment 30 hours ago plus 24 hours is 6
     * hours ago, which counts as today if it is after midnight, giving "Yesterday". Otherwise it
     * returns a two-digit day, a short month and a four-digit year. Locale.ENGLISH keeps the month
     * names English whatever the device language.
     */
    fun formatDate(dateInMillis: Long, asSeconds: Boolean): String {
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = dateInMillis * (if (asSeconds) 1000 else 1)
        return if (DateUtils.isToday(calendar.timeInMillis))
            "Today"
        else if (DateUtils.isToday(calendar.timeInMillis + DateUtils.DAY_IN_MILLIS))
            "Yesterday"
        else
            SimpleDateFormat("dd MMM yyyy", Locale.ENGLISH).format(calendar.time)
    }

    /**
     * Builds the name from the current local time down to the second, with no file extension, so
     * two calls within the same second return the same name.
     */
    fun generateArchiveName(): String {
        return (("Compress_" + DateFormat.format("dd_MM_yyyy_HHmmss", Date().time)))
    }

    /**
     * Truncates to whole seconds and uses mm:ss under an hour and hh:mm:ss from an hour up. For
     * example, 3,725,000 ms is 3725 s, which is 62 minutes 5 seconds, so the result is "01:02:05".
     * 59,999 ms gives "00:59".
     */
    fun formatDuration(milliseconds: Long): String {
        val seconds = (milliseconds / 1000)
        val minutes = seconds / 60
        val remainingSeconds = seconds % 60

        return if (minutes < 60) {
            String.format(Locale.getDefault(), "%02d:%02d", minutes, remainingSeconds)
        } else {
            val hours = minutes / 60
            val remainingMinutes = minutes % 60
            String.format(
                Locale.getDefault(),
                "%02d:%02d:%02d",
                hours,
                remainingMinutes,
                remainingSeconds
            )
        }
    }

    /**
     * Runs synchronously and calls callback once per matching row with the album id and the artist
     * name. When no row matches or the query returns a null cursor, callback never runs. DATA is
     * compared for exact string equality, so songPath must be spelled exactly as the media index
     * stores it.
     */
    fun loadSongArtists(
        context: Context,
        songPath: String,
        callback: (Pair<Int, String>) -> Unit
    ) {
        val uri = MediaStore.Audio.Media.getContentUri("external")

        val projection = arrayOf(
            MediaStore.Audio.Media.ARTIST,
            MediaStore.Audio.Media.ALBUM_ID
        )

        val selection = MediaStore.Audio.Media.DATA + " == ?"
        val selectionArgs = arrayOf(songPath)
        val cursor = context.contentResolver.query(uri, projection, selection, selectionArgs, null)

        cursor?.use {
            // getColumnIndexOrThrow throws IllegalArgumentException if a column is missing; both
            // columns are requested in the projection above.
            val albumIdIndex: Int = it.getColumnIndexOrThrow(MediaStore.Audio.Media.ALBUM_ID)
            val artistIndex: Int = it.getColumnIndexOrThrow(MediaStore.Audio.Media.ARTIST)
            while (it.moveToNext()) {
                val id = it.getInt(albumIdIndex)
                // A null artist value is reported as "Unknown" rather than passed on as null.
                val artistName = it.getString(artistIndex) ?: "Unknown"
                callback.invoke(Pair(id, artistName))
            }
        }
    }

    /**
     * Hides one file by renaming it into a location from CoroutineLauncher.hiddenFileFor, and
     * reports a SafeFolder record or null. Unlike the trash methods, it moves the file with
     * File.renameTo rather than copying it. Any Throwable in the body is caught and also reported
     * as null.
     */
    fun hideFile(
        path: String,
        type: String,
        actionResult: (SafeFolder?) -> Unit
    ) {


        try {
            val pathFile = File(path)
            Log.d(
                "data_track",
                "hideFile: pathFile $pathFile pathFile.length() ${pathFile.length()}"
            )

            // Read before the rename, because afterwards pathFile no longer names an existing file
            // and lastModified() and length() would return 0.
            val lastModified = pathFile.lastModified()
            val length = pathFile.length()
            // Missing, empty and unreadable files all report null.
            if (pathFile.exists() && pathFile.length() > 0 && pathFile.canRead()) {
                val newHidePath = CoroutineLauncher.hiddenFileFor(pathFile, false)
                val imagePath = if (newHidePath.exists()) {
                    CoroutineLauncher.hiddenFileFor(pathFile, true)
                } else newHidePath

                // When both candidate paths already exist, the method returns without calling
                // actionResult at all.
                if (!imagePath.exists()) {
                    // If renameTo fails, null is reported and nothing is deleted.
                    val img = pathFile.renameTo(imagePath)
                    Log.d(
                        "data_track",
                        "hideFile: newPath if not exist newPath.exists() isDone $img"
                    )
                    if (!img) {
                        actionResult(null)
                        return
                    }
                    val data = SafeFolder(
                        name = pathFile.nameWithoutExtension,
                        originalPath = path,
                        trashPath = imagePath.absolutePath,
                        sizeInBytes = length,
                        dateModified = lastModified,
                        extension = pathFile.extension,
                        type = type
                    )
                    // These branches run after a successful rename, so they act on a path whose
                    // file has already been moved.
                    if (!PendingItemStore.isAvailable()) {
                        if (DocumentFileHelper.requiresSaf(
                                FileManagerApp.instance!!,
                                pathFile.absolutePath
                            )
                        ) {

                            DocumentFileHelper.deleteDocument(
                                FileManagerApp.instance!!,
                                FileItem(
                                    path,
                                    pathFile.name
                                ), true
                            ) {
                                actionResult(data)
                            }

                        } else {
                            // On this branch and the Android 11+ branch, actionResult(data) runs
                            // whether or not ExtractFolderCoroutine.deleteFile throws, since its
                            // exceptions are only logged.
                            Log.d("data_track", "hideFile: delete process version not r plus 2")
                            pathFile.canRead()
                            try {
                                ExtractFolderCoroutine.deleteFile(pathFile)
                                Log.d("data_track", "hideFile: delete process successfull")
                            } catch (e: Exception) {
                                Log.d("data_track", "hideFile: delete process failure")
                            }

                            actionResult(data)
                        }
                    } else {
                        try {
                            Log.d("data_track", "hideFile: delete process version r plus")

                            ExtractFolderCoroutine.deleteFile(pathFile)
                        } catch (e: Exception) {
                            Log.d("data_track", "hideFile: delete processException ${e.message}")

                        }

                        actionResult(data)
                    }

                }
            } else {
                actionResult(null)
                Log.d(
                    "data_track",
                    "hideFile: corrupted file pathFile $pathFile pathFile.length() ${pathFile.length()}"
                )
            }
        } catch (e: Throwable) {
            Log.d("data_track", "hideFile: onFailure ")
            e.printStackTrace()
            actionResult(null)
        }
    }

    /**
     * Copies a whole directory into CoroutineLauncher.hiddenFolderFor(pathFile), then deletes the
     * original and reports a SafeFolder with the caller's type. A missing source is only logged. A
     * failed deleteDirectory shows a toast without reporting. Any other Throwable is printed,
     * again with no callback.
     */
    suspend fun hideFolder(
        path: String,
        type: String,
        trashFolderProgress: (Double, Double) -> Unit,
        actionResult: (SafeFolder) -> Unit
    ) {
        try {
            val pathFile = File(path)
            if (!pathFile.exists()) {
                Log.d("TAG", "hideFile: file not found")
            } else {
                val imagePath = CoroutineLauncher.hiddenFolderFor(pathFile)

                if (!imagePath.exists()) {
                    // Only the final directory level is created before the copy writes into it.
                    imagePath.mkdir()
                }
                ExtractFolderCoroutine.copyWithProgress(pathFile, imagePath) { read, max ->
                    trashFolderProgress(read, max)
                }
                val data = SafeFolder(
                    name = pathFile.nameWithoutExtension,
                    originalPath = path,
                    trashPath = imagePath.absolutePath,
                    sizeInBytes = pathFile.length(),
                    dateModified = pathFile.lastModified(),
                    extension = pathFile.extension,
                    type = type
                )
                if (!PendingItemStore.isAvailable()) {
                    if (DocumentFileHelper.requiresSaf(
                            FileManagerApp.instance!!,
                            pathFile.absolutePath
                        )
                    ) {

                        DocumentFileHelper.deleteDocument(
                            FileManagerApp.instance!!,
                            FileItem(
                                path,
                                pathFile.name
                            ), true
                        ) {
                            actionResult(data)
                        }
                    } else {
                        try {
                            FileUtils.deleteDirectory(pathFile)
                            actionResult(data)

                        } catch (e: Exception) {
                            withContext(Dispatchers.Main) {
                                Toaster.show(
                                    FileManagerApp.instance!!,
                                    0,
                                    "Failed to delete ${pathFile.name}"
                                )
                            }
                        }
                    }
                } else {
                    try {
                        FileUtils.deleteDirectory(pathFile)
                        actionResult(data)

                    } catch (e: Exception) {
                        withContext(Dispatchers.Main) {
                            Toaster.show(
                                FileManagerApp.instance!!,
                                0,
                                "Failed to delete ${pathFile.name}"
                            )
                        }
                    }
                }
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    /**
     * Restores a hidden item and calls onDone on every branch that finishes without throwing. A
     * "FOLDER" record that needs SAF is copied back with copyFileRecursive, and otherwise through
     * restoreFile. A "folder" record always goes through restoreFile. Every other type is treated
     * as a single file: it is copied back with progress, and the hidden copy is deleted
     * afterwards.
     */
    suspend fun recoverFile(
        safeFolder: SafeFolder,
        activity: FragmentActivity,
        callback: (Double, Double) -> Unit,
        onDone: () -> Unit
    ) {

        val oldPath = File(safeFolder.originalPath)
        val currentPath = File(safeFolder.trashPath)

        Log.d("data_track", "recoverFile: safeFolder.type ${safeFolder.type}")

        if (safeFolder.type == "FOLDER") {
            if (!PendingItemStore.isAvailable())
                if (DocumentFileHelper.requiresSaf(activity, oldPath.absolutePath)) {
                    // Starts empty and is passed to copyFileRecursive; this method does not read
                    // it afterwards.
                    val pdfsRename = LinkedHashMap<String, DocumentFile?>()
                    var src = FileItem(
                        path = oldPath.absolutePath,
                        name = FileNameUtils.nameFromPath(oldPath.absolutePath),
                        isDirectory = true
                    )
                    // If something already exists at the original path, src is replaced by the
                    // alternative that getAlternativeFile returns. Inside apply, path, name and
                    // isDirectory refer to that returned object, not to src.
                    if (DocumentFileHelper.exists(activity, src.path)) {
                        activity.getAlternativeFile(
                            File(src.path)
                        ).apply {
                            src = FileItem(path, name, isDirectory)
                        }
                    }

                    // On the SAF branches the hidden copy at trashPath is left in place; only the
                    // non-SAF file branches delete it after copying.
                    activity.copyFileRecursive(
                        FileItem(
                            path = currentPath.absolutePath,
                            name = safeFolder.name,
                            isDirectory = true
                        ), src, pdfsRename
                    )
                } else {
                    restoreFile(safeFolder, activity, callback)
                }
            else
                restoreFile(safeFolder, activity, callback)

        } else if (safeFolder.type == "folder") {
            restoreFile(safeFolder, activity, callback)
        } else {
            if (!PendingItemStore.isAvailable())
                if (DocumentFileHelper.requiresSaf(activity, oldPath.absolutePath)) {
                    val pdfsRename = LinkedHashMap<String, DocumentFile?>()
                    var src = FileItem(
                        path = oldPath.absolutePath,
                        name = FileNameUtils.nameFromPath(oldPath.absolutePath),
                        isDirectory = false
                    )
                    if (DocumentFileHelper.exists(activity, src.path)) {
                        activity.getAlternativeFile(
                            File(src.path)
                        ).apply {
                            src = FileItem(path, name, isDirectory)
                        }
                    }

                    activity.copyFileRecursive(
                        FileItem(
                            path = currentPath.absolutePath,
                            name = safeFolder.name,
                            isDirectory = false
                        ), src, pdfsRename
                    )
                } else {
                    var mainFile = File(safeFolder.originalPath)
                    // Something already sits at the original path: restore under a timestamped name
                    if (mainFile.exists()) {
                        // For example, originalPath "/sdcard/Docs/report.pdf" with extension "pdf"
                        // becomes "/sdcard/Docs/report_<millis>.pdf", using the current time in
                        // milliseconds.
                        val newName =
                            safeFolder.originalPath.substringBeforeLast('.') + "_" + System.currentTimeMillis() + "." + safeFolder.extension
                        mainFile = File(newName)
                    }
                    // Recreates the whole missing parent chain; if there is no parent (parentFile
                    // is null), nothing is done.
                    if (mainFile.parentFile?.exists() == false)
                        mainFile.parentFile?.mkdirs()
                    if (currentPath.exists()) {

                        ExtractFolderCoroutine.copyWithProgress(currentPath, mainFile) { read, max ->
                            callback(read, max)
                        }

                        // The hidden copy is deleted only after copyWithProgress returns, so an
                        // exception from the copy leaves it in place. The scan afterwards makes
                        // the restored file visible to media apps.
                        currentPath.delete()
                        MediaScanHelper.scanPath(
                            activity, mainFile.absolutePath
                        )
                    }
                }
            else {
                Log.d(
                    "data_track",
                    "recoverFile: is not RPlus oldPath.exists() ${oldPath.exists()} oldPath.parentFile?.exists() ${oldPath.parentFile?.exists()} oldPath.parentFile?.name ${oldPath.parentFile?.name}"
                )
                // Runs the same collision renaming, parent creation, copy, delete and scan as the
                // non-SAF branch above.
                var mainFile = File(safeFolder.originalPath)
                if (mainFile.exists()) {
                    val newName =
                        safeFolder.originalPath.substringBeforeLast('.') + "_" + System.currentTimeMillis() + "." + safeFolder.extension
                    mainFile = File(newName)
                }
                if (mainFile.parentFile?.exists() == false)
                    mainFile.parentFile?.mkdirs()
                Log.d(
                    "data_track",
                    "recoverFile: is not RPlus currentPath.exists().exists() ${currentPath.exists()}"
                )
                if (currentPath.exists()) {
                    ExtractFolderCoroutine.copyWithProgress(currentPath, mainFile) { read, max ->
                        callback(read, max)
                    }
                    currentPath.delete()
                    MediaScanHelper.scanPath(activity, mainFile.absolutePath)

                }
            }
        }
        onDone()

    }

    @Throws(IOException::class)
    suspend fun recoverTrashFile(
        trashItem: TrashFolderItem,
        activity: FragmentActivity,
        callback: (Double, Double) -> Unit,
        onDone: () -> Unit
    ) {

        val oldPath = File(trashItem.originalPath)
        val currentPath = File(trashItem.trashPath)

        if (trashItem.type == "FOLDER") {
            if (!PendingItemStore.isAvailable())
                if (DocumentFileHelper.requiresSaf(activity, oldPath.absolutePath)) {
                    val pdfsRename = LinkedHashMap<String, DocumentFile?>()
                    var src = FileItem(
                        path = oldPath.absolutePath,
                        name = FileNameUtils.nameFromPath(oldPath.absolutePath),
                        isDirectory = true
                    )
                    if (DocumentFileHelper.exists(activity, src.path)) {
                        activity.getAlternativeFile(
                            File(src.path)
                        ).apply {
                            src = FileItem(path, name, isDirectory)
                        }
                    }

                    activity.copyFileRecursive(
                        FileItem(
                            path = currentPath.absolutePath,
                            name = trashItem.name,
                            isDirectory = true
                        ), src, pdfsRename
                    )
                } else {
                    restoreFolder(trashItem, activity, callback) {}
                }
            else
                restoreFolder(trashItem, activity, callback) {}

        } else if (trashItem.type == "folder") {
            restoreFolder(trashItem, activity, callback) {}
        } else {
            if (!PendingItemStore.isAvailable())
                if (DocumentFileHelper.requiresSaf(activity, oldPath.absolutePath)) {
                    val pdfsRename = LinkedHashMap<String, DocumentFile?>()
                    var src = FileItem(
                        path = oldPath.absolutePath,
                        name = FileNameUtils.nameFromPath(oldPath.absolutePath),
                        isDirectory = false
                    )
                    if (DocumentFileHelper.exists(activity, src.path)) {
                        activity.getAlternativeFile(
                            File(src.path)
                        ).apply {
                            src = FileItem(path, name, isDirectory)
                        }
                    }

                    activity.copyFileRecursive(
                        FileItem(
                            path = currentPath.absolutePath,
                            name = trashItem.name,
                            isDirectory = false
                        ), src, pdfsRename
                    )
                } else {
                    var mainFile = File(trashItem.originalPath)
                    // Something already sits at the original path: restore under a timestamped name
                    if (mainFile.exists()) {
                        val newName =
                            trashItem.originalPath.substringBeforeLast('.') + "_" + System.currentTimeMillis() + "." + trashItem.extension
                        mainFile = File(newName)
                    }
                    if (mainFile.parentFile?.exists() == false)
                        mainFile.parentFile?.mkdirs()
                    if (currentPath.exists()) {
                        // The check is made on mainFile, which may be the timestamped name. When
                        // it requires SAF, the file is copied with FileUtils.copyFile and no
                        // progress callbacks are made.
                        if (DocumentFileHelper.requiresSaf(FileManagerApp.instance!!, mainFile.absolutePath)) {
                            FileUtils.copyFile(currentPath, mainFile)
                        } else {
                            ExtractFolderCoroutine.copyWithProgress(currentPath, mainFile) { read, max ->
                                callback(read, max)
                            }
                        }
                        currentPath.delete()
                        MediaScanHelper.scanPath(activity, mainFile.absolutePath)
                    }
                }
            else {
                // Runs the same collision renaming, parent creation, copy, delete and scan as the
                // non-SAF branch above, with progress reported throughout.
                var mainFile = File(trashItem.originalPath)
                if (mainFile.exists()) {
                    val newName =
                        trashItem.originalPath.substringBeforeLast('.') + "_" + System.currentTimeMillis() + "." + trashItem.extension
                    mainFile = File(newName)
                }
                if (mainFile.parentFile?.exists() == false)
                    mainFile.parentFile?.mkdirs()
                if (currentPath.exists()) {
                    ExtractFolderCoroutine.copyWithProgress(currentPath, mainFile) { read, max ->
                        callback(read, max)
                    }
                    currentPath.delete()
                    MediaScanHelper.scanPath(activity, mainFile.absolutePath)
                }
            }
        }
        onDone()

    }

    /**
     * Recreates the original directory if needed and copies the hidden directory into it, blocking
     * until the copy ends. The hidden copy is not deleted. mkdir creates only the last path
     * element. After the copy, DocumentFileHelper.scanFolder is called on the restored folder.
     */
    fun restoreFile(
        safeFolder: SafeFolder, activity: FragmentActivity, callback: (Double, Double) -> Unit
    ) {
        val pathCurrent = File(safeFolder.trashPath)

        val pathOriginal = File(safeFolder.originalPath)
        if (!pathOriginal.exists())
            pathOriginal.mkdir()

        ExtractFolderCoroutine.copyWithProgress(pathCurrent, pathOriginal) { read, max ->
            callback(read, max)
        }

        DocumentFileHelper.scanFolder(activity, pathOriginal)
    }

    /**
     * Does the same as restoreFile for a trash record, and calls onAction once scanFolder returns.
     */
    fun restoreFolder(
        safeFolder: TrashFolderItem,
        activity: FragmentActivity, callback: (Double, Double) -> Unit, onAction: () -> Unit
    ) {
        val pathCurrent = File(safeFolder.trashPath)
        val pathOriginal = File(safeFolder.originalPath)
        if (!pathOriginal.exists())
            pathOriginal.mkdir()

        ExtractFolderCoroutine.copyWithProgress(pathCurrent, pathOriginal) { read, max ->
            callback(read, max)
        }
        DocumentFileHelper.scanFolder(activity, pathOriginal)
        onAction()
    }

    /**
     * Renames a file in its own directory, keeping the text after the last dot in the whole path
     * as the extension. For example, "/sdcard/a.b/notes.txt" with newName "draft" becomes
     * "/sdcard/a.b/draft.txt". replace("//", "/") covers a parent of "/", where the joined path
     * would otherwise begin "//draft.txt".
     */
    fun renameFile(newName: String, filePath: String, context: Context, onFileRenamed: (File?) -> Unit) {
        try {
            val originalFile = File(filePath)
            val items = filePath.split(".")
            val newPath = ("${originalFile.parentFile?.absolutePath}/$newName." + items[items.size - 1]).replace("//","/")
            val file = File(newPath)
            // A failed rename reports null at once; no broadcast, cleanup or scan takes place.
            if (!originalFile.renameTo(file)) {
                onFileRenamed(null)
                return
            }
            // Announces the new path to the media scanner so the renamed file is indexed.
            context.sendBroadcast(
                Intent(
                    Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(
                        file
                    )
                )
            )
            // After a successful rename the original normally no longer exists. This cleanup uses
            // the same fallback deletions as deleteFiles and runs only if it still does.
            if (originalFile.exists()) {
                originalFile.delete()
                originalFile.canonicalFile.delete()
                if (originalFile.exists()) {
                    context.deleteFile(originalFile.name)
                }
            }
            // Rescans the old path so the media index drops it. onFileRenamed(file) runs from the
            // scan completion callback, which arrives asynchronously after renameFile returns.
            MediaScannerConnection.scanFile(
                context, arrayOf(filePath), null
            ) { _, _ ->
                onFileRenamed(file)
            }
        } catch (e: Exception) {
            // Any exception, including one raised after renameTo has already succeeded, is
            // reported as null.
            onFileRenamed(null)
        }

    }

    /**
     * Rounds up to a power of two between 2 and 1024. For example, 100 gives 128 and 128 stays
     * 128; any value above 512 gives 1024, as do 0 and negative values.
     */
    fun nextPowerOfTwo(n: Long): Long {
        return when {
            ((n > 0) && (n <= 2)) -> 2
            ((n > 2) && (n <= 4)) -> 4
            ((n > 4) && (n <= 8)) -> 8
            ((n > 8) && (n <= 16)) -> 16
            ((n > 16) && (n <= 32)) -> 32
            ((n > 32) && (n <= 64)) -> 64
            ((n > 64) && (n <= 128)) -> 128
            ((n > 128) && (n <= 256)) -> 256
            ((n > 256) && (n <= 512)) -> 512
            else -> 1024
        }
    }

}
