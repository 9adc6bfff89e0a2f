/*
 * Pager adapter that builds one page per media item, loads a preview image with Glide and forwards
 * taps on the play icon to onClick. Each page object is the inflated root view itself.
 * isViewFromObject compares against that view, and destroyItem casts it back to remove it.
 */
package app.mediapreview

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.adapters.BasePagerAdapter
import app.binding.VideoPreviewItemLayoutBinding
import app.cloud.MediaItem
import com.bumptech.glide.Glide

class VideoPagerAdapter(
    private val videos: List<MediaItem>,
    private val onClick: (MediaItem) -> Unit
) : BasePagerAdapter() {

    override fun getCount(): Int = videos.size

    override fun isViewFromObject(view: View, obj: Any): Boolean = view == obj

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        // The root is inflated without attaching because it is added to the container explicitly
        // on the next line.
        val binding = VideoPreviewItemLayoutBinding.inflate(LayoutInflater.from(container.context), container, false)
        container.addView(binding.root)

        val video = videos[position]
        with(binding) {
            Glide.with(root)
                .load(video.path)
                .into(imgVideoPreview)
            imgVideoPlay.setOnClickListener { onClick(video) }
        }
        return binding.root
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        container.removeView(obj as View)
    }

    override fun getItemPosition(obj: Any): Int = -2
}
