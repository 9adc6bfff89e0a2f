/*
 * Activity callback that dismisses the fragment's dialog if one is set, ignoring the activity.
 */
package app.media.actions

import android.app.Activity
import com.melvalio.example.presentation.media.MediaFragment

class DismissDialogAction(
    private val fragment: MediaFragment,
) : (Activity) -> Unit {
    override fun invoke(p1: Activity) {
        fragment.dialog?.dismiss()
    }
}
