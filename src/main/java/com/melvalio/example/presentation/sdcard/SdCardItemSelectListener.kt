/*
 * Enters the node at the tapped position through navigateTo; if no node is at that position, the
 * !! throws.
 */
package com.melvalio.example.presentation.sdcard

import android.view.View

class SdCardItemSelectListener(private val sdCardFragment: SdCardFragment) : (View, Int) -> Unit {
    override fun invoke(view: View, position: Int) {
        val node = sdCardFragment.fileListAdapter.getItem(position)
        sdCardFragment.navigateTo(node!!)
    }
}
