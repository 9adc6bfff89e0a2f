package com.melvalio.example.presentation.media

import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import app.cloud.FolderItem
import com.melvalio.example.presentation.media.allfolder.AllMediaFolderFragment

/** The videos screen's pages: one per folder tab, titled with the folder's name and count. */
class MediaPagerAdapter(fragmentManager: FragmentManager, val folders: List<FolderItem>) :
    FragmentStatePagerAdapter(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    val fragments: MutableList<Fragment> = folders.map<FolderItem, Fragment> { AllMediaFolderFragment.newInstance(it) }.toMutableList()

    fun getFragmentAt(position: Int): Fragment = fragments[position]

    /** A page the fragment manager restored takes the place of the one made for its position. */
    override fun instantiateItem(container: ViewGroup, position: Int): Any =
        (super.instantiateItem(container, position) as Fragment).also { fragments[position] = it }

    override fun getCount(): Int = fragments.size

    override fun getItem(position: Int): Fragment = fragments[position]

    override fun getPageTitle(position: Int): CharSequence =
        "${folders[position].name} (${folders[position].count})"
}
