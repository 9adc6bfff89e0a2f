/*
 * Ignores the flag it receives and refreshes the trash fragment every time it is invoked.
 */
package app.trash.listeners

import com.melvalio.example.presentation.trash.TrashFragment

internal class RefreshOnResultAction(
    private val fragment: TrashFragment,
) : (Boolean) -> Unit {
    override fun invoke(isCanceled: Boolean) {
        fragment.refresh()
    }
}
