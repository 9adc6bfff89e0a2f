package app.callbacks2

import app.cloud.FileItem

// Transformer to extract `.path` from FileItem objects.
object FieldSelector : Function1<FileItem, String> {
    /**
     * Returns the stored path as is, with no normalisation or existence check.
     */
    override fun invoke(entry: FileItem): String = entry.path
}
