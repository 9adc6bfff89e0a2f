/*
 * Dismisses the fragment's copy dialog if one exists; the Activity argument is ignored.
 */
package app.images.actions

import android.app.Activity
import com.melvalio.example.presentation.images.ImagesFragment

class DismissDialogLambda(private val fragment: ImagesFragment) : (Activity) -> Unit {
    override fun invoke(unused: Activity) {
        fragment.copyFileDialog?.dismiss()
    }
}
