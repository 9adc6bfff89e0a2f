package images

import androidx.recyclerview.widget.RecyclerView
import app.activity.FormatUtils
import app.activity.loadImageWithFade
import app.activity.makeGone
import app.activity.makeVisible
import app.binding.ImageListItemBinding
import app.callbacks2.PreferenceStore
import app.cloud.ImageItem
import com.filemanager.managefile.fileexplorer.fileextractor.R

/** The holder of an image list row: thumbnail, name, size, date and time, selection marker. */
class FolderGridViewHolder(val binding: ImageListItemBinding) : RecyclerView.ViewHolder(binding.root) {

    fun bind(image: ImageItem, isSelected: Boolean) {
        if (isSelected) binding.imgSelected.makeVisible() else binding.imgSelected.makeGone()
        if (PreferenceStore.showThumbnails()) {
            binding.imgThumbnail.loadImageWithFade(image.path!!)
        } else {
            binding.imgThumbnail.setImageResource(R.drawable.ic_def_images)
        }
        binding.txtImageName.text = image.title
        binding.txtImageSize.text = FormatUtils.formatSizeDecimal(image.size ?: 0L)
        // dateModified is in seconds, as MediaStore gives it.
        binding.txtImageDate.text = FormatUtils.formatDateMillis(image.dateModified ?: 0L)
        binding.txtImageTime.text = FormatUtils.formatTimeMillis(image.dateModified ?: 0L)
        binding.imgSelected.setImageResource(if (image.isFavorite) R.drawable.ic_selected else R.drawable.ic_unselected)
    }
}
