/*
 * Reloads the main view model's images. requireActivity throws if the fragment is detached.
 */
package app.images.actions

import android.app.Activity
import com.melvalio.example.presentation.images.ImagesFragment

class ShowMainModelLambda(private val fragment: ImagesFragment) : (Activity) -> Unit {
    override fun invoke(p1: Activity) {
        fragment.mainViewModel.loadImages(fragment.requireActivity())
    }
}
