package app.utils

import java.io.File
import java.util.Locale

/** Names, extensions and kinds of files, told from their paths. */
object FileNameUtils {

    /** Characters that FAT-formatted SD cards and the document providers refuse in a name. */
    private val INVALID_NAME_CHARS = Regex("[\\\\/:*?\"<>|\\p{Cntrl}]")

    @JvmStatic
    fun getFileName(path: String): String = app.utils.getFileName(path)

    @JvmStatic
    fun getFileName(file: File): String = file.name

    @JvmStatic
    fun getDisplayName(path: String): String = getFileName(path)

    @JvmStatic
    fun nameFromPath(path: String): String = getFileName(path)

    @JvmStatic
    fun getName(path: String): String = getFileName(path)

    @JvmStatic
    fun getParentPath(path: String): String = app.utils.getParentPath(path)

    @JvmStatic
    fun getMimeType(path: String): String = app.utils.getMimeType(path)

    /** The MIME type the name tells, or null when it tells nothing. */
    @JvmStatic
    fun getFileType(name: String): String? = getMimeType(name).takeUnless { isGenericMimeType(it) }

    @JvmStatic
    fun getExtension(file: File): String = file.extension

    /** The name without its extension: "a.tar.gz" gives "a.tar". */
    @JvmStatic
    fun baseName(file: File): String = file.nameWithoutExtension

    @JvmStatic
    fun withoutExtension(name: String): String = File(name).nameWithoutExtension

    /**
     * The last segment of path as a name a document provider takes: surrounding blanks trimmed,
     * the characters it refuses replaced by "_".
     */
    @JvmStatic
    fun normalizeName(path: String): String = getFileName(path).trim().replace(INVALID_NAME_CHARS, "_")

    @JvmStatic
    fun processName(name: String): String = normalizeName(name)

    /**
     * The first of "name(1).ext", "name(2).ext", ... that is not taken in file's folder, or the
     * file's own name when that is free.
     */
    @JvmStatic
    fun uniqueName(file: File): String {
        if (!file.exists()) return file.name
        val suffix = if (file.extension.isEmpty()) "" else ".${file.extension}"
        var i = 1
        while (File(file.parentFile, "${file.nameWithoutExtension}($i)$suffix").exists()) i++
        return "${file.nameWithoutExtension}($i)$suffix"
    }

    @JvmStatic
    fun isImage(path: String): Boolean = mimeGroup(path) == "image"

    @JvmStatic
    fun isVideo(path: String): Boolean = mimeGroup(path) == "video"

    @JvmStatic
    fun isAudio(path: String): Boolean = mimeGroup(path) == "audio"

    @JvmStatic
    fun isImageFile(path: String): Boolean = isImage(path)

    @JvmStatic
    fun isVideoFile(path: String): Boolean = isVideo(path)

    @JvmStatic
    fun isAudioFile(path: String): Boolean = isAudio(path)

    private fun mimeGroup(path: String): String =
        getMimeType(path).substringBefore('/').lowercase(Locale.ROOT)
}
