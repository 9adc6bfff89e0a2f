package app.imagepreview

import app.callbacks2.PreferenceStore
import com.melvalio.example.presentation.images.preview.ImagePreviewFragment

internal class AdDismissCallback(
        private val fragment: ImagePreviewFragment
    ) : (Boolean) -> Unit {
        override fun invoke(result: Boolean) {
            // Only a true result records the free item; the preview closes either
            // way.
            if (result) {
                PreferenceStore.putBoolean("image_viewer_int", true)
            }

            fragment.closePreview()
        }
    }
