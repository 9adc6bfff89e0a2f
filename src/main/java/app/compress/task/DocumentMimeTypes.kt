package app.compress.task

import android.provider.MediaStore

/**
 * MIME types and file extensions of each category, and the MediaStore selections built from them.
 * The extension lists hold dotted, lower-case forms such as ".pdf".
 */
object DocumentMimeTypes {

    const val PDF = "application/pdf"
    const val DOC = "application/msword"
    const val DOCX = "application/vnd.openxmlformats-officedocument.wordprocessingml.document"
    const val XLS = "application/vnd.ms-excel"
    const val XLSX = "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet"
    const val PPT = "application/vnd.ms-powerpoint"
    const val PPTX = "application/vnd.openxmlformats-officedocument.presentationml.presentation"
    const val TXT = "text/plain"

    @JvmField
    val documents = listOf(PDF, DOC, DOCX, XLS, XLSX, PPT, PPTX, TXT)

    /** Audio formats whose MIME type does not start with "audio/". */
    @JvmField
    val audios = listOf("application/ogg", "application/x-flac", "application/x-ogg")

    @JvmField
    val zips = listOf(
        "application/zip",
        "application/x-zip-compressed",
        "application/vnd.rar",
        "application/x-rar-compressed",
        "application/x-7z-compressed",
        "application/x-tar",
        "application/gzip",
        "application/x-gzip",
    )

    @JvmField
    val apks = listOf("application/vnd.android.package-archive")

    /** Where clause and arguments selecting the documents in the MediaStore files table. */
    @JvmField
    val DOCUMENT_SELECTION: Pair<String, Array<String>> = mimeSelection(documents)

    /** Where clause and arguments selecting archives and APKs in the MediaStore files table. */
    @JvmField
    val selection: Pair<String, Array<String>> = mimeSelection(zips + apks)

    @JvmStatic
    fun imageExtensions() = listOf(".jpg", ".jpeg", ".png", ".gif", ".bmp", ".webp", ".heic", ".heif")

    @JvmStatic
    fun videoExtensions() = listOf(".mp4", ".mkv", ".avi", ".mov", ".3gp", ".webm", ".flv", ".wmv", ".m4v")

    @JvmStatic
    fun audioExtensions() = listOf(".mp3", ".wav", ".ogg", ".m4a", ".aac", ".flac", ".amr", ".opus", ".wma")

    @JvmStatic
    fun documentExtensions() = listOf(".pdf", ".doc", ".docx", ".xls", ".xlsx", ".ppt", ".pptx", ".txt")

    @JvmStatic
    fun zipExtensions() = listOf(".zip", ".rar", ".7z", ".tar", ".gz")

    @JvmStatic
    fun apkExtensions() = listOf(".apk")

    /** The extension that marks a document before any other check: PDF. */
    fun primaryTypes() = listOf(".pdf")

    /** Office and text document extensions (eight). */
    fun groupOneTypes() = documentExtensions()

    /** The same document extensions, checked before groupOneTypes. */
    fun groupTwoTypes() = documentExtensions()

    private fun mimeSelection(types: List<String>): Pair<String, Array<String>> =
        MediaStore.Files.FileColumns.MIME_TYPE + " IN (" + types.joinToString(",") { "?" } + ")" to
            types.toTypedArray()
}
