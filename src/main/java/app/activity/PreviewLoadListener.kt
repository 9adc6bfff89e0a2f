package app.activity

import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.filemanager.managefile.fileexplorer.fileextractor.R

/**
 * Glide's listener for loadPreview's saved thumbnail: a thumbnail that can't be read leaves the PDF
 * icon in view. Either way onRequestCreated then runs, and Glide goes on to set the picture.
 */
class PreviewLoadListener(
    private val view: ImageView,
    private val onRequestCreated: (() -> Unit)?,
) : RequestListener<Drawable> {

    override fun onLoadFailed(
        e: GlideException?,
        model: Any?,
        target: Target<Drawable>,
        isFirstResource: Boolean,
    ): Boolean {
        view.setImageResource(R.drawable.ic_doc_pdf)
        onRequestCreated?.invoke()
        return false
    }

    override fun onResourceReady(
        resource: Drawable,
        model: Any,
        target: Target<Drawable>?,
        dataSource: DataSource,
        isFirstResource: Boolean,
    ): Boolean {
        onRequestCreated?.invoke()
        return false
    }
}
