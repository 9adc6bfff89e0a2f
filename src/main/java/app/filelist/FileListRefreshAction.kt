/*
 * Hands the fragment's refresh to callers that take a no-argument callback.
 */
package app.filelist

import com.melvalio.example.presentation.setting.filelist.FileListFragment

class FileListRefreshAction(private val fragment: FileListFragment) : () -> Unit {
    override fun invoke() {
        fragment.refresh()
    }
}
