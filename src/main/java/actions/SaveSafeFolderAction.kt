package actions

import android.annotation.SuppressLint
import android.view.View
import app.activity.makeGone
import app.activity.makeVisible
import app.binding.SearchBinding
import app.callbacks2.PreferenceStore
import com.melvalio.example.presentation.search.SearchFragment

/**
 * A tap on the search box (the search screen's kind 1): the past searches come up under it, when
 * there are any.
 */
class SaveSafeFolderAction(
    private val binding: SearchBinding,
    private val fragment: SearchFragment,
    private val kind: Int,
) : View.OnClickListener {
    @SuppressLint("NotifyDataSetChanged")
    override fun onClick(v: View?) {
        val history = PreferenceStore.getSearchHistory()
        fragment.historyAdapter?.apply {
            searchList.clear()
            searchList.addAll(history)
            notifyDataSetChanged()
        }
        if (history.isEmpty()) binding.historyRecyclerView.makeGone() else binding.historyRecyclerView.makeVisible()
    }
}
