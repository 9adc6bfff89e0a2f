package app.adapters

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

/**
 * The pages of a category screen's tabs (all items, folders): each page a fragment with its tab
 * title. The pages are created up front, so [getFragmentAt] hands out the page shown.
 */
class FolderPagerAdapter(
    manager: FragmentManager,
    val fragments: List<Fragment>,
    private val titles: List<String>,
) : FragmentPagerAdapter(manager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    override fun getCount(): Int = fragments.size

    override fun getItem(position: Int): Fragment = fragments[position]

    override fun getPageTitle(position: Int): CharSequence = titles[position]

    fun getFragmentAt(position: Int): Fragment? = fragments.getOrNull(position)
}
