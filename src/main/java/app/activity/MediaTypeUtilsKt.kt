/*
 * Extension helpers that test a path's ending against type lists from DocumentMimeTypes, strip a
 * file extension, and load an image into a view with Glide.
 */
package app.activity

import androidx.appcompat.widget.AppCompatImageView
import app.compress.task.DocumentMimeTypes
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.signature.ObjectKey

fun String.endsWithPrimaryType(): Boolean {
    // Only the first entry of the primary list is compared, ignoring case.
    return endsWith(DocumentMimeTypes.primaryTypes()[0], ignoreCase = true)
}


fun String.isInGroupOne(): Boolean {
    val types = DocumentMimeTypes.groupOneTypes()
    // Only the first 8 entries are checked, so the list must hold at least 8 or indexing throws.
    return (0 until 8).any { endsWith(types[it], ignoreCase = true) }
}

fun String.isInGroupTwo(): Boolean {
    val types = DocumentMimeTypes.groupTwoTypes()
    return (0 until 8).any { endsWith(types[it], ignoreCase = true) }
}


fun AppCompatImageView.loadImageWithFade(path: String) {
    // The path doubles as the cache signature, and DATA disk caching stores the unmodified source
    // rather than the center-cropped result.
    val requestOptions = RequestOptions()
        .signature(ObjectKey(path))
        .skipMemoryCache(false)
        .diskCacheStrategy(DiskCacheStrategy.DATA)
        .centerCrop()
    // Fades the new image in over 300 ms.
    val transition = DrawableTransitionOptions.withCrossFade(300)

    Glide.with(this)
        .load(path)
        .apply(requestOptions)
        .transition(transition)
        .into(this)
}




fun String.removeExtension(): String {
    // Cuts at the last dot: "a.tar.gz" becomes "a.tar", "notes" stays as is, and ".hidden" becomes
    // an empty string.
    return if (this.contains(".")) substring(0, lastIndexOf('.')) else this
}
