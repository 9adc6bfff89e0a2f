package imageloader

import android.content.Context
import android.widget.ImageView
import com.bumptech.glide.Glide

/** Loads list thumbnails. */
object ImageLoadController {
    /** Shows the picture at path in view, or placeholder while it loads and when it can't be read. */
    fun loadImage(context: Context, view: ImageView, path: String, placeholder: Int) {
        Glide.with(context).load(path).placeholder(placeholder).error(placeholder).into(view)
    }
}
