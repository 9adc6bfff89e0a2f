/*
 * Extension helpers for file copying and writing, MediaStore deletion, storage permission
 * requests, sharing and opening files, window metrics, popups and ad revenue logging. For a copy,
 * copyFileRecursive walks the source tree and makes each file's parent folder with
 * createDirectorySync. It then asks getOutputStream for a stream, which tries the OTG, SD card,
 * SAF and plain-file routes in that order and falls back to createFileOutputStream.
 * deleteMediaStoreFiles parks its callback in the shared deleteCallback before it launches the
 * system delete prompt with request code 302, so the code that handles that result must read it
 * from there. Both storage permission requests use code 1000, and the app settings screen uses
 * 101.
 */
package app.activity

import android.Manifest
import android.app.Activity
import android.app.ActivityManager
import android.content.ActivityNotFoundException
import android.content.ContentUris
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.os.TransactionTooLargeException
import android.provider.DocumentsContract
import android.provider.MediaStore
import android.provider.Settings
import android.util.Log
import android.view.View
import android.view.WindowManager
import android.widget.PopupWindow

import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.documentfile.provider.DocumentFile
import androidx.fragment.app.FragmentActivity
import androidx.viewbinding.ViewBinding

import com.appsflyer.adrevenue.AppsFlyerAdRevenue
import com.appsflyer.adrevenue.adnetworks.generic.MediationNetwork
import com.melvalio.example.presentation.ui.activities.main.MainActivity
import com.filemanager.managefile.fileexplorer.fileextractor.R
import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.appopen.AppOpenAd
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.nativead.NativeAd

import app.callbacks.deleteCallback
import app.filetype.ImageFilter
import app.filetype.VideoFilter
import app.model.FileItem
import app.store.PendingItemStore
import app.utils.clearCache
import app.utils.createDirectory
import app.utils.createFileItem
import app.utils.createSafDirectory
import app.utils.createSafFile
import app.utils.exists
import app.utils.getConfig
import app.utils.getContentUri
import app.utils.getDocumentFile
import app.utils.getDocumentFileFromPath
import app.utils.getDocumentId
import app.utils.getDocumentUri
import app.utils.getFileName
import app.utils.getFileUri
import app.utils.getMediaStoreBaseUri
import app.utils.getMimeType
import app.utils.getParentPath
import app.utils.getSafUri
import app.utils.getShareMimeType
import app.utils.getTreeUriString
import app.utils.getUriMimeType
import app.utils.isOnSdCard
import app.utils.isOtgPath
import app.utils.isSafPath
import app.utils.logError
import app.utils.openInputStream
import app.utils.queryCursor
import app.utils.toastError
import app.utils.toastNormal
import app.utils.toastResource

import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.OutputStream
import java.util.Currency
import java.util.Locale

/**
 * From R onward only all-files-manager status counts, from M to Q the runtime
 * WRITE_EXTERNAL_STORAGE grant decides, and below M permissions are granted at install, so the
 * answer is simply true.
 */
fun Activity.hasAllFilesAccess(): Boolean {
    return if (isSdkAtLeast(Build.VERSION_CODES.R)) {
        Environment.isExternalStorageManager()
    } else if (isSdkAtLeast(Build.VERSION_CODES.M)) {
        ContextCompat.checkSelfPermission(
            this,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
        ) == PackageManager.PERMISSION_GRANTED
    } else {
        true
    }
}

/**
 * Directories are copied child by child, and the destination folder is never created directly:
 * each copied file creates its own parent through createDirectorySync. mDocuments is shared by the
 * whole recursion and caches one DocumentFile per destination parent path, so sibling files on the
 * SD card resolve their folder only once.
 */
