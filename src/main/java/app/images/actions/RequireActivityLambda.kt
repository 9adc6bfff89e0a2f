/*
 * Refreshes the view model with the fragment's own activity; the Activity argument itself goes
 * unused.
 */
package app.images.actions

import android.app.Activity
import com.melvalio.example.presentation.images.ImagesFragment

class RequireActivityLambda(private val fragment: ImagesFragment) : (Activity) -> Unit {
    override fun invoke(activity: Activity) {
        fragment.mainViewModel.refresh(fragment.requireActivity())
    }
}
