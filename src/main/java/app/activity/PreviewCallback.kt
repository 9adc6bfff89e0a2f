package app.activity

import android.widget.ImageView
import com.filemanager.managefile.fileexplorer.fileextractor.R
import com.squareup.picasso.Callback

/**
 * Picasso's callback for loadPreview's rendered PDF page: a page that can't be rendered leaves the
 * PDF icon in view. Either way onRequestCreated then runs.
 */
class PreviewCallback(
    private val view: ImageView,
    private val onRequestCreated: (() -> Unit)?,
) : Callback {

    override fun onSuccess() {
        onRequestCreated?.invoke()
    }

    override fun onError(e: Exception) {
        view.setImageResource(R.drawable.ic_doc_pdf)
        onRequestCreated?.invoke()
    }
}
