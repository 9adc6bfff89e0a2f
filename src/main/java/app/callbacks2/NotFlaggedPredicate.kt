package app.callbacks2

import app.cloud.FileItem

// Predicate for filtering out hidden items.
object NotFlaggedPredicate : Function1<FileItem, Boolean> {
    /**
     * True for visible entries, so a filter keeps them and drops hidden ones.
     */
    override fun invoke(entry: FileItem): Boolean = !entry.isHidden
}
