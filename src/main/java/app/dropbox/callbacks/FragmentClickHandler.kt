/*
 * One click listener serves two screens, switched by kind. Kind 0 treats the host as
 * DropBoxFragment and the payload as DropBoxBinding, and opens the create-folder dialog. Any other
 * kind treats the host as OthersFragment and the payload as a FileItem list. It then clears the
 * loading state, launches a file task on the first item's path and destroys the pending operation.
 */
package app.dropbox.callbacks

import android.view.View
import app.activity.launchFileTask
import com.afollestad.materialcab.attached.destroy
import app.binding.DropBoxBinding
import app.ui.base.FileItem
import com.melvalio.example.core.base.BaseFragment
import com.melvalio.example.presentation.dialog.CreateFolderDialog
import com.melvalio.example.presentation.dropbox.DropBoxFragment
import com.melvalio.example.presentation.others.OthersFragment

class FragmentClickHandler(
    private val kind: Int,
    private val host: BaseFragment<*>,
    private val payload: Any?
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (kind) {
            0 -> {
                // These casts throw ClassCastException if kind does not match the host and payload
                // types that were passed in.
                val fragment = (host as DropBoxFragment)
                val binding = payload as DropBoxBinding
                val callback = DropBoxFragment.CreateFolderCallback(binding, fragment)
                // The callback goes into a property shared through the CreateFolderDialog class
                // and is set before show().
                CreateFolderDialog.callback = callback
                CreateFolderDialog().show(
                    fragment.childFragmentManager,
                    ""
                )
            }
            else -> {
                val fragment = (host as OthersFragment)
                val selectedItems = payload as ArrayList<FileItem>
                fragment.viewModel().loadingState.value = false
                fragment.activity?.apply {
                    val context = this
                    context.launchFileTask(
                        selectedItems.first().path!!
                    )
                }
                OthersFragment.pendingOperation?.destroy()
                OthersFragment.pendingOperation = null
            }
        }
    }


}
