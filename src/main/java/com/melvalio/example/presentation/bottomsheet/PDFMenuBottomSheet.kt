/*
 * Bottom sheet of PDF viewer actions: it inflates the menu, sets the night-mode switch from stored
 * preferences, and gives each row a listener built with this sheet and an index.
 */
package com.melvalio.example.presentation.bottomsheet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.binding.PdfMenuBinding
import app.model.ViewerAction
import app.callbacks2.PreferenceStore
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import listeners.PdfInfoClickListener
import listeners.PdfMenuClickListener
import listeners.PdfNightModeListener
import listeners.PdfPrintClickListener

class PDFMenuBottomSheet : BottomSheetDialogFragment() {

    private var binding: PdfMenuBinding? = null
    companion object {
        /**
         * Held in the companion, so one callback is shared by every instance; this class never
         * uses it.
         */
        var onResult: ((ViewerAction) -> Unit)? = null
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = PdfMenuBinding.inflate(inflater, container, false)

        // Initialize switch state
        binding?.switchNight?.isChecked =
            PreferenceStore.preferences.getBoolean("pdf_night_mode", false)

        // Attached after setting isChecked, so restoring the stored value does not fire the
        // listener.
        binding?.switchNight?.setOnCheckedChangeListener(PdfNightModeListener(this))

        // The index tells the shared listener class which row was tapped: 0 go to page, 1 rename,
        // 2 share.
        binding?.txtGoToPage?.setOnClickListener(PdfMenuClickListener(this, 0))
        binding?.txtRename?.setOnClickListener(PdfMenuClickListener(this, 1))
        binding?.txtShare?.setOnClickListener(PdfMenuClickListener(this, 2))
        binding?.txtInfo?.setOnClickListener(PdfInfoClickListener(this, 0))
        binding?.txtPrint?.setOnClickListener(PdfPrintClickListener(this, 0))

        return binding?.root
    }

}
