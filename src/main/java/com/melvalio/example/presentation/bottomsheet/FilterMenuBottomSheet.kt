/*
 * Bottom sheet that only shows the inflated filter layout, with no state or listeners.
 */
package com.melvalio.example.presentation.bottomsheet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import databinding.SheetFilterLayoutBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class FilterMenuBottomSheet : BottomSheetDialogFragment() {


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // False leaves attaching the root to the fragment, which places the returned view itself.
        val sheetFilterLayoutBinding = SheetFilterLayoutBinding.inflate(inflater, container, false)
        return sheetFilterLayoutBinding.root
    }
}
