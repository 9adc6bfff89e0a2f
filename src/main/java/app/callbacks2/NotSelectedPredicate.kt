package app.callbacks2

import app.cloud.FileItem

// Predicate for filtering out directory items.
object NotSelectedPredicate : Function1<FileItem, Boolean> {
    /**
     * True for non-directories, so a filter keeps only plain file entries.
     */
    override fun invoke(entry: FileItem): Boolean = !entry.isDirectory
}