fun FragmentActivity.copyFileRecursive(
    src: FileItem,
    des: FileItem,
    mDocuments: LinkedHashMap<String, DocumentFile?>,
) {
    val desPath = des.path
    if (src.isDirectory) {
        // SAF sources can't be listed with File, so their children come from DocumentFile; if the
        // root can't be resolved, that subtree is skipped without any message.
        if (this.isSafPath(src.path)) {
            val rootDocumentFile = this.getDocumentFile(src.path)
            if (rootDocumentFile == null) return
            rootDocumentFile.listFiles().forEach {
                if (!File("$desPath/${it.name}").exists()) {
                    val oldPath = "${src.path}/${it.name}"
                    val oldFileItem = FileItem(oldPath, it.name!!, it.isDirectory, 0, it.lastModified())
                    val newFileItem = FileItem("$desPath/${it.name}", it.name!!, it.isDirectory)
                    this.copyFileRecursive(oldFileItem, newFileItem, mDocuments)
                }
            }
        } else {
            File(src.path).list().forEach {
                val newPath = "$desPath/$it"
                // A child whose destination already exists is skipped, so existing files are never
                // overwritten and copying into a folder that already exists only adds the missing
                // entries.
                if (!this.exists(newPath)) {
                    val file = File(src.path, it)
                    val newFileItem = createFileItem(this, file)
                    val desFileItem = FileItem(newPath, getFileName(newPath), file.isDirectory)
                    this.copyFileRecursive(newFileItem, desFileItem, mDocuments)
                }
            }
        }
    } else {
        // Files need their parent folder first; if it can't be created, an error toast shows the
        // parent path and nothing is copied.
        val parentPath = getParentPath(desPath)
        val createSuccess = this.createDirectorySync(parentPath)
        if (createSuccess.not()) {
            toastError(
                this, 1, this.getString(R.string.could_not_create_folder).format(parentPath),
            )
        } else {
            Log.d("TAG", "copyFile: ${src.name}")
            // Only SD card destinations get a cached DocumentFile; for other destinations
            // mDocuments[parentPath] stays null and getOutputStream chooses its own route.
            if (!mDocuments.containsKey(parentPath) && this.isOnSdCard(desPath)) {
                mDocuments[parentPath] = this.getDocumentFileFromPath(parentPath)
            }
            val os = this.getOutputStream(desPath, getMimeType(src.path), mDocuments[parentPath])
            val input = this.openInputStream(src.path)!!
            // The 8 KB buffer is refilled until read returns -1. For example, a 20000-byte file is
            // read as 8192, 8192 and 3616 bytes, and the next read returns -1.
            val readLength = ByteArray(8192)
            var count = input.read(readLength)
            while (count >= 0) {
                // If getOutputStream returned null, the input is still read to the end and closed,
                // but no bytes are written anywhere.
                os?.write(readLength, 0, count)
                count = input.read(readLength)
            }
            os?.flush()
            os?.close()
            input.close()
            // The cache is cleared only when the written file is confirmed to exist.
            if (this.exists(desPath)) {
                this.clearCache(desPath)
            }
        }
    }
}



/**
 * Missing parent folders are created before the stream is opened, and FileOutputStream truncates
 * an existing file. Any exception is logged and becomes null, so callers must check the result.
 */
fun FragmentActivity.createFileOutputStream(file: File): FileOutputStream? {
    if (file.parentFile?.exists() == false) {
        file.parentFile?.mkdirs()
    }
    return try {
        FileOutputStream(file)
    } catch (e: Exception) {
        logError(this, e)
        null
    }
}

/**
 * Returns true at once for an existing path, so repeated calls for the same parent are cheap. The
 * SD card branch is checked before the OTG and SAF branches, and plain mkdirs is the last resort.
 */
