/*
 * When invoked with an activity, navigates the fragment's navigation controller to the
 * moveToSDCard destination and passes no arguments.
 */
package app.sdcard

import android.app.Activity
import app.navigation.NavHelper
import com.melvalio.example.presentation.sdcard.SdCardFragment
import com.filemanager.managefile.fileexplorer.fileextractor.R

class SdCardMoveToSdLambda(private val fragment: SdCardFragment) : (Activity) -> Unit {
    override fun invoke(activity: Activity) {
        NavHelper.findNavController(fragment).navigate(R.id.moveToSDCard, null)
    }
}
