/*
 * Completion callback for a permanent delete: removes the item at the pager position read when it
 * runs, then runs the empty-list check.
 */
package app.mediapreview

import app.binding.ViewPagerToolbarBinding
import com.melvalio.example.presentation.media.preview.MediaPreviewFragment

class ConfirmDeleteLambda(
    private val binding: ViewPagerToolbarBinding,
    private val fragment: MediaPreviewFragment,
) : () -> Unit {
    override fun invoke() {
        fragment.mediaViewModel.removeItemAt(binding.viewPager.currentItem, CheckEmptyListLambda(fragment))
    }
}
