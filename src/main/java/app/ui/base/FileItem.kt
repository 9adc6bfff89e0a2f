/*
 * Holds a file's id, title, path, size, modification time, category and folder in mutable nullable
 * fields. They are set one by one after the no-arg constructor or all together by the secondary
 * constructor. toRecord turns the item into a RecentItem. Parcelling writes and reads a single
 * int, so writeToParcel and CREATOR must change together.
 */
package app.ui.base

import android.os.Parcel
import android.os.Parcelable
import app.cloud.DocumentItem
import app.cloud.RecentItem
import app.model.FileCategory

open class FileItem() : Parcelable {
    var fileId: String? = null
    var title: String? = null
    var path: String? = null
    var size: Long? = null
    var dateModified: Long? = null
    var type: FileCategory? = null
    var folder: String? = null
    /**
     * Neither constructor sets isFavorite, displayName or mimeLabel, so they keep these defaults.
     */
    var isFavorite: Boolean = false
    var displayName: String = ""
    var mimeLabel: String = ""

    constructor(
        fileId: String,
        title: String,
        path: String,
        size: Long,
        dateModified: Long,
        type: FileCategory,
        folder: String
    ) : this() {
        this.fileId = fileId
        this.title = title
        this.path = path
        this.size = size
        this.dateModified = dateModified
        this.type = type
        this.folder = folder
    }

    /**
     * Null fields map to "" or 0L. fileId must be numeric or toLong throws. dateAdded is the time
     * of this call. A document's type is its DocType's name (PDF, TXT...), as the recents read it.
     */
    fun toRecord(): RecentItem {
        return RecentItem(
            path = path ?: "",
            id = fileId?.toLong() ?: 0L,
            name = title ?: "",
            type = ((this as? DocumentItem)?.docType ?: type)?.name ?: "",
            size = size ?: 0L,
            dateModified = dateModified ?: 0L,
            dateAdded = System.currentTimeMillis()
        )
    }

    /**
     * Returns 0 because the parcel holds no file descriptors.
     */
    final override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(1)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<FileItem> {
            override fun createFromParcel(p: Parcel): FileItem {
                // Consumes the int written by writeToParcel so the parcel position stays aligned.
                p.readInt()
                return FileItem()
            }
            override fun newArray(size: Int) = arrayOfNulls<FileItem>(size)
        }
    }
}
