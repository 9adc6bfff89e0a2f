package utils

/** The extension of a file name, after its last dot ("" when it has none). */
fun String.fileExtension(): String = substringAfterLast('.', "")
