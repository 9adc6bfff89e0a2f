/*
 * Shows the progress dialog; ProcessFirstItemCoroutine calls it on Dispatchers.Main.
 */
package app.onedrive.actions

import com.melvalio.example.presentation.onedrive.OneDriveFragment

class ShowDialogAction(private val fragment: OneDriveFragment) {
    fun invoke() {
        fragment.progressDialog().show()
    }

}
