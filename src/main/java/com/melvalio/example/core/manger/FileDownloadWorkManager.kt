/*
 * Runs one file download as a WorkManager job. doWork reads "url" and "destination" from input
 * data, creates the notification channel on API 26 and later, and posts notification 6696 before
 * checking anything. If either value is empty, it removes that notification and fails. Otherwise
 * downloadProcess passes this worker to FileDownloadTask on the IO dispatcher. The task reads url,
 * destination, notificationManager and notificationBuilder directly from this worker, so doWork
 * must fill them first.
 */
package com.melvalio.example.core.manger

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.filemanager.managefile.fileexplorer.fileextractor.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class FileDownloadWorkManager(
    private val context: Context,
    workerParameters: WorkerParameters
) : CoroutineWorker(
    context,
    workerParameters
) {
    /**
     * This stays null until doWork sets it. The task uses it to update and cancel notification
     * 6696.
     */
    var notificationManager: NotificationManager? =
        null

    /** What its caller hands it: the address to fetch ("url") and the file to write ("destination"). */
    var url: String = ""
    var destination: String = ""
    /**
     * doWork builds this, and the task changes it on every chunk with new progress values.
     */
    var notificationBuilder: NotificationCompat.Builder? =
        null

    override suspend fun doWork(): Result {
        url = inputData.getString("url") ?: ""
        destination = inputData.getString("destination") ?: ""
        notificationManager =
            this.context
                .getSystemService(Context.NOTIFICATION_SERVICE)
                    as NotificationManager
        if (
            Build.VERSION.SDK_INT
            >= Build.VERSION_CODES.O
        ) {
            val channel = NotificationChannel(
                "file_download_notification_channel",
                "file_download_notification",
                NotificationManager.IMPORTANCE_DEFAULT
            )
            this.notificationManager
                ?.createNotificationChannel(
                    channel
                )
        }
        this.notificationBuilder =
            NotificationCompat.Builder(
                this.context,
                "file_download_notification_channel"
            ).setContentTitle(
                "Downloading file: "
            ).setSmallIcon(
                R.drawable.ic_download_icon
            ).setPriority(2)
                .setProgress(100, 0, false)
        // The notification is posted before the input checks, so each failure branch below must
        // cancel it.
        this.notificationManager?.notify(
            6696,
            notificationBuilder!!.build()
        )
        // A missing key also ends up here, because doWork turns null into an empty string.
        if (url == "") {
            this.notificationManager?.cancel(
                6696
            )
            return Result.failure()
        } else {
            if (
                destination == ""
            ) {
                this.notificationManager?.cancel(
                    6696
                )
                return Result.failure()
            }
        }
        return downloadProcess()
    }

    private suspend fun downloadProcess(): Result {
        // The task's blocking stream reads and file writes run on Dispatchers.IO. Its Result is
        // returned unchanged.
        return withContext(
            Dispatchers.IO
        ) {
            FileDownloadTask(
                this@FileDownloadWorkManager
            ).run()
        }
    }
}
