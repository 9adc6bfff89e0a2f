/*
 * Activity callback that ignores its argument and asks the main view model to load images, using
 * the fragment's required activity.
 */
package app.images.actions

import android.app.Activity
import com.melvalio.example.presentation.images.ImagesFragment

class ModelInitAction(fragment: ImagesFragment) : (Activity) -> Unit {
    val fragment = fragment
    override fun invoke(value: Activity) {
        fragment.mainViewModel().loadImages(fragment.requireActivity())
    }
}
