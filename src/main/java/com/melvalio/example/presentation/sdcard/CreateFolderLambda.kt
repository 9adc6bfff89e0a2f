/*
 * Opens the create-folder dialog after assigning its shared static callback, so the dialog sees
 * the callback once shown. The Activity argument goes unused.
 */
package com.melvalio.example.presentation.sdcard

import android.app.Activity
import com.melvalio.example.presentation.dialog.CreateFolderDialog

class CreateFolderLambda(private val fragment: SdCardFragment) : (Activity) -> Unit {
   override operator fun invoke(it: Activity) {
        CreateFolderDialog.callback = CreateFolderCallback(fragment)
        CreateFolderDialog().show(fragment.childFragmentManager, "")
    }
}
