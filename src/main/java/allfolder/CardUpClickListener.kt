/*
 * Click handler for the scroll-to-top card: it jumps the image list back to its first item,
 * expands the activity's app bar and hides the card again.
 */
package allfolder

import android.view.View
import app.activity.makeGone
import app.binding.FolderImagesBinding
import com.melvalio.example.presentation.images.allfolder.AllImageFolderFragment
import com.filemanager.managefile.fileexplorer.fileextractor.R
import com.google.android.material.appbar.AppBarLayout

    class CardUpClickListener(private val binding: FolderImagesBinding, private val fragment: AllImageFolderFragment) : View.OnClickListener {
        override fun onClick(v: View?) {
            binding.recyclerView.scrollToPosition(0)
            (fragment.activity?.findViewById<AppBarLayout>(R.id.appBar))?.setExpanded(true, false)
            binding.cardUp.makeGone()
        }
    }
