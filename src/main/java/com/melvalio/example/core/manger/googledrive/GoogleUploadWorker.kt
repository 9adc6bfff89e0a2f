/*
 * Uploads local files and folders to Google Drive as a WorkManager coroutine job. doWork reads the
 * destination, paths, isCopy and notification flag from the input data. It builds a Drive client
 * from the last signed-in Google account and can run as a foreground job with an upload
 * notification. Each path is sent through uploadFile, or through uploadFolder recursively. These
 * methods share the driveUploader and isCopy fields, which doWork sets, so they only work after
 * doWork has filled those fields.
 */
package com.melvalio.example.core.manger.googledrive

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.content.pm.ServiceInfo
import android.media.MediaScannerConnection
import android.os.Build
import android.util.Log
import androidx.core.app.NotificationCompat
import androidx.work.CoroutineWorker
import androidx.work.Data
import androidx.work.ForegroundInfo
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.api.client.googleapis.extensions.android.gms.auth.GoogleAccountCredential
import com.google.api.client.http.FileContent
import com.google.api.client.http.javanet.NetHttpTransport
import com.google.api.client.json.gson.GsonFactory
import com.google.api.services.drive.Drive
import com.google.api.services.drive.DriveScopes
import com.filemanager.managefile.fileexplorer.fileextractor.R
import app.callbacks2.PreferenceStore
import app.callbacks2.DeviceVersionChecker
import java.io.File
import java.util.HashMap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import org.apache.commons.io.FileUtils
import app.utils.FileNameUtils

