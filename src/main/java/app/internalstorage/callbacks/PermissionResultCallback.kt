package app.internalstorage.callbacks

import app.utils.ToastUtils
import com.melvalio.example.presentation.internalstorage.InternalStorageFragment
import com.filemanager.managefile.fileexplorer.fileextractor.R

/**
 * Lambda callback for permission result.
 * Shows a toast if storage permission is denied.
 */
class PermissionResultCallback(
    private val fragment: InternalStorageFragment
) : (Boolean) -> Unit {

    override fun invoke(isGranted: Boolean) {
        // The toast is skipped when the fragment has no activity, such as after detach.
        if (!isGranted) {
            fragment.activity?.let {
                ToastUtils.showToast(R.string.no_storage_permissions, it, 0)
            }
        }
    }
}
