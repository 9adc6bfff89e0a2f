/*
 * Dispatches a click to one of five actions picked by kind, casting target to the matching type.
 * The actions are toolbar click handling, a call into a_2, size sorting in the sort sheet, hiding
 * a selection menu, or going back from OthersFragment.
 */
package app.ui.clicklisteners

import android.view.View
import app.activity.makeGone
import app.binding.SelectionMenuBinding
import app.model.SortType
import com.melvalio.example.core.base.BaseFragment
import com.melvalio.example.presentation.bottomsheet.SortMenuBottomSheet
import com.melvalio.example.presentation.others.OthersFragment

class OptionClickListener(
    val target: Any, val kind: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        when(kind) {
            0 -> ToolbarAnimator.handleClick(target as ToolbarAnimator, v)
            1 -> com.applovin.impl.mediation.debugger.ui.testmode.a_2.a(
                target as com.applovin.impl.mediation.debugger.ui.testmode.a_2, v
            )
            2 -> {
                val bottomSheet = target as SortMenuBottomSheet
                // As in the name-sort listener, only the second part of the static currentSort is
                // replaced, and then the sheet updates its checks.
                SortMenuBottomSheet.currentSort = SortMenuBottomSheet.currentSort.copy(
                    second = SortType.SORT_TYPE_BY_SIZE
                )
                bottomSheet.updateSortTypeChecks()
            }
            3 -> {
                val binding = target as SelectionMenuBinding
                binding.root.makeGone()
            }

            else -> {
                // Any kind above 3 lands here, and goBack is called through the BaseFragment type.
                val fragment: BaseFragment<*> = target as OthersFragment
                fragment.goBack()
            }
        }
    }
}
