package app.others

import com.applovin.exoplayer2.d.b0_2
import com.applovin.impl.sdk.a.l_2
import com.melvalio.example.presentation.others.OthersFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.ui.base.FileItem
import app.callbacks2.AppUtils

suspend fun SelectionClicksCoroutine(fragment: OthersFragment, items: ArrayList<FileItem>) {
    withContext(Dispatchers.Main) {
        fragment.copyFileDialog?.show(fragment.childFragmentManager, "")
    }

    // Progress goes out as (index, total) before each deletion, so three files show (0,3), (1,3),
    // (2,3).
    items.forEachIndexed { index, file ->
        withContext(Dispatchers.Main) {
            fragment.copyFileDialog?.updateProgress(Pair(index, items.size), file.title!!)
        }
        ArrayList<String>().apply {
            add(file.path!!)
            AppUtils.deleteFiles(fragment.requireContext(), this) {
                fragment.activity?.runOnUiThread(b0_2(fragment, index, items))
            }
        }
    }
    // Runs once, after every item has been passed to deleteFiles.
    fragment.viewModel.removeFiles(items) {
        fragment.activity?.runOnUiThread(l_2(fragment, 1))
    }
}
