/*
 * Shows a no storage permissions toast when the permission result is false, and does nothing when
 * it is true.
 */
package app.internalstorage.callbacks

import app.utils.ToastUtils
import com.melvalio.example.presentation.internalstorage.InternalStorageFragment
import com.filemanager.managefile.fileexplorer.fileextractor.R

class PermissionDeniedAction(private val fragment: InternalStorageFragment) : (Boolean) -> Unit {
    override fun invoke(hasAllPerms: Boolean) {
        if (!hasAllPerms) {
            // A detached fragment has no activity, so the toast is skipped.
            fragment.activity?.let {
                ToastUtils.showToast(
                    R.string.no_storage_permissions,
                    it,
                    0
                )
            }
        }
    }
}
