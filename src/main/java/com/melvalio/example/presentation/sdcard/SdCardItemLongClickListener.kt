/*
 * Handles a long press on the SD card list, but only in pick mode; outside it a long press does
 * nothing. The first long press outside selection mode opens a contextual action bar anchored at
 * sdTopLayout, selects the item, and switches both fileListController and the fragment into
 * selection mode. Later long presses only toggle the item.
 */
package com.melvalio.example.presentation.sdcard

import com.afollestad.materialcab.createCab
import android.view.View
import com.filemanager.managefile.fileexplorer.fileextractor.R
import java.io.File
import app.sdcard.SetupActionModeLambda

class SdCardItemLongClickListener(private val sdCardFragment: SdCardFragment) :
    (View, Int) -> Unit {
    override fun invoke(view: View, position: Int) {
        if (sdCardFragment.isPickMode) {
            if (!sdCardFragment.isSelectionMode) {
                val item = sdCardFragment.fileListController.getItem(position) ?: return
                File(item.path)

                // An existing actionMode is kept, so entering selection mode again does not create
                // a second bar.
                if (sdCardFragment.actionMode == null) {
                    sdCardFragment.actionMode = sdCardFragment.createCab(
                        R.id.sdTopLayout,
                        SetupActionModeLambda(sdCardFragment)
                    )
                }

                sdCardFragment.toggleSelection(item, position)
                sdCardFragment.fileListController.isSelectionMode = true
                sdCardFragment.isSelectionMode = true
            } else {
                val item = sdCardFragment.fileListController.getItem(position) ?: return
                File(item.path)
                sdCardFragment.toggleSelection(item, position)
            }
        }
    }
}
