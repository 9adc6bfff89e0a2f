/*
 * Recognises video files by comparing the extension after the last dot, case-sensitively, with a
 * fixed list, and returns the video drawable.
 */
package app.filetype

import com.filemanager.managefile.fileexplorer.fileextractor.R

class VideoFilter : FileFilter {
    override fun matches(fileName: String): Boolean {
        if (!fileName.contains("."))
            return false

        val fileExtension = fileName.substring(fileName.lastIndexOf(".") + 1)

        // Only the last extension counts, so "movie.mp4.part" gives "part" and is rejected.
        when (fileExtension) {
            "ts", "3g2", "3gp", "avi", "flv",
            "m4v", "mkv", "mp4", "mov", "mpg",
            "swf", "vob", "wmv", "3gpp", "mpeg",
            "webm", "3gpp2" -> return true
        }
        return false
    }

    override fun getIconResId(): Int {
        return R.drawable.ic_video_folder_list
    }
}