@Throws(FileNotFoundException::class)
fun FragmentActivity.createDirectorySync(directory: String): Boolean {
    if (this.exists(directory)) return true
    return when {
        this.isOnSdCard(directory) -> {
            // Only the last path segment is created under an existing parent document. For
            // example, "/x/a/b" with "/x/a" missing returns false, because no ancestors are
            // created on this route.
            val parentDf =
                this.getDocumentFileFromPath(getParentPath(directory)) ?: return false
            var df = parentDf.createDirectory(getFileName(directory))
            // When createDirectory yields null, the path is resolved again, so a folder that
            // already appeared still counts as success.
            if (df == null) df = this.getDocumentFileFromPath(directory)

            Log.d("TAG", "createDirectorySync: $df ${df?.name}")
            df != null
        }

        this.isOtgPath(directory) -> {
            this.createDirectory(directory)
        }

        this.isSafPath(directory) -> {
            this.createSafDirectory(directory)
        }

        else -> {
            // mkdirs creates every missing ancestor, so on this route deep paths succeed in one
            // call.
            File(directory).mkdirs()
        }
    }
}

/**
 * Resolves content URIs for the item and asks the system to confirm deletion. The result arrives
 * through the activity's result handling under code 302, and the wrapped callback waits in
 * deleteCallback until then.
 */
fun FragmentActivity.deleteMediaStoreFiles(fileItem: FileItem, callback: (Boolean) -> Unit) {
    val files = arrayListOf(fileItem)
    val uris = arrayListOf<Uri>()
    val pathList = arrayListOf<String>()

    val projection = arrayOf(MediaStore.Files.FileColumns.DATA, MediaStore.MediaColumns._ID)

    val pathToIdMap = HashMap<String, Long>()
    val contentUri = MediaStore.Files.getContentUri("external")

    try {
        // Scans every row of the external Files table and maps the DATA path to _ID; for a
        // duplicate path the last row wins. A failed query is ignored, which leaves the map empty
        // and triggers the fallback below.
        queryCursor(this, contentUri, projection) { cursor ->
            val id = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns._ID))
            val path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.DATA))
            pathToIdMap[path] = id
        }
    } catch (_: Exception) {
    }
    files.map { it.path }.forEach { selectedPath ->
        pathToIdMap.forEach { (storagePath, id) ->
            if (storagePath.lowercase() == selectedPath.lowercase()) {
                val baseUri = this.getMediaStoreBaseUri(storagePath)
                val itemUri = ContentUris.withAppendedId(baseUri, id)
                uris.add(itemUri)
                pathList.add(selectedPath)
            }
        }
    }
    // With no match, the item's own mediaStoreId is appended to the Images, Video or Files
    // collection, chosen by the file's type filters.
    if (uris.isEmpty()) {
        files.forEach {
            val filePath = it.path
            uris.add(
                Uri.withAppendedPath(
                    when {
                        ImageFilter().matches(filePath) -> MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                        VideoFilter().matches(filePath) -> MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                        else -> MediaStore.Files.getContentUri("external")
                    }, it.mediaStoreId.toString()
                )
            )
        }
    }
    val cb = UiBooleanCallback(this, callback)
    // When PendingItemStore reports it is unavailable, the callback gets false immediately and no
    // prompt is shown. MediaStore.createDeleteRequest itself needs API 30.
    if (PendingItemStore.isAvailable()) {
        deleteCallback = cb
        try {
            val deletePendingIntent =
                MediaStore.createDeleteRequest(this.contentResolver, uris).intentSender
            // If launching fails, the error is only logged, and the callback stays stored in
            // deleteCallback without being called here.
            this.startIntentSenderForResult(deletePendingIntent, 302, null, 0, 0, 0)
        } catch (e: Exception) {
            logError(this, e)
        }
    } else cb.invoke(false)

}


/**
 * Returns the first free sibling named "name(i).ext", counting from 1, and never the original name
 * even when it is free. For example, "/d/report.pdf" with "report(1).pdf" taken gives
 * "/d/report(2).pdf", and "notes" gives "notes(1)". The loop has no upper bound.
 */
