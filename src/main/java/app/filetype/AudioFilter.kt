/*
 * Recognises audio files by the suffix after the last dot, compared case-sensitively with a fixed
 * list, and gives the audio drawable as their icon.
 */
package app.filetype

import com.filemanager.managefile.fileexplorer.fileextractor.R

class AudioFilter : FileFilter {
    override fun matches(fileName: String): Boolean {
        if (!fileName.contains("."))
            return false

        val fileExtension = fileName.substring(fileName.lastIndexOf(".") + 1)

        // "song.MP3" fails here because every entry in the list is lowercase and the comparison is
        // exact.
        when (fileExtension) {
            "aif", "ape", "iff",
            "m3u", "m4a", "mid",
            "mp3", "mpa", "ogg",
            "wav", "wma",
            "alac", "flac" -> return true
        }
        return false
    }

    override fun getIconResId(): Int {
        return R.drawable.ic_audio
    }
}
