/*
 * Downloads the worker's url into its destination file over HttpURLConnection, copying 1024-byte
 * chunks in a suspending loop. After each chunk it publishes progress to the worker under the key
 * "Progress", on a 0..100000 scale, and updates notification 6696 with the builder and manager the
 * worker set up. On completion the streams are closed and the notification is removed before
 * success is returned. Any exception takes a similar cleanup path and returns failure.
 */
package com.melvalio.example.core.manger

import androidx.work.ListenableWorker.Result
import androidx.work.workDataOf
import kotlinx.coroutines.delay
import java.io.BufferedInputStream
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileOutputStream
import java.net.HttpURLConnection
import java.net.URL

internal class FileDownloadTask(
    private val manager:
        FileDownloadWorkManager
) {
    suspend fun run(): Result {
        var connection: HttpURLConnection? = null
        var bis: BufferedInputStream? = null
        var bos: BufferedOutputStream? = null
        try {
            connection =
                URL(manager.url)
                    .openConnection()
                        as HttpURLConnection
            // This is -1 when the server gives no length. In that case y stays 0 and the
            // notification bar becomes indeterminate.
            val x = connection.contentLength
            var j = 0L
            bis =
                BufferedInputStream(
                    connection.inputStream
                )
            bos =
                BufferedOutputStream(
                    FileOutputStream(
                        File(manager.destination)
                    ), 1024,
                )
            val data = ByteArray(1024)
            var number: Int
            manager.apply {
                setProgress(
                    workDataOf(
                        "Progress" to 0
                    )
                )
            }
            while (bis.read(data, 0, 1024)
                    .also { number = it }
                >= 0
            ) {
                // j counts the bytes read so far. With x = 4096, the first full chunk gives y =
                // 1024 / 4096 * 100000 = 25000.
                j += number
                // Fraction of the content read so far, scaled by 100000
                val y = if (x > 0) (j.toDouble() / x * 100000).toInt() else 0
                manager.apply {
                    setProgress(
                        workDataOf(
                            "Progress" to y
                        )
                    )
                }
                // This is a suspension point: if the work is cancelled, delay throws and the catch
                // block returns failure.
                delay(1)
                // The maximum of 100000 matches the scale of y, so the bar and the published
                // progress agree.
                val localBuilder =
                    manager.notificationBuilder
                        ?.setProgress(
                            100000,
                            y,
                            x <= 0
                        )
                localBuilder?.setOngoing(
                    true
                )
                manager.apply {
                    localBuilder?.build()?.let {
                        notificationManager?.notify(
                            6696,
                            it
                        )
                    }
                }
                // Only number bytes are written, because the final read can fill just part of
                // data.
                bos.write(
                    data, 0, number
                )
            }
            // Closing bos flushes any bytes still in its 1024-byte buffer into the file.
            bos.close()
            bis.close()
            manager.notificationManager?.cancel(
                6696
            )
            return Result.success()
        } catch (e: Exception) {
            // runCatching stops a failing close from skipping the disconnect and the notification
            // cancel.
            runCatching { bos?.close() }
            runCatching { bis?.close() }
            connection?.disconnect()
            manager.notificationManager
                ?.cancel(
                    6696
                )
            return Result.failure()
        }
    }
}
