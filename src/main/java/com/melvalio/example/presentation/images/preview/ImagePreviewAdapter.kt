/*
 * Pages the preview by calling images() for each count and each instantiate, so it always reads
 * the current list rather than a snapshot. Each page is a plain image view that fills the pager,
 * loads the image's path and passes taps to onTap.
 */
package com.melvalio.example.presentation.images.preview

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import androidx.viewpager.widget.PagerAdapter
import app.activity.loadImageWithFade
import app.cloud.ImageItem

/** The preview's pages: one picture per image, a tap on it handed to onTap with the image. */
class ImagePreviewAdapter(
    private val images: () -> List<ImageItem>,
    private val onTap: (ImageItem) -> Unit
) : PagerAdapter() {

    /** Shows the images list again after it changed. */
    fun refresh() = notifyDataSetChanged()

    override fun getCount(): Int = images().size

    /**
     * The page object is the view itself, so an identity check is enough.
     */
    override fun isViewFromObject(view: View, obj: Any): Boolean = view === obj

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val image = images()[position]
        val view = AppCompatImageView(container.context).apply {
            scaleType = ImageView.ScaleType.FIT_CENTER
            contentDescription = image.title
            image.path?.let { loadImageWithFade(it) }
            setOnClickListener { onTap(image) }
        }
        container.addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        return view
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        container.removeView(obj as View)
    }

    /**
     * Returning POSITION_NONE makes refresh (notifyDataSetChanged) drop and rebuild every page
     * instead of keeping pages that are out of date.
     */
    override fun getItemPosition(obj: Any): Int = POSITION_NONE
}
