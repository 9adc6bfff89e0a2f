/*
 * Each RecentViewHolder shows one recent file on a home card, with an icon chosen from the item's
 * type string and a tap that passes the item to the FileOpenHandler.
 */
package recent

import androidx.recyclerview.widget.RecyclerView
import app.binding.CardIconTextBinding
import app.cloud.RecentItem
import app.home.callbacks.FileOpenHandler
import app.model.DocType
import com.filemanager.managefile.fileexplorer.fileextractor.R

/** A recent file's card on home: its type's icon and its name; a tap opens it. */
class RecentViewHolder(
    private val onClick: FileOpenHandler,
    val binding: CardIconTextBinding,
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(item: RecentItem) {
        binding.label.text = item.title
        binding.icon.setImageResource(iconOf(item.type))
        binding.card.setOnClickListener { onClick(item) }
    }

    /**
     * IMAGE, VIDEO and AUDIO have their own icons. Any other type must match a DocType name
     * exactly; for example, an unmatched type such as "ZIPX" falls back to the icon of
     * DocType.OTHERS.
     */
    private fun iconOf(type: String): Int = when (type) {
        "IMAGE" -> R.drawable.ic_def_images
        "VIDEO" -> R.drawable.ic_def_media
        "AUDIO" -> R.drawable.ic_audio
        else -> DocType.entries.firstOrNull { it.name == type }?.iconRes ?: DocType.OTHERS.iconRes
    }
}
