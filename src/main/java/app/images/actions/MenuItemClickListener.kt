/*
 * Handles a menu tap by branching on actionId, which also decides how the untyped payload and host
 * fragment are cast. Id 0 and any other value follow the same path: dismiss the popup window
 * passed as payload, turn the stored column preference into a GridColumns value, and open the grid
 * size dialog with its span count and a callback bound to the host. Id 1 treats the payload as a
 * list of image items and asks for confirmation or for storage permission.
 */
package app.images.actions

import android.view.View
import android.widget.PopupWindow
import androidx.fragment.app.Fragment
import app.activity.withActivity
import app.callbacks2.PreferenceStore
import app.cloud.ImageItem
import app.model.GridColumns
import app.sdcard.SecureFilesResultCallback
import app.sdcard.ShowPermissionDialog
import com.melvalio.example.presentation.dialog.ConfirmationDialog
import com.melvalio.example.presentation.dialog.GridColumnSizeDialog
import com.melvalio.example.presentation.images.ImagesFragment
import com.melvalio.example.presentation.sdcard.SdCardFragment
import com.melvalio.example.presentation.dalrirel.DalriRelFragment
import com.filemanager.managefile.fileexplorer.fileextractor.R

/**
 * Click listener shared by the images, SD card and zip/APK screens.
 */
public class MenuItemClickListener
/**
 * Creates a OnClickListener.
 *
 * @param actionId 0 opens the image grid size dialog, 1 moves the selected files to the safe folder,
 * any other value opens the zip/APK grid size dialog.
 */
(payload: Any?, host: Fragment, actionId: Int) :
    View.OnClickListener {

    public override fun onClick(view: View?) {
        when (this.actionId) {
            0 -> {
                // The casts here and in the other branches hold only if the caller pairs actionId
                // with the matching payload and fragment type; a mismatch throws
                // ClassCastException when the item is clicked.
                val v = payload as PopupWindow?
                val host = host as ImagesFragment
                v?.dismiss()
                // COLUMN_6 is kept when the stored value is null or is not one of the four enum
                // names; a stored "COLUMN_3" selects COLUMN_3.
                var gridColum = GridColumns.COLUMN_6
                (PreferenceStore.getImagesGridColumn())?.let {
                    when (it) {
                        GridColumns.COLUMN_2.name -> gridColum = GridColumns.COLUMN_2
                        GridColumns.COLUMN_3.name -> gridColum = GridColumns.COLUMN_3
                        GridColumns.COLUMN_4.name -> gridColum = GridColumns.COLUMN_4
                        GridColumns.COLUMN_6.name -> gridColum = GridColumns.COLUMN_6
                    }
                }

                GridColumnSizeDialog.show(fragment =host, columnNumber = gridColum.spanCount(), callback = ImagesFragment.GridColumnSizeCallback(host))
            }
            1 -> {
                val files = payload as List<ImageItem>
                val host = host as SdCardFragment
                // An empty selection does nothing, so no dialog appears.
                if (files.isNotEmpty())
                    // Without storage permission, the permission dialog is shown through
                    // withActivity instead of the confirmation.
                    if (host.hasStoragePermission()) {
                        val t = host.getString(R.string.safe_folder)
                        val m = host.getString(R.string.are_you_sure_to_add_these_files_to_safe_folder)
                        ConfirmationDialog.newInstance(t, m, SecureFilesResultCallback(host, files)).show(host.childFragmentManager, "")
                    } else withActivity(
                        host,
                        ShowPermissionDialog(host)
                    )
            }
            else -> {
                val v = payload as PopupWindow?
                val host = host as DalriRelFragment
                v?.dismiss()
                var gridColum = GridColumns.COLUMN_6
                (PreferenceStore.getDalriRelGridColumn())?.let {
                    when (it) {
                        GridColumns.COLUMN_2.name -> gridColum = GridColumns.COLUMN_2
                        GridColumns.COLUMN_3.name -> gridColum = GridColumns.COLUMN_3
                        GridColumns.COLUMN_4.name -> gridColum = GridColumns.COLUMN_4
                        GridColumns.COLUMN_6.name -> gridColum = GridColumns.COLUMN_6
                    }
                }

                GridColumnSizeDialog.show(fragment =host, columnNumber = gridColum.spanCount(), callback = DalriRelFragment.GridColumnSizeCallback(host))
            }
        }
    }

    private val actionId: Int = actionId
    private val payload: Any? = payload
    private val host: Fragment = host

}
