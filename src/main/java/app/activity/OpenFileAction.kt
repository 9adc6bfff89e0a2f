/*
 * Opens a file in another app. It builds a content URI through the app's FileProvider and fills in
 * a MIME type if none was given. It then starts an ACTION_VIEW intent carrying read permission,
 * the caller's boolean extras and the real file path. If no app takes it, it retries once without
 * a chooser and with a wildcard subtype, then shows an error.
 */
package app.activity

import android.content.ActivityNotFoundException
import android.content.Intent
import androidx.core.content.FileProvider
import androidx.fragment.app.FragmentActivity
import app.utils.getShareMimeType
import com.filemanager.managefile.fileexplorer.fileextractor.R
import java.io.File

class OpenFileAction(
    private val activity: FragmentActivity,
    private val filePath: String,
    private val mimeType: String,
    private val extras: HashMap<String, Boolean>
) : () -> Unit {

    /**
     * Fixed at true, so the first attempt always goes through a chooser titled with the open_with
     * string.
     */
    private val useChooser = true
    private val packageName = "com.filemanager.managefile.fileexplorer.fileextractor"

    override fun invoke() {
        // The authority is the running package name plus ".provider", which must match the
        // FileProvider declared for the app.
        val provider = activity.packageName + ".provider"

        val newUri = FileProvider.getUriForFile(activity, provider, File(filePath))

        // An empty mimeType is resolved from the URI and path by getShareMimeType.
        val mimeTypeToUse = mimeType.ifEmpty {
            getShareMimeType(activity, newUri, filePath)
        }
        val intent = Intent().apply {
            action = Intent.ACTION_VIEW
            setDataAndType(newUri, mimeTypeToUse)
            // Without this flag the receiving app could not read the content URI.
            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        }
        if (packageName == "com.simplemobiletools.gallery.pro" || packageName == "com.simplemobiletools.gallery.pro.debug") {
            intent.putExtra("is_from_gallery", true)
        }


        for ((key, value) in extras) {
            intent.putExtra(key, value)
        }

        // Added after the caller's extras, so it overrides a key of the same name among them.
        intent.putExtra("real_file_path_2", filePath)

        try {
            val startIntent = if (useChooser) {
                Intent.createChooser(intent, activity.getString(R.string.open_with))
            } else {
                intent
            }
            activity.startActivity(startIntent)
        } catch (e: ActivityNotFoundException) {

            // Retry without the chooser using the generic form of the MIME type
            var correctMimeType = mimeTypeToUse
            if (correctMimeType.contains("/")) {
                val type = correctMimeType.substring(0, correctMimeType.indexOf("/"))
                correctMimeType = "$type/*"
            }

            intent.setDataAndType(newUri, correctMimeType.ifEmpty { "*/*" })
            var isHandled = false
            try {
                activity.startActivity(intent)
                isHandled = true
            } catch (_: Exception) {
            }
            // If neither attempt finds an app, the user is told on the UI thread.
            if (!isHandled) {
                activity.runOnUiThread { activity.showActivityError() }
            }
        } catch (e: Exception) {
            // Other failures show their message, but only when it is not null.
            e.message?.let { activity.runOnUiThread { activity.showLocalizedMessage(it) } }
        }
    }

}
