/*
 * Binds a cloud document item to one of three grid layouts held by a DocListViewHolder, or hands
 * it to a DocHeaderViewHolder's own bind. Each layout shows the selection icon only when the row
 * is selected, sets the name, then picks a thumbnail by document type: a cached PNG preview, an
 * icon read from an APK archive, or the type's static icon. The favorite flag then picks the
 * selection drawable. The six-column layout loads APK icons on a coroutine and tags its root view
 * with the item, so a late result can check whether the view still shows it.
 */
package ui.adapter

import android.annotation.SuppressLint
import android.util.Log
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.activity.loadPreview
import app.activity.makeGone
import app.activity.makeVisible
import app.binding.DocumentGridItemBinding
import app.binding.DocumentGridItemBinding2
import app.binding.DocumentGridSixItemBinding
import app.cloud.DocumentItem as CloudDocumentItem
import com.bumptech.glide.Glide
import com.filemanager.managefile.fileexplorer.fileextractor.R
import documents.DocHeaderViewHolder
import documents.DocListViewHolder
import java.io.File
import app.callbacks2.loadApkIcon
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

class DocumentItem(val documentFile: CloudDocumentItem) : ListItem()
{
    override val viewType: Int get() = 3

	@SuppressLint("UseCompatLoadingForDrawables", "SetTextI18n")
	override fun bind(holder: RecyclerView.ViewHolder, isSelected: Boolean)
    {
		// The two holder checks are separate ifs, so a holder of any other class is left
		// untouched.
		if (holder is DocListViewHolder) {
			when (val binding = holder.binding)
			{
				is DocumentGridItemBinding2 ->
				{
					// Visibility follows isSelected while the drawable below follows isFavorite,
					// so a visible icon can still show the unselected image.
					if (isSelected) {
						binding.selectedIcon.makeVisible()
					} else {
						binding.selectedIcon.makeGone()
					}
					binding.thumbnailImage.scaleType = ImageView.ScaleType.CENTER_INSIDE
					binding.nameText.text = documentFile.title
					binding.folderCard.setCardBackgroundColor(binding.root.resources.getColor(documentFile.docType.colorRes, null))
					Log.d("TAG", "bindData: documentFile.docType " + documentFile.docType)
					// ordinal 0 has a rendered thumbnail, ordinal 4 is an APK
					when (documentFile.docType.ordinal)
					{
						0 -> {
							try {
								// The preview path is the app's files directory with the document
								// path and .png appended: a path of /docs/a.pdf gives
								// <filesDir>/docs/a.pdf.png.
								val file = File(binding.root.context.filesDir.absolutePath + documentFile.path + ".png")
								// A null path makes the !! throw inside the try, so that case also
								// ends with the static type icon.
								binding.thumbnailImage.loadPreview(file, documentFile.path!!, null)
							} catch (e: Exception) {
								binding.thumbnailImage.setImageResource(documentFile.docType.iconRes)
							}
						}

						4 ->
						{
                            // A null path becomes an empty string. When the archive can't be
                            // parsed, getPackageArchiveInfo returns null and icon stays null.
                            // Glide, given a null model and no fallback or error drawable, then
                            // shows the placeholder.
                            val donors = documentFile.path ?: ""
                            val packageManager = binding.root.context.packageManager
                            // Package info read from an archive carries no source path, so both
                            // dirs point at the file; loadIcon needs them to read the icon from
                            // the APK's resources.
                            val apk = packageManager.getPackageArchiveInfo(donors, 0)?.apply {
                                this.applicationInfo?.sourceDir = donors
                                this.applicationInfo?.publicSourceDir = donors
                            }
                            val icon = apk?.applicationInfo?.loadIcon(packageManager)
                            Glide.with(binding.root).apply {
                                load(icon)
                                    .placeholder(documentFile.docType.iconRes)
                                    .into(binding.thumbnailImage)
                            }
						}

						else ->
						{
							binding.thumbnailImage.scaleType = ImageView.ScaleType.CENTER_INSIDE
							binding.thumbnailImage.setImageResource(documentFile.docType.iconRes)
						}
					}
					Log.e("123123132_66","-0-"+documentFile.path)

					if (documentFile.isFavorite){
						binding.selectedIcon.setImageResource(R.drawable.ic_selected)
					}else{
						binding.selectedIcon.setImageResource(R.drawable.ic_unselected)
					}

				}
				is DocumentGridItemBinding ->
				{
					if (isSelected) {
						binding.imgSelected.makeVisible()
					} else {
						binding.imgSelected.makeGone()
					}
					binding.thumbnail.scaleType = ImageView.ScaleType.CENTER_INSIDE
					binding.txtName.text = documentFile.title
					// This layout colors its card by document type, like the first; the six-column
					// layout sets no color.
					binding.cardView.setCardBackgroundColor(binding.root.resources.getColor(documentFile.docType.colorRes, null))
					// ordinal 0 has a rendered thumbnail, ordinal 4 is an APK
					when (documentFile.docType.ordinal)
					{
						0 -> {
							try {
								val file = File(binding.root.context.filesDir.absolutePath + documentFile.path + ".png")
								binding.thumbnail.loadPreview(file, documentFile.path!!, null)
							} catch (e: Exception) {
								binding.thumbnail.setImageResource(documentFile.docType.iconRes)
							}
						}

						4 ->
						{
							val donors = documentFile.path ?: ""
							val packageManager = binding.root.context.packageManager
							val apk = packageManager.getPackageArchiveInfo(donors, 0)?.apply {
								this.applicationInfo?.sourceDir = donors
								this.applicationInfo?.publicSourceDir = donors
							}
							val icon = apk?.applicationInfo?.loadIcon(packageManager)
							Glide.with(binding.root).apply {
								load(icon)
									.placeholder(documentFile.docType.iconRes)
									.into(binding.thumbnail)
							}
						}

						else ->
						{
							binding.thumbnail.scaleType = ImageView.ScaleType.CENTER_INSIDE
							binding.thumbnail.setImageResource(documentFile.docType.iconRes)
						}
					}

					if (documentFile.isFavorite){
						binding.imgSelected.setImageResource(R.drawable.ic_selected)
					}else{
						binding.imgSelected.setImageResource(R.drawable.ic_unselected)
					}

				}
				is DocumentGridSixItemBinding ->
				{
					if (isSelected) {
						binding.imgSelected.makeVisible()
					} else {
						binding.imgSelected.makeGone()
					}
					binding.thumbnail.scaleType = ImageView.ScaleType.CENTER_INSIDE
					// The tag records which item this view currently shows; the APK callback
					// compares against it by identity before loading.
					binding.root.tag = documentFile
					binding.txtName.text = documentFile.title
					// ordinal 0 has a rendered thumbnail, ordinal 4 is an APK
					when (documentFile.docType.ordinal)
					{
						0 -> {
							try {
								val file = File(binding.root.context.filesDir.absolutePath + documentFile.path + ".png")
								// Passes an empty callback, where the other two layouts pass null.
								binding.thumbnail.loadPreview(file, documentFile.path!!, {})
							} catch (e: Exception) {
								// This layout falls back to smallIconRes rather than iconRes.
								binding.thumbnail.setImageResource(documentFile.docType.smallIconRes)
							}
						}

						4 ->
                        {
                            // The icon loads on MainScope. By the time the callback runs, the view
                            // may have been rebound to another item. The identity check on
                            // root.tag catches this, so Glide is asked to show the drawable only
                            // while the view still shows this item.
                            val context = binding.root.context
                            // A null path shows the small placeholder icon and loads nothing.
                            val path = documentFile.path
                            if (path == null) binding.thumbnail.setImageResource(documentFile.docType.smallIconRes)
                            else MainScope().launch { loadApkIcon(context, path) { drawable ->
                                if (binding.root.tag === documentFile) Glide.with(holder.itemView)
                                    .load(drawable)
                                    .placeholder(documentFile.docType.smallIconRes)
                                    .into(binding.thumbnail)
                            } }
                        }

						else ->
						{
							binding.thumbnail.scaleType = ImageView.ScaleType.CENTER_INSIDE
							binding.thumbnail.setImageResource(documentFile.docType.smallIconRes)
						}
					}
					if (documentFile.isFavorite){
						binding.imgSelected.setImageResource(R.drawable.ic_selected)
					}else{
						binding.imgSelected.setImageResource(R.drawable.ic_unselected)
					}
				}
			}
		}
		if (holder is DocHeaderViewHolder)
		{
			// Header holders bind themselves; this item only passes its document and selection
			// state.
			holder.bind(documentFile, isSelected)
		}
    }
}