class GoogleUploadWorker(
    private val context: Context,
    workerParameters: WorkerParameters
) : CoroutineWorker(context, workerParameters) {

    private val notificationManager: NotificationManager =
        context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager


    private val currentFileName: String = ""
    /**
     * The id comes from this worker instance's hashCode. Every setForeground call and every cancel
     * in this class uses it, so cancel removes the notification this worker posted.
     */
    private val notificationId = hashCode()
    private var notificationBuilder: NotificationCompat.Builder? = null
    private var driveUploader: DriveServiceHelper? = null
    /**
     * Set from the input in doWork. uploadFile and uploadFolder read it to decide whether to
     * delete the local source after upload.
     */
    private var isCopy = false

    /**
     * Does nothing when notifications are disabled. Otherwise it waits half a second, retitles the
     * shared builder with the current file name and posts it again through setForeground. The
     * builder is null, and nothing happens, if createNotificationBuilder was never called.
     */
    private suspend fun showUploadProgress(
        fileName: String, showNotification: Boolean,
        notificationId: Int
    ) {
        if (!showNotification) {
            return
        }
        delay(500)
        notificationBuilder?.apply {
            setSilent(true)
            setContentTitle("Uploading file: $fileName")
            val foregroundInfo =
                ForegroundInfo(
                    notificationId,
                    build(),
                    if (DeviceVersionChecker.isForegroundServiceTypeRequired()) ServiceInfo.FOREGROUND_SERVICE_TYPE_DATA_SYNC else 0
                )
            setForeground(foregroundInfo)
        }
    }

    /**
     * Ends in Success only when the loop reaches the last index. If the last path is neither a
     * file nor a directory, continue skips that check and the plain Failure() is returned. For
     * example, paths ["a.txt", "gone"] upload a.txt and then return Failure.
     */
    override suspend fun doWork(): ListenableWorker.Result {
        val destinationPath = inputData.getString("destination") ?: ""
        val files = inputData.getStringArray("paths") ?: emptyArray()
        isCopy = inputData.getBoolean("isCopy", false)
        val showNotification = inputData.getBoolean("KEY_SHOW_UPLOAD_NOTIFICATION", true)

        // Initialize Google API client
        val apiContext = context
        GoogleSignIn.getLastSignedInAccount(apiContext)
        // When no account is signed in, driveUploader stays null and the checks below return
        // "Failed to upload".
        val opr = GoogleSignIn.getLastSignedInAccount(apiContext)
        if (opr != null) {
            // Use the authenticated account to sign in to the Drive service.
            val credential = GoogleAccountCredential.usingOAuth2(
                apiContext, setOf(DriveScopes.DRIVE))

            credential.setSelectedAccount(opr.account)

            val transport = NetHttpTransport()
            val jsonFactory = GsonFactory()
            // Set up the main Google Drive API client.
            val builder = Drive.Builder(
                transport, jsonFactory, credential).apply {
                setApplicationName(context.getString(R.string.app_name))
                // A non-null stored server URL replaces the Drive client's default root URL.
                PreferenceStore.driveServerUrl()?.let { setRootUrl(it) }
            }
            val googleDriveService = builder.build()
            driveUploader = DriveServiceHelper(googleDriveService)
        }
        // The job moves to the foreground before the input checks, so on each failure path below
        // the notification is posted and then cancelled.
        if (showNotification) {
            if (notificationBuilder == null) {
                notificationBuilder = createNotificationBuilder()
            }
            notificationBuilder?.let { builder ->
                setForeground(
                    ForegroundInfo(
                        notificationId,
                        builder.build(),
                        if (DeviceVersionChecker.isForegroundServiceTypeRequired()) ServiceInfo.FOREGROUND_SERVICE_TYPE_DATA_SYNC else 0
                    )
                )
            }
        }

        // Check if destination path and files are not empty
        val errorBuilder = HashMap<String, String>()
        // The checks run in order: destination, then files, then client. Only the first failing
        // one is reported under the "error" key.
        if (destinationPath.isEmpty()) {
            notificationManager.cancel(notificationId)
            errorBuilder["error"] = "Destination path is empty"
            val outPutData = Data(errorBuilder)
            Data.toByteArrayInternal(outPutData)
            return ListenableWorker.Result.Failure(outPutData)
        } else if (files.isEmpty()) {
            notificationManager.cancel(notificationId)
            errorBuilder["error"] = "Files are empty"
            val outPutData = Data(errorBuilder)
            Data.toByteArrayInternal(outPutData)
            return ListenableWorker.Result.Failure(outPutData)
        } else if (driveUploader == null) {
            notificationManager.cancel(notificationId)
            errorBuilder["error"] = "Failed to upload"
            val outPutData = Data(errorBuilder)
            Data.toByteArrayInternal(outPutData)
            return ListenableWorker.Result.Failure(outPutData)
        }
        // Drive execute calls, file deletion and directory listing block, so the loop runs on the
        // IO dispatcher.
        return withContext(Dispatchers.IO) {

            for (synchronizeFile in files.indices) {
                val file = files[synchronizeFile]

                val actualFile = FileNameUtils.getFileName(file)
                showUploadProgress(actualFile, showNotification, notificationId)
                val ft = File(file)
                if (ft.isFile) {
                    uploadFile(
                        ft,
                        destinationPath
                    )
                } else if (ft.isDirectory) {
                    // destinationPath is used as a Drive parent folder id, not as a local path.
                    uploadFolder(ft, destinationPath, true)
                } else {
                    continue
                }

                if (synchronizeFile == files.size - 1) {
                    Log.d("google_upload", "doWork: done")
                    notificationManager.cancel(notificationId)
                    return@withContext ListenableWorker.Result.Success()
                }
            }

            return@withContext ListenableWorker.Result.Failure()
        }
    }

    /**
     * Channel creation runs again on every call on API 26+. The new builder also replaces the
     * notificationBuilder field, so later progress updates use whichever builder was created last.
     */
    private fun createNotificationBuilder(): NotificationCompat.Builder {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel = NotificationChannel(
                "file_upload_notification_channel",
                "file_upload_notification",
                NotificationManager.IMPORTANCE_HIGH
            )
            notificationManager.createNotificationChannel(channel)
        }

        val notificationBuilder =
            NotificationCompat.Builder(context, "file_upload_notification_channel").apply {
                setContentTitle(
                    "Uploading file: $currentFileName"
                )
                setSmallIcon(android.R.drawable.stat_sys_upload)
                setOngoing(true)
                setPriority(NotificationCompat.PRIORITY_HIGH)
            }

        this.notificationBuilder = notificationBuilder
        return notificationBuilder
    }

    /**
     * Builds a fresh notification with the same id and the same service-type rule as doWork. It
     * also overwrites the shared builder field.
     */
    override suspend fun getForegroundInfo(): ForegroundInfo {
        val notification = createNotificationBuilder().build()

        return ForegroundInfo(
            notificationId,
            notification,
            if (DeviceVersionChecker.isForegroundServiceTypeRequired()) ServiceInfo.FOREGROUND_SERVICE_TYPE_DATA_SYNC else 0
        )
    }

    /**
     * parentId becomes the file's only Drive parent when it is non-null. The content is sent with
     * a MIME type taken from the path, and execute blocks until the create request finishes. An
     * exception from execute or from the delete propagates out of doWork.
     */
    private suspend fun uploadFile(file: File, parentId: String?) {
        val name = file.name
        val uploader = driveUploader
        if (uploader != null) {
            val metadata = com.google.api.services.drive.model.File().apply {
                setName(name)
                if (parentId != null)
                    setParents(arrayListOf(parentId))
            }

            // Set the file content and mime-type
            val mimeType: String = FileNameUtils.getMimeType(file.absolutePath)
            // specify file to be uploaded
            val mediaContent = FileContent(mimeType, file)
            Log.d("TAG", "upload: $name")
            // This is were it updates our resource to the cloud server
            uploader.driveService.files().create(metadata, mediaContent).execute()

        }
        // The steps below run even when uploader is null.
        Log.d("TAG", "uploadFile: isCopy $isCopy")

        // When not copying, the local file is deleted after the upload. The media scan below then
        // tells the system media index about the change at that path.
        if (!isCopy) {
            FileUtils.delete(file)
        }
        val scanFile = arrayOf(file.path)
        // scan file
        MediaScannerConnection.scanFile(
            context, scanFile, null,
            MediaScannerConnection.OnScanCompletedListener { _, _ -> }
        )
    }

    /**
     * A directory that is empty, or whose listing fails, returns at once: no Drive folder is
     * created and the local directory is not deleted. For example, photos/ holding a.jpg and
     * sub/b.jpg produces a Drive folder photos under parentId containing a.jpg and a folder sub,
     * with b.jpg inside sub.
     */
    @Throws(java.lang.Exception::class)
    private suspend fun uploadFolder(file: File, parentId: String?, copy: Boolean) {
        val files = file.listFiles()
        if (files.isNullOrEmpty()) {
            return
        }
        var folderId: com.google.api.services.drive.model.File? = null
        folderId = driveUploader?.createFolder(file.name, parentId)
        for (f in files) {
            if (f.isFile)
                // The !! throws a NullPointerException if createFolder returned null or
                // driveUploader was null.
                uploadFile(f, folderId?.id!!)
            if (f.isDirectory)
                uploadFolder(f, folderId?.id!!, false)
        }
        Log.d("TAG", "uploadFile: isCopy dir $isCopy")

        if (!isCopy) {
            // Runs after all children are handled. Files inside were already deleted by
            // uploadFile, so this removes the remaining directory tree.
            FileUtils.deleteDirectory(file)
        }
    }
}
