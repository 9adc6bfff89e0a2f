/*
 * Refreshes the fragment's views after entering a directory. It loads pathList into the path
 * adapter, passes the last path index to the path list, and restores the file list's saved
 * position and offset for fileBean's path before replaying the layout animation.
 */
package com.melvalio.example.presentation.sdcard

import com.melvalio.example.core.filepicker.widget.PosLinearLayoutManager
import model.FileItem

class EnterDirUpdateUiCoroutine(private val fragment: SdCardFragment, private val fileBean: FileItem) {
    suspend fun run() {
        fragment.pathAdapter().setData(fragment.pathList)
        fragment.binding?.pathRecyclerView?.let {
                rv ->
            (rv.adapter)
                ?.run {
                    // Five path entries give index 4, while an empty adapter gives 0 rather than
                    // -1.
                    fragment.binding?.pathRecyclerView?.m0(
                        this.itemCount.let {
                            if (it != 0) it - 1 else
                                0
                        }
                    )

                }
        }
        fragment.binding?.fileRecyclerView
            ?.run {
                (layoutManager as? PosLinearLayoutManager)
                    ?.run {
                        // A path with no saved position or offset falls back to 0, so it opens at
                        // the top; this only applies when the layout manager is a
                        // PosLinearLayoutManager.
                        scrollPosition =
                            fragment.currPosMap[fileBean.filePath]
                                ?:
                                0
                        scrollOffset =
                            fragment.currOffsetMap
                                [fileBean
                                .filePath]
                                ?:
                                0
                    }

                scheduleLayoutAnimation()

            }
    }
}
