/*
 * Wraps the images screen's one outgoing action, to the preview, as NavDirections with no
 * arguments; the private constructor leaves only the companion's factory.
 */
package com.melvalio.example.presentation.images

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.filemanager.managefile.fileexplorer.fileextractor.R

/** The actions that leave the images screen, by name. */
class ImagesFragmentDirections private constructor() {
    companion object {
        fun actionImagesFragment2ToImagePreviewFragment2(): NavDirections =
            ActionOnlyNavDirections(R.id.action_imagesFragment2_to_imagePreviewFragment2)
    }
}
