/*
 * View helpers for visibility, hiding the soft keyboard and loading file previews. The visibility
 * setters swallow any exception. loadPreview shows an existing image file through Glide. Otherwise
 * it asks a shared Picasso instance, built once per application context and guarded by a lock, for
 * a PDF thumbnail. Both paths pass the optional onRequestCreated listener to their completion
 * callback.
 */
package app.activity

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.widget.AppCompatImageView
import app.thumbnail.PdfThumbnailFetcher
import com.bumptech.glide.Glide
import com.bumptech.glide.signature.ObjectKey
import com.filemanager.managefile.fileexplorer.fileextractor.R
import com.squareup.picasso.Picasso
import java.io.File

fun View.makeGone() {
    try {
        visibility = View.GONE
    } catch (_: Exception) {

    }

}

fun View.hideKeyboard() {
    try {
        val inputMethodManager =
            context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // Flags 0 adds no extra hide conditions, and failures are only printed.
        inputMethodManager.hideSoftInputFromWindow(windowToken, 0)
    } catch (e: Exception) {
        e.printStackTrace()
    }
}

fun View.makeInvisible() {
    try {
        visibility = View.INVISIBLE
    } catch (_: Exception) {

    }
}


/**
 * The lock keeps concurrent calls from building two loaders or pairing a loader with the wrong
 * context.
 */
private val previewLoaderLock = Any()
private var cachedPreviewLoader: Picasso? = null
private var cachedPreviewContext: Context? = null

/** One loader per application context, built on first use. */
private fun previewLoader(appContext: Context): Picasso = synchronized(previewLoaderLock) {
    // The cached loader is reused only for the identical context object. A different context
    // builds a new loader and replaces the cached pair.
    cachedPreviewLoader?.takeIf { cachedPreviewContext === appContext } ?: Picasso.Builder(appContext)
        .addRequestHandler(PdfThumbnailFetcher(appContext))
        .build()
        .also {
            cachedPreviewLoader = it
            cachedPreviewContext = appContext
        }
}

fun AppCompatImageView.loadPreview(
    imageFile: File,
    path: String,
    onRequestCreated: (() -> Unit)?
) {
    // Throws if the view's context has no application context.
    val appContext = context.applicationContext ?: throw IllegalArgumentException("Context must not be null.")

    val applicationContext = appContext.applicationContext
    // One loader, cache, dispatcher and executor are shared by every call.
    val imageLoader = previewLoader(applicationContext)

    // Cancels any pending Picasso load for this view, so an earlier request cannot overwrite the
    // image chosen now, even when this call uses Glide.
    imageLoader.cancelRequest(this)
    // An existing file goes straight to Glide. Otherwise the "pdf:"-prefixed path goes to the
    // shared loader, whose only request handler is the PDF thumbnail fetcher.
    if (imageFile.exists()) {
        val absolutePath = imageFile.absolutePath
        Glide.with(this)
            .load(absolutePath)
            .placeholder(R.drawable.ic_doc_pdf)
            .signature(ObjectKey(absolutePath))
            .listener(PreviewLoadListener(this, onRequestCreated))
            .into(this)
    } else {
        imageLoader.load("pdf:$path").run {
            placeholder(R.drawable.ic_doc_pdf)
            into(this@loadPreview, PreviewCallback(this@loadPreview, onRequestCreated))
        }
    }
}



fun View.makeVisible() {
    try {
        visibility = View.VISIBLE
    } catch (_: Exception) {
    }
}
