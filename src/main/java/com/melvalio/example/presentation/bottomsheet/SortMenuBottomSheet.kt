/*
 * Bottom sheet for choosing a sort order and a sort type. newInstance stores the starting pair and
 * the apply callback in companion state before it creates the sheet. onCreateView inflates the
 * layout, wires the radio buttons to listener objects that receive this sheet, and then syncs
 * their checks from currentSort. That state lives in the companion, so every instance reads and
 * overwrites the same pair.
 */
package com.melvalio.example.presentation.bottomsheet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.binding.SortMenuBinding
import app.model.SortOrder
import app.model.SortType
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import listeners.SortApplyListener
import listeners.SortCancelListener
import listeners.SortOrderListener
import listeners.SortTypeListener

class SortMenuBottomSheet : BottomSheetDialogFragment() {

    private var binding: SortMenuBinding? = null



    companion object {
        var onSortApplied: ((Pair<SortOrder, SortType>) -> Unit)? = null
        /**
         * Starts as ascending by name until newInstance replaces it; both update methods read only
         * this pair.
         */
        var currentSort = Pair(SortOrder.SORT_ORDER_ASCENDING, SortType.SORT_TYPE_BY_NAME)

        /**
         * Call this rather than the constructor: the state is set first, so onCreateView sees it.
         */
        fun newInstance(
            sort: Pair<SortOrder, SortType>,
            onApplied: (Pair<SortOrder, SortType>) -> Unit,
        ): SortMenuBottomSheet {
            currentSort = sort
            onSortApplied = onApplied
            return SortMenuBottomSheet()
        }

    }

    /**
     * Exactly one type button ends up checked. For example, currentSort.second = SORT_TYPE_BY_DATE
     * checks dateRB and clears name, type and size. Before inflation, binding is null and every
     * call does nothing.
     */
    fun updateSortTypeChecks() {
        when (currentSort.second) {
            SortType.SORT_TYPE_BY_NAME -> {
                binding?.nameRB?.isChecked = true
                binding?.dateRB?.isChecked = false
                binding?.typeRB?.isChecked = false
                binding?.sizeRB?.isChecked = false
            }
            SortType.SORT_TYPE_BY_SIZE -> {
                binding?.nameRB?.isChecked = false
                binding?.dateRB?.isChecked = false
                binding?.typeRB?.isChecked = false
                binding?.sizeRB?.isChecked = true
            }
            SortType.SORT_TYPE_BY_DATE -> {
                binding?.nameRB?.isChecked = false
                binding?.dateRB?.isChecked = true
                binding?.typeRB?.isChecked = false
                binding?.sizeRB?.isChecked = false
            }
            SortType.SORT_TYPE_BY_TYPE -> {
                binding?.nameRB?.isChecked = false
                binding?.dateRB?.isChecked = false
                binding?.typeRB?.isChecked = true
                binding?.sizeRB?.isChecked = false
            }
        }
    }

    /**
     * Same scheme for the order: SORT_ORDER_DESCENDING checks descRB and clears ascRB.
     */
    fun updateOrderChecks() {
        when (currentSort.first) {
            SortOrder.SORT_ORDER_ASCENDING -> {
                binding?.ascRB?.isChecked = true
                binding?.descRB?.isChecked = false
            }
            SortOrder.SORT_ORDER_DESCENDING -> {
                binding?.ascRB?.isChecked = false
                binding?.descRB?.isChecked = true
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = SortMenuBinding.inflate(inflater, container, false)


        binding?.btnFilterCancel?.setOnClickListener(SortCancelListener(this, 0))
        binding?.btnFilterApply?.setOnClickListener(SortApplyListener(this, 0))
        binding?.nameRB?.setOnClickListener(SortTypeListener(this, SortType.SORT_TYPE_BY_NAME))
        binding?.sizeRB?.setOnClickListener(SortTypeListener(this, SortType.SORT_TYPE_BY_SIZE))
        binding?.dateRB?.setOnClickListener(SortTypeListener(this, SortType.SORT_TYPE_BY_DATE))
        binding?.typeRB?.setOnClickListener(SortTypeListener(this, SortType.SORT_TYPE_BY_TYPE))
        // The order listeners take an int rather than the enum: ascending passes 1 and descending
        // passes 0.
        binding?.ascRB?.setOnClickListener(SortOrderListener(this, 1))
        binding?.descRB?.setOnClickListener(SortOrderListener(this, 0))

        // Runs after inflation and wiring, so the radio buttons show currentSort when the sheet
        // opens.
        updateSortTypeChecks()
        updateOrderChecks()


        return binding?.root
    }

}
