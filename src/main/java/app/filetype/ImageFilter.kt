/*
 * Recognises image files by the lowercase extension after the last dot, and returns the images
 * drawable as their icon.
 */
package app.filetype

import com.filemanager.managefile.fileexplorer.fileextractor.R

class ImageFilter : FileFilter {
    override fun matches(fileName: String): Boolean {
        if (!fileName.contains("."))
            return false

        // For "scan.JPG" this gives "JPG", which the case-sensitive when does not list, so the
        // name is rejected.
        val imageExtension = fileName.substring(fileName.lastIndexOf(".") + 1)

        when (imageExtension) {
            "pspimage", "bmp",
            "dds", "gif", "jpg",
            "png", "psd", "tga",
            "thm", "tif", "yuv",
            "jpeg", "tiff", "webp" -> return true
        }
        return false
    }

    override fun getIconResId(): Int {
        return R.drawable.ic_images
    }
}
