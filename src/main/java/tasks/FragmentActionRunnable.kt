package tasks

import app.utils.ToastUtils
import com.filemanager.managefile.fileexplorer.fileextractor.R
import com.melvalio.example.presentation.dropbox.DropBoxFragment

/** Runs on the UI thread what follows a finished action, picked by kind. */
class FragmentActionRunnable(private val target: Any, private val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            3 -> {
                // A Dropbox rename went through: the loading dialog closes and the folder is listed again.
                val fragment = target as DropBoxFragment
                fragment.buildDialog().dismiss()
                fragment.context?.let { ToastUtils.showToast(it, 0, fragment.getString(R.string.rename_successfully)) }
                fragment.refresh()
            }
            else -> throw IllegalArgumentException("kind $kind")
        }
    }
}
