/*
 * Handles a back-style press by closing only one layer per call, checked in priority order: more
 * menu, then bottom menu, then a lone pending operation, then the search toolbar, and only when
 * none is open does it move through folders. Visibility is read from the constructor binding,
 * while the bottom menu and the adapter come from the fragment's current binding.
 */
package app.sdcard

import android.view.View
import app.activity.makeGone
import app.adapter.FileListAdapter
import app.binding.SdCardFragmentBinding
import com.afollestad.materialcab.attached.destroy
import com.melvalio.example.presentation.sdcard.SdCardFragment

/**
 * Closes the topmost open element (more menu, bottom menu, pending operation
 * or search), or otherwise opens the parent folder, falling back to
 * [SdCardFragment.navigateBack].
 */
internal class MoreMenuToggleAction(
    private val moreMenuBinding: SdCardFragmentBinding,
    private val fragment: SdCardFragment
) : () -> Unit {
    override fun invoke() {
        // The cast allows null, so with no binding the bottom-menu hide and adapter lookup are
        // skipped.
        val binding: SdCardFragmentBinding? = fragment.binding as SdCardFragmentBinding?

        if (moreMenuBinding.moreMenuLayout.root.visibility == View.VISIBLE) {
            makeGone(moreMenuBinding.moreMenuLayout.root)
        } else {
            // One press hides the bottom menu and also destroys any pending operation.
            if (moreMenuBinding.bottomMenuLayout.root.visibility == View.VISIBLE) {
                binding?.bottomMenuLayout?.root?.let { makeGone(it) }
                fragment.pendingOperation?.let { it.destroy() }
            } else if (fragment.pendingOperation != null) {
                fragment.pendingOperation!!.destroy()
            } else {
                if (moreMenuBinding.searchToolbar.visibility == View.VISIBLE)
                    fragment.hideSearch()
                else {
                    val adapter = binding?.recyclerView?.adapter as? FileListAdapter
                    // Needs at least two entries; opens the one at itemCount - 2, e.g. with 3
                    // entries index 1. With 0 or 1 entries, or no FileListAdapter, it falls back
                    // to navigateBack.
                    if ((adapter?.itemCount ?: 0) > 1)
                        (binding?.recyclerView?.adapter as? FileListAdapter)?.let {
                            fragment.openFolder(it.getItem(it.itemCount - 2)!!)
                        }
                    else
                        fragment.navigateBack()
                }
            }
        }
    }


}
