/*
 * Routes taps on trash list items. A long-press enters selection mode, creating the action bar
 * through CabCreateAction and selecting the pressed position. Later taps toggle positions in the
 * fragment's selectedItems. Outside selection mode, a tap hands the item to the adapter. The
 * fragment's isSelectionMode, actionMode, selectedItems and isAllSelected are shared with
 * SelectAllMenuAction and CabDestroyAction, so all three must keep them consistent.
 */
package app.trash.listeners

import app.activity.makeVisible
import app.binding.TrashBinding
import com.melvalio.example.presentation.trash.TrashFragment
import com.filemanager.managefile.fileexplorer.fileextractor.R
import app.adapter.DocumentsAdapterHolder
import com.afollestad.materialcab.createCab

class TrashSelectionListener(
    private val binding: TrashBinding,
    private val fragment: TrashFragment,
) : DocumentsAdapterHolder.ItemClickListener {

    override fun onItemClick(position: Int): Unit = with(fragment) {
        if (isSelectionMode) {
            trashAdapter?.refreshItem(position)
            var tmp1 = selectedItems.contains(position)
            // Toggles membership: a selected position is removed and any other is added. Tapping
            // an unselected item while 3 are selected makes the title read 4.
            if (tmp1) {
                selectedItems.remove(position)
                var tmp3 = actionMode

                tmp3?.let {

                    tmp3.title(
                        null,
                        selectedItems.size.toString() + " " + fragment.getString(R.string.selected)
                    );

                }
            } else {
                selectedItems.add(position)

                var tmp3 = actionMode

                tmp3?.let {
                    tmp3.title(
                        null,
                        selectedItems.size.toString() + " " + fragment.getString(R.string.selected)
                    );

                }
            }
            // isAllSelected is recomputed from counts: 4 selected out of 4 trash items gives true
            // and the checked icon, while 3 of 4 gives false. A null list always gives false.
            var tmp4 = viewModel.trashItems.value
            var tmp5 = false

            tmp4?.let {
                var tmp6 = selectedItems.size == tmp4.size
                if (tmp6) {

                    tmp5 = true
                    var tmp7 = actionMode

                    tmp7?.let {
                        var tmp8 = tmp7.getMenu()

                        tmp8?.let {
                            var tmp9 = tmp8.findItem(R.id.btnImageAll)

                            tmp9?.let {

                                tmp9.setIcon(R.drawable.ic_selected)
                            }
                        }
                    }
                } else {
                    var tmp10 = actionMode

                    tmp10?.let {
                        var tmp11 = tmp10.getMenu()

                        tmp11?.let {
                            var tmp12 = tmp11.findItem(R.id.btnImageAll)

                            tmp12?.let {

                                tmp12.setIcon(R.drawable.ic_unselected)
                            }
                        }
                    }

                    tmp5 = false
                }
            } ?: run {

                var tmp7 = actionMode

                tmp7?.let {
                    var tmp8 = tmp7.getMenu()

                    tmp8?.let {
                        var tmp9 = tmp8.findItem(R.id.btnImageAll)

                        tmp9?.let {

                            tmp9.setIcon(R.drawable.ic_unselected)
                        }
                    }
                }


                tmp5 = false
            }


            // Keeping this in sync makes the next select-all tap in SelectAllMenuAction toggle in
            // the right direction.
            isAllSelected = tmp5

        } else {

            // The item at this position in the adapter's base list is passed to handleItem. Any
            // exception, such as no adapter or no item there, is swallowed, and the tap then does
            // nothing.
            try {
                var tmp5 = trashAdapter!!
                var tmp7 = trashAdapter
                var item = tmp7?.getBaseList()?.get(position)
                tmp5.handleItem(item!!)
            } catch (e: Exception) {

            }
        }
    }

    override fun onItemLongClick(position: Int): Unit = with(fragment) {

        // Only a long-press made while no action bar exists has an effect. Later long-presses are
        // ignored until CabDestroyAction clears actionMode.
        if (actionMode == null) {
            // The adapter is put into selection mode and fully redrawn before the bar is created.
            trashAdapter?.selectionMode = true
            trashAdapter?.notifyDataSetChanged()
            val cab = this.createCab(R.id.trashTopLayout, CabCreateAction(this@TrashSelectionListener.binding, fragment), )
            actionMode = cab
            trashAdapter?.refreshItem(position)
            // The long-pressed position becomes the first selection. After CabDestroyAction's
            // clearing, the title reads 1.
            selectedItems.add(position)
            actionMode?.let {
                it.title(
                    null,
                    selectedItems.size.toString() + " " + fragment.getString(R.string.selected)
                );

            }
            isSelectionMode = true
            // Shown here and hidden again by CabDestroyAction.
            this@TrashSelectionListener.binding.safeRecoverLayout.makeVisible()

        }
    }

}
