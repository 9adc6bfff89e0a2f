/*
 * One click listener serves three actions, chosen by the integer id, and casts owner and arg to
 * types that depend on that id, so a mismatched pair throws ClassCastException on click. Id 0
 * selects everything on the audio pager, id 1 launches a file task for an SD-card selection and
 * ends its action mode, and any other id forwards a recent item to its adapter.
 */
package app.ui.listeners

import android.view.View
import android.widget.PopupWindow
import com.afollestad.materialcab.createCab
import app.activity.launchFileTask
import app.activity.makeVisible
import com.afollestad.materialcab.attached.destroy
import app.cloud.RecentItem
import app.recent.RecentAdapter
import app.model.FileItem2
import app.utils.ToastUtils
import com.melvalio.example.presentation.audios.AudiosFragment
import com.melvalio.example.presentation.audios.allfolder.AllAudioFolderFragment
import com.melvalio.example.presentation.sdcard.SdCardFragment
import com.filemanager.managefile.fileexplorer.fileextractor.R

class ClickDispatcher(private val __id: Int, private val owner: Any?, private val arg: Any?) :
    View.OnClickListener {
    override fun onClick(view: View) {
        when (__id) {

            // Id 0: arg is the AudiosFragment, and owner is the optional popup, which is dismissed
            // first.
            0 -> {
                val fragment = arg as AudiosFragment
                val popUp = owner as PopupWindow?

                popUp?.dismiss()
                val position = fragment.pagerAdapter?.getCount()
                // A null adapter or zero pages falls through to the no-data toast.
                if (position != null && position > 0) {
                    val binding1 = fragment.binding
                    if (binding1 != null) {
                        makeVisible(binding1.audioMenuLayout)
                    }

                    val model = fragment.audioViewModel
                    val currentItem = binding1?.viewPager?.currentItem
                    val readyFragment = currentItem?.let {
                        fragment.pagerAdapter?.getFragment(
                            it
                        )
                    } as AllAudioFolderFragment?

                    if (readyFragment != null) {

                        val s =
                            readyFragment.viewModel.audioItems.map {
                                // Throws if any audio item has a null path.
                                it.path!!

                            }
                        // Paths and items go into new ArrayLists, so the view model holds copies
                        // of the page's data.
                        model.selectedPaths = ArrayList(s)

                        model.selectedItems =
                            ArrayList(readyFragment.viewModel.audioItems)
                        model.selectionMode.i(true)

                        readyFragment.startSelection()
                        // On page 0 with at least two pages, page 1 also starts selection, so both
                        // pages enter selection together.
                        if (currentItem == 0) {

                            if (fragment.pagerAdapter?.getCount()!! >= 2) {
                                val secondFragment =
                                    fragment.pagerAdapter?.getFragment(1) as AllAudioFolderFragment?
                                secondFragment?.startSelection()

                            }

                        }
                    }


                    // The action bar is kept in a static field, and the return skips the toast
                    // below.
                    AudiosFragment.actionMode = fragment.createCab(R.id.audioTopLayout, AudiosFragment.SelectionModeCallback(fragment)
                    )


                    return
                }

                val context = fragment.context
                if (context != null) {
                    ToastUtils.show(
                        context, 0,
                        fragment.getString(R.string.no_data_found)
                    )
                }
            }


            1 -> {
                // Id 1: itemsToProcess must be non-empty because first() throws on an empty list;
                // only the first item's path is launched.
                val fragmentInstance = owner as SdCardFragment
                val itemsToProcess = arg as List<FileItem2>

                fragmentInstance.activity?.let {
                    launchFileTask(
                        it,
                        itemsToProcess.first().path
                    )
                }
                // The action mode is destroyed and then cleared so it is not reused.
                fragmentInstance.actionMode?.let { it.destroy() }
                fragmentInstance.actionMode = null
            }

            else -> {
                // Any other id: owner is the RecentAdapter and arg is the clicked RecentItem.
                val self = owner as RecentAdapter
                val ext = arg as RecentItem
                self.onItemClick.invoke(ext)
            }
        }
    }
}
