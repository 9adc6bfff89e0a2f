/*
 * Shows SdCardPermissionDialog after setting its static callback, which on confirmation starts one
 * storage-access request. Without granted storage it opens the document-tree picker (request
 * 2000); otherwise it asks for an access intent for the SD card's StorageVolume (request 3000).
 */
package app.sdcard

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.os.storage.StorageManager
import app.store.PendingItemStore
import app.utils.getConfig
import com.melvalio.example.presentation.dialog.SdCardPermissionDialog
import com.melvalio.example.presentation.sdcard.SdCardFragment
import java.io.File

class ShowPermissionDialog(private val fragment: SdCardFragment) : Function1<Activity, Unit> {
    override fun invoke(activity: Activity) {
        // The callback is static, so each invoke replaces it, and a false result does nothing.
        SdCardPermissionDialog.callback = label@{ done: Boolean ->
            // storage permission
            if (done) {
                if (!PendingItemStore.isStorageGranted()) {
                    val intent = Intent(Intent.ACTION_OPEN_DOCUMENT_TREE)
                    intent.setPackage("com.android.documentsui")
                    try {
                        // If no activity matches, the exception is printed, and the return still
                        // skips the volume request.
                        fragment.startActivityForResult(intent,2000)
                    } catch (e: ActivityNotFoundException) {
                        e.printStackTrace()
                    }
                    return@label
                }

                val sm =
                    fragment.requireActivity().getSystemService(Context.STORAGE_SERVICE) as StorageManager
                val sdCardPath = fragment.context?.let { getConfig(it).sdCardPath }
                // sdCardPath is forced non-null, so a missing context or path throws here.
                val volume = sm.getStorageVolume(File(sdCardPath!!))
                var intent: Intent? = null
                if (volume != null) {
                    // A null directory asks for the whole volume; with no matching volume, nothing
                    // starts.
                    intent = volume.createAccessIntent(null)
                }
                try {
                    if (intent != null) fragment.startActivityForResult(intent,3000)
                } catch (e: ActivityNotFoundException) {
                    e.printStackTrace()
                }
            }
        }
        SdCardPermissionDialog().show(fragment.childFragmentManager, "")
    }
}
