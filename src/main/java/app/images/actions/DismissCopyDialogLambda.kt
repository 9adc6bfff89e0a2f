/*
 * Closes the fragment's copy dialog, if one is set, ignoring the activity it receives.
 */
package app.images.actions

import android.app.Activity
import com.melvalio.example.presentation.images.ImagesFragment

class DismissCopyDialogLambda(private val fragment: ImagesFragment) : (Activity) -> Unit {
    override fun invoke(p1: Activity) {
        fragment.copyFileDialog?.dismiss()
    }
}
