package app.ui.listeners2

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.melvalio.example.presentation.sdcard.SdCardFragment

// kind selects which callback this instance was created for.
class MultiCallback(
    val target: Any,
    val kind: Int,
) : SwipeRefreshLayout.OnRefreshListener {

    /**
     * Ignores kind: target must be an SdCardFragment.
     */
    override fun onRefresh() {
        (target as SdCardFragment).refreshList()
    }
}