fun FragmentActivity.getAlternativeFile(file: File): File {
    var fileI: File
    var i = 1
    do {
        val newName = if (file.extension.isEmpty()) String.format("%s(%d)", file.nameWithoutExtension, i)
        else String.format("%s(%d).%s", file.nameWithoutExtension, i, file.extension)
        fileI = File(file.parent, newName)
        i++
    } while (this.exists(fileI.absolutePath))
    return fileI
}

/**
 * Picks the write route from the kind of target path, checked in this order: OTG, SD card, SAF,
 * then a plain file. df is an optional parent DocumentFile that only the SD card route uses.
 * Returns null if no stream can be opened. FileNotFoundException can escape from the OTG route,
 * because its openOutputStream call isn't wrapped in a try.
 */
@Throws(FileNotFoundException::class)
fun FragmentActivity.getOutputStream(
    targetPath: String,
    mimeType: String,
    df: DocumentFile?,
): OutputStream? {
    var documentFile = df
    val targetFile = File(targetPath)
    return when {
        this.isOtgPath(targetPath) ->
            run {
                // The URI is computed before the document exists. The document is then created
                // under its parent, a tree URI built from the parent's document id, and the stream
                // is opened on this URI whether or not creation succeeded.
                val uri = this.getContentUri(targetPath)

                if (!this.exists(targetPath)) {
                    try {
                        val value = Uri.parse(this.getTreeUriString(targetPath))
                        val parentPath =
                            getParentPath(targetPath)
                        if (!this.exists(parentPath)) {
                            this.createDirectory(parentPath)
                        }
                        val parentUri = DocumentsContract.buildDocumentUriUsingTree(
                            value,
                            this.getDocumentId(getParentPath(targetPath)),
                        )
                        DocumentsContract.createDocument(
                            this.contentResolver,
                            parentUri,
                            getMimeType(targetPath),
                            getFileName(targetPath),
                        )
                    } catch (e: IllegalStateException) {
                        // Only IllegalStateException is caught here; other creation errors
                        // propagate to the caller.
                        logError(this, e)
                    }
                }
                val outputStream: OutputStream? =
                    this.applicationContext.contentResolver.openOutputStream(uri)
                outputStream
            }

        this.isOnSdCard(targetPath) ->
            run {
                // With no DocumentFile passed in, the parent is looked up if it exists; otherwise
                // it is created under the grandparent, which must already resolve, because only
                // one level is created.
                if (documentFile == null) {
                    var f = File(targetFile.parentFile!!.absolutePath)
                    if (this.exists(f.absolutePath)) {
                        documentFile = this.getDocumentFileFromPath(targetFile.parent!!)
                    } else {
                        val parentDocument = this.getDocumentFileFromPath(targetFile.parentFile!!.parent!!)
                        documentFile = parentDocument!!.createDirectory(targetFile.parentFile!!.name)

                        if (documentFile == null) {
                            f = File(targetFile.parentFile!!.absolutePath)
                            documentFile = this.getDocumentFileFromPath(f.absolutePath)
                        }
                    }
                }

                // No document folder available: fall back to a plain file stream
                if (documentFile == null) {
                    // The return inside run is non-local and exits getOutputStream itself; a null
                    // stream also shows an error toast naming the parent folder.
                    val fileOutputStream = this.createFileOutputStream(targetFile)
                    if (fileOutputStream == null) {
                        val errorMessage =
                            this.getString(R.string.could_not_create_file).format(targetFile.parent)
                        getConfig(this).setValue("")
                        toastError(this, 1, errorMessage)
                    }
                    return fileOutputStream
                }

                // Create an outputstream from the uri
                var outputStream: OutputStream? = null
                try {
                    val targetUri: Uri
                    // An existing target is opened through its document URI, so it is written
                    // over. Otherwise a new document is created with mimeType, and a null result
                    // from createFile throws on !!, which the catch logs, leaving the stream null.
                    if (this.exists(targetPath)) {
                        targetUri = this.getDocumentUri(targetPath)
                    } else {
                        val newFile =
                            documentFile!!.createFile(
                                mimeType,
                                getFileName(targetPath),
                            )
                        targetUri = newFile!!.uri
                    }
                    outputStream = this.applicationContext.contentResolver.openOutputStream(targetUri)
                } catch (e: Exception) {
                    logError(this, e)
                }

                // Return the outputStream
                outputStream
            }

        // A missing SAF file is created before its URI is opened. Any exception is swallowed, and
        // a null stream then falls back to a plain FileOutputStream.
        this.isSafPath(targetPath) -> {
            var outputStream: OutputStream? = null
            try {
                val targetUri = this.getSafUri(targetPath)
                if (!this.exists(targetPath)) {
                    this.createSafFile(targetPath)
                }
                val contentResolver = this.applicationContext.contentResolver
                outputStream = contentResolver.openOutputStream(targetUri)
            } catch (e: Exception) {
            }
            outputStream ?: this.createFileOutputStream(targetFile)
        }
        else ->
            this.createFileOutputStream(targetFile)
    }
}

