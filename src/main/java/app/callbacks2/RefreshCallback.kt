package app.callbacks2

import app.cloud.TrashFolderItem

// Hands the target item to the callback.
class RefreshCallback(
    private val callback: (TrashFolderItem) -> Unit,
    private val target: TrashFolderItem
) : Function0<Unit> {
    /**
     * The target captured at construction is passed on unchanged on every call.
     */
    override fun invoke() {
        callback(target)
    }
}
