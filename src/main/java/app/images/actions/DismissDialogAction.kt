/*
 * Activity callback that ignores its argument and dismisses the fragment's current dialog, doing
 * nothing when none is set.
 */
package app.images.actions

import android.app.Activity
import com.melvalio.example.presentation.images.ImagesFragment

class DismissDialogAction(fragment: ImagesFragment) : (Activity) -> Unit {
    val fragment = fragment
    override fun invoke(value: Activity) {
        fragment.dialog?.dismiss()
    }
}