/**
 * The callback runs only while the activity is neither finishing nor destroyed. Exceptions thrown
 * by the callback are caught and logged too, so callers never see them.
 */
fun Activity.runIfActivityAlive(callback: (Activity) -> Unit) {
    try {
        if (!this.isFinishing && !this.isDestroyed) {
            callback(this)
        }
    } catch (e: Exception) {
        Log.d("ActivityExtObserver", "isActivityAlive: ${e.message}")
        e.printStackTrace()
    }
}

fun Activity.getStatusBarHeight(): Int {
    var result = 0
    // getIdentifier returns 0 when the platform has no such dimen, and in that case the app's own
    // status_bar_margin is used. The result is in pixels.
    val resourceId = resources.getIdentifier("status_bar_height", "dimen", "android")
    result = if (resourceId > 0) {
        resources.getDimensionPixelSize(resourceId)
    } else resources.getDimension(R.dimen.status_bar_margin).toInt()

    return result
}

fun Activity.getNavigationBarHeight(): Int {
    var result = 0
    // Stays 0 when the platform doesn't define navigation_bar_height.
    val resourceId = resources.getIdentifier("navigation_bar_height", "dimen", "android")
    if (resourceId > 0) {
        result = resources.getDimensionPixelSize(resourceId)
    }
    return result
}

fun Activity.isMainActivityInStack(): Boolean {
    val activityManager = this.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
    // appTasks lists only this app's own tasks. A match requires MainActivity to be a task's base
    // activity, so a MainActivity opened above some other root isn't found.
    val taskList: List<ActivityManager.AppTask> = activityManager.appTasks
    for (task in taskList) {
        val taskInfo = task.taskInfo
        Log.d("TAG", "isActivityInStack: taskInfo.baseActivity ${taskInfo.baseActivity}")
        if (taskInfo.baseActivity?.className == MainActivity::class.java.name) {
            return true
        }
    }
    return false
}

fun Activity.isLandscape(): Boolean {
    val orientation = this.resources.configuration.orientation
    // Every orientation other than portrait, including ORIENTATION_UNDEFINED, counts as landscape.
    return orientation != Configuration.ORIENTATION_PORTRAIT
}

fun logAdRevenue(
    adId: String,
    adType: String,
    location: String,
    value: AdValue,
) {
    val extraParameters: MutableMap<String, String> = HashMap()
    extraParameters["country"] = Locale.getDefault().country
    extraParameters["ad_unit"] = adId
    extraParameters["ad_type"] = adType
    extraParameters["placement"] = location
    // AdMob reports micros, so a valueMicros of 1500000 logs 1.5 units of currencyCode.
    // Currency.getInstance throws IllegalArgumentException for an unknown code.
    val revenue = value.valueMicros / 1000000.0
    AppsFlyerAdRevenue.logAdRevenue(
        MediationNetwork.googleadmob.name,
        MediationNetwork.googleadmob,
        Currency.getInstance(value.currencyCode),
        revenue,
        extraParameters
    )
}

