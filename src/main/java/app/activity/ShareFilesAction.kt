/*
 * Shares one or more files with other apps. A single path is handed to shareFile. Several paths
 * are turned into FileProvider content URIs and sent in one ACTION_SEND_MULTIPLE chooser, with
 * read permission and a MIME type derived from them. Errors from starting the chooser are reported
 * on the UI thread.
 */
package app.activity

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.TransactionTooLargeException
import androidx.core.content.FileProvider
import androidx.fragment.app.FragmentActivity
import com.filemanager.managefile.fileexplorer.fileextractor.R
import java.io.File

class ShareFilesAction(
    private val activity: FragmentActivity,
    private val paths: List<String>,
) : () -> Unit {
    private val packageName = "com.filemanager.managefile.fileexplorer.fileextractor"
    override fun invoke() {
        if (paths.size == 1) {
            activity.shareFile(paths.first(), packageName)
        } else {
            // fileUris collects the path part of each content URI for MIME detection, while
            // pDrawableUris holds the URIs themselves for EXTRA_STREAM.
            val fileUris = ArrayList<String>()
            val pDrawableUris = ArrayList<Uri>(paths.size)
            for (path in paths) {
                val providerAuthority = activity.packageName + ".provider"
                val uri =
                    FileProvider.getUriForFile(activity, providerAuthority, File(path))
                fileUris.add(uri.path!!)
                pDrawableUris.add(uri)
            }
            var mimeType = fileUris.getMimeType()
            if (mimeType.isEmpty() || mimeType == "*/*") {
                mimeType = paths.getMimeType()
            }
            Intent().apply {
                action = Intent.ACTION_SEND_MULTIPLE
                type = mimeType
                addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                putParcelableArrayListExtra(Intent.EXTRA_STREAM, pDrawableUris)
                try {
                    val shareTitle = activity.getString(R.string.share_via)
                    val chooser = Intent.createChooser(this, shareTitle)
                    activity.startActivity(chooser)
                } catch (e: ActivityNotFoundException) {
                    activity.runOnUiThread { activity.showActivityError() }
                } catch (e: RuntimeException) {
                    // A too-large cause means the URI list did not fit in the Binder transaction
                    // that starts the chooser.
                    if (e.cause is TransactionTooLargeException) {


                        activity.runOnUiThread { activity.showTransactionError() }
                    } else {
                        // Other runtime errors show their localized message, skipped when it is
                        // null.
                        val message = e.localizedMessage
                        message?.let { activity.runOnUiThread { activity.showMessage(message) } }
                    }
                } catch (e: Exception) {
                    val errorMessage = e.localizedMessage
                    // Remaining exceptions show the message as a toast.
                    errorMessage?.let { activity.runOnUiThread { activity.showLocalizedMessage(it) } }
                }
            }
        }
    }

}
