/*
 * Shows the no-storage-permissions toast on the fragment's activity when a permission result
 * reports denial; a grant does nothing.
 */
package com.melvalio.example.presentation.internalstorage

import com.filemanager.managefile.fileexplorer.fileextractor.R
import app.utils.ToastUtils

class StoragePermissionCallback(val fragment: InternalStorageFragment) : (Boolean) -> kotlin.Unit {
        override fun invoke(isGranted: Boolean) {
            if (!isGranted) fragment.activity?.let { ToastUtils.showToast(R.string.no_storage_permissions, it, 0) }
        }
}
