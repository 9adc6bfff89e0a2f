/*
 * Runs one of five actions when posted, picked by kind. These cover registering an observer with a
 * remote binding, failure handling for delete and safe folder operations, closing a
 * DalriRelFragment's selection mode, and syncing a dropdown's popup state.
 */
package app.data.room

import android.os.RemoteException
import android.util.Log
import app.activity.makeGone
import app.utils.showToast
import app.activity.withActivity
import app.dropdown.DropdownController
import com.melvalio.example.presentation.recent.RecentFragment
import com.melvalio.example.presentation.sdcard.SdCardFragment
import com.melvalio.example.presentation.dalrirel.DalriRelFragment
import com.filemanager.managefile.fileexplorer.fileextractor.R

class MultiActionRunnable(
    val target: Any,
    val kind: Int
) : Runnable {

    override fun run() {
        when (kind) {
            0 -> {
                val observer = target as OnFragmentClickD
                try {
                    // Without a binding the whole step is skipped, so no client id is stored and
                    // no observer is added.
                    val binding = observer.binding ?: return
                    // Registration happens before addObserver, so a RemoteException from register
                    // leaves the tracker without the observer and only logs a warning.
                    observer.clientId = binding.register(observer.name, observer.flags)
                    observer.tracker.addObserver(observer.observer)
                } catch (ex: RemoteException) {
                    Log.w("ROOM", "Cannot register multi-instance invalidation callback", ex)
                }
            }

            1 -> {
                val fragment = target as RecentFragment
                // The loading flag is cleared through withActivity, but the toast below runs
                // either way and is skipped only when the context is null.
                fragment.withActivity {
                    fragment.recentViewModel.updateLoadingState(false)
                }
                fragment.context?.showToast(fragment.getString(R.string.failed_to_delete))
            }

            2 -> {
                val fragment = target as SdCardFragment
                fragment.withActivity {
                    fragment.sdCardViewModel.updateLoadingState(false)
                }
                // The job is cancelled and then nulled, so later null checks on job treat the
                // operation as finished.
                fragment.job?.cancel()
                fragment.job = null
                fragment.context?.showToast(fragment.getString(R.string.failed_to_add_in_safe_folder))
            }

            3 -> {
                with(target as DalriRelFragment) {
                    // Selection state is cleared before the binding check, so it is reset even
                    // when the view is already destroyed.
                    DalriRelFragment.instance = null
                    viewModel.menuVisible.value = false
                    viewModel.selectedItems.clear()
                    viewModel.selectedFolders.clear()

                    binding?.let {
                        it.zipMenuLayout.makeGone()
                        it.selectionMenuLayout.root.makeGone()
                    }
                }
            }

            else -> {
                val controller = target as DropdownController
                // The popup state is read once, so updatePopupState and the stored field see the
                // same value.
                val popupShowing = controller.dropdown.isPopupShowing
                // updatePopupState runs while popupShowing still holds the value from the previous
                // run.
                controller.updatePopupState(popupShowing)
                controller.popupShowing = popupShowing
            }
        }
    }
}