fun FragmentActivity.openAppSettings() {
    val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
        val uri = Uri.fromParts("package", this@openAppSettings.packageName, null)
        data = uri
    }
    // Opens this app's details screen in system settings, with result code 101.
    startActivityForResult(intent, 101)
}

/**
 * Legacy runtime request for WRITE_EXTERNAL_STORAGE; the result comes back with code 1000, the
 * same code requestAllFilesAccess uses.
 */
fun AppCompatActivity.requestStoragePermission() {
    ActivityCompat.requestPermissions(
        this,
        arrayOf(
            Manifest.permission.WRITE_EXTERNAL_STORAGE
        ), 1000
    )
}

/**
 * First tries the per-app all-files-access screen. If that throws anything, it falls back to the
 * general list. If neither can be resolved, a toast is shown and the activity finishes.
 */
fun AppCompatActivity.requestAllFilesAccess() =
    try {
        val intent = Intent(
            Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION
        )
        intent.addCategory("android.intent.category.DEFAULT")
        val uri = String.format("package:%s", (this).packageName)
        intent.data = Uri.parse(uri)
        startActivityForResult(intent, 1000)
    } catch (e: Exception) {
        try {
            val intent = Intent()
            intent.action = Settings.ACTION_MANAGE_ALL_FILES_ACCESS_PERMISSION
            startActivityForResult(intent, 1000)
        } catch (e: ActivityNotFoundException) {
            toastNormal(
                this,
                0,
                getString(R.string.no_activity_found_to_handle_this_permission),
            )
            finish()
        }
    }

/**
 * Attaches the same revenue logging to the receiver when it is one of the four AdMob ad types; any
 * other receiver is left unchanged without notice.
 */
fun Any.setPaidEventListener(admobId: String, adType: String, placement: String) {
    when (this) {
        is NativeAd -> {
            this.setOnPaidEventListener { value -> logAdRevenue(admobId, adType, placement, value) }
        }

        is InterstitialAd -> {
            this.setOnPaidEventListener { value -> logAdRevenue(admobId, adType, placement, value) }
        }

        is AdView -> {
            this.setOnPaidEventListener { value -> logAdRevenue(admobId, adType, placement, value) }
        }

        is AppOpenAd -> {
            this.setOnPaidEventListener { value -> logAdRevenue(admobId, adType, placement, value) }
        }
    }
}

fun Activity.shareFile(path: String, applicationId: String) {
    // The share intent is built inside runTask, and error UI from the chooser block is posted with
    // runOnUiThread. A null file URI shows a toast and shares nothing.
    runTask {
        var file: Uri? = null
        try {
            file = getFileUri(this, path, applicationId)
            if (file == null) {
                toastResource(R.string.unknown_error_occurred, this, 0)
            }
        } catch (e: Exception) {
            logError(this, e)
        }
        file?.let { uri ->
            Intent().apply {
                action = Intent.ACTION_SEND
                putExtra(Intent.EXTRA_STREAM, uri)
                type = getShareMimeType(this@shareFile, uri, path)
                addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            }.also { intent ->
                try {
                    // Read and write grants go to every activity that resolves the chooser intent
                    // itself, queried with MATCH_DEFAULT_ONLY, before the chooser starts.
                    Intent.createChooser(intent, getString(R.string.share_via)).apply {
                        val resInfoList = this@shareFile.packageManager.queryIntentActivities(
                            this, PackageManager.MATCH_DEFAULT_ONLY,
                        )
                        for (resolveInfo in resInfoList) {
                            this@shareFile.grantUriPermission(
                                resolveInfo.activityInfo.packageName,
                                uri, Intent.FLAG_GRANT_WRITE_URI_PERMISSION
                                    or Intent.FLAG_GRANT_READ_URI_PERMISSION
                            )
                        }
                    }.also {
                        this@shareFile.startActivity(it)
                    }
                } catch (e: ActivityNotFoundException) {
                    this@shareFile.runOnUiThread { this@shareFile.showActivityError() }
                } catch (e: RuntimeException) {
                    // A TransactionTooLargeException wrapped as the cause gets its own message;
                    // other runtime errors are shown only when they carry a localized message.
                    if (e.cause is TransactionTooLargeException) {
                        this@shareFile.runOnUiThread { this@shareFile.showTransactionError() }
                    } else {
                        val errorMessage = e.localizedMessage
                        if (errorMessage != null) {
                            this@shareFile.runOnUiThread { this@shareFile.showMessage(errorMessage) }
                        }
                    }
                } catch (e: Exception) {
                    e.localizedMessage?.let {
                        this@shareFile.runOnUiThread { this@shareFile.showLocalizedMessage(it) }
                    }
                }
            }
        }
    }
}

