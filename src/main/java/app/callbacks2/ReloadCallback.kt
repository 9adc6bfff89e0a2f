package app.callbacks2

import app.cloud.TrashFolderItem

// Hands the target item to the callback.
class ReloadCallback(
    private val callback: (TrashFolderItem) -> Unit,
    private val target: TrashFolderItem
) : Function0<Unit> {
    /**
     * Every call passes the same target that was captured at construction.
     */
    override fun invoke() = callback(target)
}
