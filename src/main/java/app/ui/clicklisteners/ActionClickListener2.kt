/*
 * Runs one of five click actions chosen by kind, casting the untyped target to the type that
 * action needs, so a target of the wrong type throws ClassCastException on click. Any kind other
 * than 0 to 3 is treated as a TrashBinding search reset.
 */
package app.ui.clicklisteners

import android.view.View
import app.activity.makeGone
import app.binding.FolderListBinding
import app.binding.OthersFragmentBinding
import app.binding.TrashBinding
import app.model.SortType
import com.melvalio.example.presentation.bottomsheet.SortMenuBottomSheet

class ActionClickListener2(
    val target: Any,
    val kind: Int
): View.OnClickListener {
    override fun onClick(v: View) {
        when(kind) {
            0 -> ToolbarAnimator.handleClick(target as ToolbarAnimator, v)
            1 -> {
                val bottomSheet = target as SortMenuBottomSheet

                // Only the second part of the shared static currentSort changes, because copy
                // keeps the first part; the sheet then refreshes its checks.
                SortMenuBottomSheet.currentSort = SortMenuBottomSheet.currentSort.copy(
                    second = SortType.SORT_TYPE_BY_NAME
                )
                bottomSheet.updateSortTypeChecks()
            }
            2 -> {
                val binding = target as OthersFragmentBinding
                binding.selectionMenuLayout.root.makeGone()
            }
            3 -> (target as FolderListBinding).searchInput.setText("")

            else -> (target as TrashBinding).searchInput.setText("")
        }
    }


}