fun FragmentActivity.runFileTask(paths: ArrayList<String>) {
    // Wraps the paths in ShareFilesAction and hands it to runTask.
    runTask(ShareFilesAction(this, paths))
}

fun FragmentActivity.shouldShowWritePermissionRationale(): Boolean {
    // True when the user denied the permission before without choosing "don't ask again", which is
    // the standard meaning of shouldShowRequestPermissionRationale.
    return ActivityCompat.shouldShowRequestPermissionRationale(
        this,
        Manifest.permission.WRITE_EXTERNAL_STORAGE,
    )
}

/**
 * Shows the binding's root view in a focusable, wrap-content popup anchored below this view, with
 * a 1x1 bitmap as its background. The screen behind is then dimmed through the popup window's own
 * layout params.
 */
fun View.showPopupWindow(binding: ViewBinding): PopupWindow {
    val mPopupWindow = PopupWindow(
        binding.root,
        WindowManager.LayoutParams.WRAP_CONTENT,
        WindowManager.LayoutParams.WRAP_CONTENT,
        true
    ).apply {
        elevation = 10.0f
        this.showAsDropDown(this@showPopupWindow, 0, 0)
        this.showAsDropDown(this@showPopupWindow)
        setBackgroundDrawable(
            BitmapDrawable(
                this@showPopupWindow.resources,
                Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)
            )
        )
    }

    // The popup must already be shown for its root view to carry WindowManager.LayoutParams;
    // before showAsDropDown, the cast below would not hold.
    val container = mPopupWindow.contentView.rootView

    val windowManager =
        mPopupWindow.contentView.context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
    val p = container.layoutParams as WindowManager.LayoutParams
    p.flags = p.flags or WindowManager.LayoutParams.FLAG_DIM_BEHIND
    // 0.6 darkens the content behind the popup by 60 percent, and FLAG_DIM_BEHIND must be set for
    // dimAmount to take effect.
    p.dimAmount = 0.6f
    windowManager.updateViewLayout(container, p)
    return mPopupWindow
}
fun FragmentActivity.openFile(path: String) {
    val file = File(path)
    // getUriForFile throws IllegalArgumentException unless the authority matches a provider
    // declared in the manifest that covers this path.
    val uri = FileProvider.getUriForFile(this, "com.filemanager.managefile.fileexplorer.fileextractor.provider", file)
    val intent = Intent()
    intent.action = Intent.ACTION_VIEW
    val mime = getUriMimeType(this, uri)
    intent.setDataAndType(uri, mime)
    // The read grant lets the viewer app open the content URI without any storage permission of
    // its own.
    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
    this.startActivitySafely(intent)
}

fun FragmentActivity.launchFileTask(path: String) {
    // Hands the path to runTask as an OpenFileAction, with an empty string and an empty map as its
    // extra arguments.
    runTask(OpenFileAction(this, path, "", HashMap()))
}
