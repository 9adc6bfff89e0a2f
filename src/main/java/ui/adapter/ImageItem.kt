/*
 * Binds a cloud image item through one of three FolderViewHolder layouts, all handled the same
 * way, or delegates to a FolderGridViewHolder. In each layout the selection icon is visible only
 * when the row is selected, and its drawable follows the favorite flag. The thumbnails setting
 * decides the thumbnail: either the image path is loaded with a fade, or a default image is set.
 */
package ui.adapter

import android.annotation.SuppressLint
import androidx.recyclerview.widget.RecyclerView
import app.activity.loadImageWithFade
import app.binding.GridImageBinding
import app.binding.ImageGridItemLayoutBinding
import app.binding.ImageGridSixItemLayoutBinding
import app.cloud.ImageItem as CloudImageItem
import com.filemanager.managefile.fileexplorer.fileextractor.R
import app.activity.makeGone
import app.activity.makeVisible
import app.callbacks2.PreferenceStore
import images.FolderViewHolder
import images.FolderGridViewHolder

/**
 * [ListItem] of an [app.cloud.ImageItem].
 */
class ImageItem(val image: CloudImageItem) : ListItem()
{
    override val viewType: Int
		get() = 0

	@SuppressLint("UseCompatLoadingForDrawables", "NewApi")
	override fun bind(holder: RecyclerView.ViewHolder, isSelected: Boolean)
    {
        val image = image
		// The two holder checks are independent ifs, so any other holder is left untouched.
		if (holder is FolderViewHolder) {
			when (val binding = holder.binding) {
				is GridImageBinding -> {
					if (isSelected) {
						binding.imgSelected.makeVisible()
					} else {
						binding.imgSelected.makeGone()
					}
					// With thumbnails on, the path must be non-null, since the !! throws
					// otherwise; with them off, the path is never read.
					if (PreferenceStore.showThumbnails()) {
						binding.imgImageThumbnail.loadImageWithFade(image.path!!)
					} else {
						binding.imgImageThumbnail.setImageResource(R.drawable.ic_def_images)
					}
					binding.txtImageName.text = image.title
					if (image.isFavorite){
						binding.imgSelected.setImageResource(R.drawable.ic_selected)
					}else{
						binding.imgSelected.setImageResource(R.drawable.ic_unselected)
					}
				}


				is ImageGridItemLayoutBinding ->
				{
					if (isSelected) {
						binding.imgSelected.makeVisible()
					} else {
						binding.imgSelected.makeGone()
					}
					if (PreferenceStore.showThumbnails()) {
						binding.imgImageThumbnail.loadImageWithFade(image.path!!)
					} else {
						binding.imgImageThumbnail.setImageResource(R.drawable.ic_def_images)
					}
					binding.txtImageName.text = image.title
					if (image.isFavorite){
						binding.imgSelected.setImageResource(R.drawable.ic_selected)
					}else{
						binding.imgSelected.setImageResource(R.drawable.ic_unselected)
					}
				}

				is ImageGridSixItemLayoutBinding -> {
					if (isSelected) {
						binding.imgSelected.makeVisible()
					} else {
						binding.imgSelected.makeGone()
					}
					if (PreferenceStore.showThumbnails()) {
						binding.imgImageThumbnail.loadImageWithFade(image.path!!)
					} else {
						binding.imgImageThumbnail.setImageResource(R.drawable.ic_def_images)
					}
					binding.txtImageName.text = image.title
					if (image.isFavorite){
						binding.imgSelected.setImageResource(R.drawable.ic_selected)
					}else{
						binding.imgSelected.setImageResource(R.drawable.ic_unselected)
					}
				}
			}

		}
		if (holder is FolderGridViewHolder)
		{
            // This holder binds itself from the image and the selection state.
            holder.bind(image, isSelected)
        }
    }
}
