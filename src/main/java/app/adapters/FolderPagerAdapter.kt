package app.adapters

import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

/**
 * The pages of a category screen's tabs (all items, folders): each page a fragment with its tab
 * title. A page the fragment manager restored replaces the one given for its position, so
 * [fragments] and [getFragmentAt] hand out the pages shown.
 */
class FolderPagerAdapter(
    manager: FragmentManager,
    pages: List<Fragment>,
    private val titles: List<String>,
) : FragmentPagerAdapter(manager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    val fragments: MutableList<Fragment> = pages.toMutableList()

    override fun getCount(): Int = fragments.size

    override fun getItem(position: Int): Fragment = fragments[position]

    override fun getPageTitle(position: Int): CharSequence = titles[position]

    override fun instantiateItem(container: ViewGroup, position: Int): Any =
        (super.instantiateItem(container, position) as Fragment).also { fragments[position] = it }

    fun getFragmentAt(position: Int): Fragment? = fragments.getOrNull(position)
}
