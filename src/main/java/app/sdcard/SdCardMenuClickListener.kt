/*
 * Handles a back-style click by closing the topmost open layer first: the more menu, then the
 * bottom menu together with any pending operation, then a pending operation alone, then search.
 * Only when none of these is open does it navigate. With one item or fewer it goes back; otherwise
 * it jumps to the second-to-last item.
 */
package app.sdcard

import android.view.View
import androidx.core.view.isVisible
import app.activity.makeGone
import com.afollestad.materialcab.attached.destroy
import app.adapter.FileListAdapter
import app.binding.SdCardFragmentBinding
import com.melvalio.example.presentation.sdcard.SdCardFragment

class SdCardMenuClickListener(
    private val binding: SdCardFragmentBinding,
    private val fragment: SdCardFragment
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when {
            binding.moreMenuLayout.root.isVisible ->
                binding.moreMenuLayout.root.makeGone()

            binding.bottomMenuLayout.root.isVisible -> {
                fragment.binding?.bottomMenuLayout?.root?.makeGone()
                fragment.pendingOperation?.destroy()
            }

            fragment.pendingOperation != null -> {
                fragment.pendingOperation?.destroy()
            }

            binding.searchToolbar.isVisible -> {
                fragment.closeSearch()
            }

            ((fragment.binding?.recyclerView?.adapter as? FileListAdapter)?.itemCount ?: 0) <= 1 -> {
                // A missing adapter, or one that is not a FileListAdapter, counts as zero items
                // and also goes back. With three items, the else branch opens index 1.
                fragment.goBack()
            }

            else -> (fragment.binding?.recyclerView?.adapter as? FileListAdapter)?.let { adapter ->
                fragment.navigateToBreadcrumb(
                    adapter.getItem(adapter.itemCount - 2)!!
                )
            }
        }
    }
}
