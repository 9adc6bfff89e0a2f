/*
 * Binds the recent-items list to the home screen. An empty list hides the recent header and list.
 * Otherwise both are shown and the adapter receives at most six items.
 */
package app.home.callbacks

import android.util.Log
import app.activity.makeGone
import app.activity.makeVisible
import app.binding.HomeBinding
import app.cloud.RecentItem
import com.melvalio.example.presentation.home.HomeFragment

class RecentListBinder(
    private val binding: HomeBinding,
    private val homeFragment: HomeFragment,
) : (List<RecentItem>) -> Unit {

    override fun invoke(recentList: List<RecentItem>) {

        Log.d("TAG", "bindListeners: ${recentList.size}")

        val hasItems = recentList.isNotEmpty()

        if (hasItems) {

            makeVisible(binding.txtRecent)
            makeVisible(binding.recentRecyclerView)

            when {
                recentList.size == 6 -> homeFragment.recentAdapter?.updateItems(recentList, false)
                // With more than six items, only the first six are passed, with true. Exactly six
                // or fewer pass the whole list with false. For example, nine items give indices 0
                // to 5 and true.
                recentList.size > 6 -> {
                    val fragmentItem = recentList.subList(0, 6)
                    Log.d("TAG", "bindListeners: ${fragmentItem.size} size")
                    homeFragment.recentAdapter?.updateItems(fragmentItem, true)
                }
                else -> homeFragment.recentAdapter?.updateItems(recentList, false)
            }

        } else {

            makeGone(binding.txtRecent)
            makeGone(binding.recentRecyclerView)

        }
    }
}
