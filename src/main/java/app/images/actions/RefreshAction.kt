/*
 * Result callback that ignores the Boolean it receives and always makes the fragment go back.
 */
package app.images.actions

import com.melvalio.example.presentation.images.ImagesFragment

class RefreshAction(fragment: ImagesFragment) : (Boolean) -> Unit {
    val fragment = fragment
    override fun invoke(result: Boolean) {
        fragment.goBack()
    }
}
