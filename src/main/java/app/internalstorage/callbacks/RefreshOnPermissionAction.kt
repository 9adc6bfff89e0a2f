/*
 * Permission callback: reloads the file list only when the permission was granted; a denial does
 * nothing.
 */
package app.internalstorage.callbacks

import com.melvalio.example.presentation.internalstorage.InternalStorageFragment

class RefreshOnPermissionAction(private val fragment: InternalStorageFragment) : (Boolean) -> Unit {
    override fun invoke(granted: Boolean) {
        if (granted) fragment.refreshFiles()
    }
}
